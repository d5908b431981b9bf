// Stands in for the media compat library's browsable media item (the served one's Parcel constructor
// is package-private), read by ParcelCreator type 19.
package android.support.v4.media;

import android.os.Parcel;

import app.parcel.ParcelCreator;

/**
 * Implements no Parcelable here, unlike the library's MediaItem.
 */
public final class MediaBrowserCompat$MediaItem {
    public static final ParcelCreator CREATOR = new ParcelCreator(19);

    public final int flags;
    public final MediaDescriptionCompat description;

    public MediaBrowserCompat$MediaItem(Parcel parcel) {
        flags = parcel.readInt();
        description = (MediaDescriptionCompat) MediaDescriptionCompat.CREATOR.createFromParcel(parcel);
    }
}
