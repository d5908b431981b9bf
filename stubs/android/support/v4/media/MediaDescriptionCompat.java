// Stands in for the media compat library's MediaDescriptionCompat (the served one's constructor is
// package-private): what ParcelCreator type 20 copies from a framework MediaDescription, which it
// keeps in frameworkDescription.
package android.support.v4.media;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;

import app.parcel.ParcelCreator;

public final class MediaDescriptionCompat {
    public static final ParcelCreator CREATOR = new ParcelCreator(20);

    public final String mediaId;
    public final CharSequence title, subtitle, description;
    public final Bitmap iconBitmap;
    public final Uri iconUri, mediaUri;
    public final Bundle extras;
    /**
     * Public and settable here; the library keeps it private and returns it from
     * getMediaDescription.
     */
    public MediaDescription frameworkDescription;

    public MediaDescriptionCompat(String mediaId, CharSequence title, CharSequence subtitle,
            CharSequence description, Bitmap iconBitmap, Uri iconUri, Bundle extras, Uri mediaUri) {
        this.mediaId = mediaId;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.iconBitmap = iconBitmap;
        this.iconUri = iconUri;
        this.extras = extras;
        this.mediaUri = mediaUri;
    }
}
