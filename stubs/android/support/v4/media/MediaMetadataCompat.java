// Stands in for the media compat library's MediaMetadataCompat (the served one's Parcel constructor
// is package-private), read by ParcelCreator type 21.
package android.support.v4.media;

import android.os.Bundle;
import android.os.Parcel;

import app.parcel.ParcelCreator;

public final class MediaMetadataCompat {
    public static final ParcelCreator CREATOR = new ParcelCreator(21);

    public final Bundle bundle;

    public MediaMetadataCompat(Parcel parcel) {
        bundle = parcel.readBundle(MediaMetadataCompat.class.getClassLoader());
    }
}
