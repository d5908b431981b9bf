/*
 * Record pairing a version with the account request to resolve, with its ParcelCreator.
 */
package signin;

import app.parcel.ParcelCreator;

import internal.ResolveAccountRequest;

public record SignInRequest(int version, ResolveAccountRequest accountRequest) {
    public static final ParcelCreator CREATOR = new ParcelCreator(28);
}
