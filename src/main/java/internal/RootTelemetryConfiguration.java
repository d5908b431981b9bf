/*
 * Immutable record of a version, two flags and two int values, with a shared ParcelCreator for
 * reading instances.
 */
package internal;

import app.parcel.ParcelCreator;

public record RootTelemetryConfiguration(int version, boolean firstFlag, boolean secondFlag, int firstValue, int secondValue) {
    public static final ParcelCreator CREATOR = new ParcelCreator(9);
}
