/*
 * Record of a token and its scope names, with its ParcelCreator.
 */
package signin;

import app.parcel.ParcelCreator;

import java.util.ArrayList;

public record ScopeGrant(String token, ArrayList<String> scopeNames) {
    public static final ParcelCreator CREATOR = new ParcelCreator(27);
}
