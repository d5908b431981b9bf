// Stands in for the media compat library's media URI getter that ParcelCreator type 20 calls.
package android.support.v4.media;

import android.media.MediaDescription;
import android.net.Uri;

public final class b_2 {
    public static Uri a(MediaDescription d) {
        return d.getMediaUri();
    }
}
