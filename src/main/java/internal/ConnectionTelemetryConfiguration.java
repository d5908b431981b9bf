package internal;

import app.parcel.ParcelCreator;

public record ConnectionTelemetryConfiguration(RootTelemetryConfiguration rootConfiguration, boolean firstFlag,
        boolean secondFlag, int[] firstMethods, int maxCount, int[] secondMethods) {
    public static final ParcelCreator CREATOR = new ParcelCreator(11);
}
