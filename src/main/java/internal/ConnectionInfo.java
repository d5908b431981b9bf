package internal;

import android.os.Bundle;

import app.parcel.ParcelCreator;

import common.TokenInfo;

public final class ConnectionInfo {
    public static final ParcelCreator CREATOR = new ParcelCreator(10);

    public Bundle extras;
    public TokenInfo[] features;
    public int mode;
    public ConnectionTelemetryConfiguration telemetryConfiguration;
}
