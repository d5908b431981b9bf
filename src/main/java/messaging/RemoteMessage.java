/*
 * Record wrapping one Bundle, with its ParcelCreator for reading instances.
 */
package messaging;

import android.os.Bundle;

import app.parcel.ParcelCreator;

public record RemoteMessage(Bundle bundle) {
    public static final ParcelCreator CREATOR = new ParcelCreator(25);
}
