/*
 * Record of a version, a result code and an Intent, with its ParcelCreator.
 */
package signin;

import android.content.Intent;

import app.parcel.ParcelCreator;

public record SignInResult(int version, int resultCode, Intent intent) {
    public static final ParcelCreator CREATOR = new ParcelCreator(26);
}
