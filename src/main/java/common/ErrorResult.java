package common;

import android.app.PendingIntent;

import app.parcel.ParcelCreator;

public record ErrorResult(int version, int statusCode, PendingIntent resolution, String message) {
    public static final ParcelCreator CREATOR = new ParcelCreator(1);
}
