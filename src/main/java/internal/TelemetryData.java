/*
 * Immutable record pairing a version with a list of method invocations, plus its ParcelCreator.
 */
package internal;

import app.parcel.ParcelCreator;

import java.util.ArrayList;

public record TelemetryData(int version, ArrayList<MethodInvocation> invocations) {
    public static final ParcelCreator CREATOR = new ParcelCreator(5);
}
