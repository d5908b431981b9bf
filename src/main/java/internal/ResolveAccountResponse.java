package internal;

import android.os.IBinder;

import app.parcel.ParcelCreator;

import common.ErrorResult;

public record ResolveAccountResponse(int version, IBinder accountAccessor, ErrorResult errorResult, boolean firstFlag,
        boolean secondFlag) {
    public static final ParcelCreator CREATOR = new ParcelCreator(8);
}
