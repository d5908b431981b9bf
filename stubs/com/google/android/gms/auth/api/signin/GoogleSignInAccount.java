// Stands in for the sign-in library's GoogleSignInAccount, built by ParcelCreator type 0.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import app.parcel.ParcelCreator;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

/**
 * Unlike the library class, which is Parcelable, this record cannot be written to a Parcel.
 */
public record GoogleSignInAccount(int version, String id, String idToken, String email, String displayName, Uri photoUrl,
        String serverAuthCode, long expirationTime, String obfuscatedIdentifier, ArrayList<Scope> grantedScopes,
        String givenName, String familyName) {
    public static final ParcelCreator CREATOR = new ParcelCreator(0);
}
