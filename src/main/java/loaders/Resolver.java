/*
 * Both methods return the same fetcher type, so callers choose only by the kind of source they
 * hold.
 */
package loaders;

import android.content.res.AssetManager;
import android.net.Uri;

import com.bumptech.glide.load.data.e;

/** Gives the data fetcher for a content Uri or an asset path. */
public interface Resolver {
    e openUri(Uri uri);

    e openAsset(AssetManager assetManager, String path);
}
