package auth;

import android.app.PendingIntent;

import app.parcel.ParcelCreator;

public record IntentHolder(PendingIntent pendingIntent) {
    public static final ParcelCreator CREATOR = new ParcelCreator(14);
}
