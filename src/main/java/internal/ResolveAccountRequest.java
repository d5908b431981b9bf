package internal;

import android.accounts.Account;

import app.parcel.ParcelCreator;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public record ResolveAccountRequest(int version, Account account, int sessionId, GoogleSignInAccount signInAccount) {
    public static final ParcelCreator CREATOR = new ParcelCreator(7);
}
