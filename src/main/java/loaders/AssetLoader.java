/*
 * Holds the asset manager, resolver and int kind used for asset-backed loading. It implements
 * Fetcher but holds no logic of its own.
 */
package loaders;

import android.content.res.AssetManager;

/** Loads assets from assetManager through resolver. */
public final class AssetLoader implements Fetcher {
    public final AssetManager assetManager;
    public final Resolver resolver;
    public final int kind;

    public AssetLoader(AssetManager assetManager, Resolver resolver, int kind) {
        this.assetManager = assetManager;
        this.resolver = resolver;
        this.kind = kind;
    }
}
