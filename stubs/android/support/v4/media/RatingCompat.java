// Stands in for the media compat library's RatingCompat (the served one's constructor is
// package-private and takes the style first), built by ParcelCreator type 22.
package android.support.v4.media;

import app.parcel.ParcelCreator;

public record RatingCompat(float ratingValue, int ratingStyle) {
    public static final ParcelCreator CREATOR = new ParcelCreator(22);
}
