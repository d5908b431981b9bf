// Stands in for the services library's Status (its served constructor is hidden), built by
// ParcelCreator type 4.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

import app.parcel.ParcelCreator;

import common.ErrorResult;

public record Status(int statusCode, String statusMessage, PendingIntent pendingIntent, ErrorResult errorResult) {
    public static final ParcelCreator CREATOR = new ParcelCreator(4);
}
