// Stands in for the services library's Scope (its served constructor is hidden): read by
// ParcelCreator type 3 and written to match.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

import safeparcel.SafeParcelWriter;

public record Scope(int version, String scopeUri) implements Parcelable {
    public static final ParcelCreator CREATOR = new ParcelCreator(3);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginVariableData(parcel, 20293);
        SafeParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(version);
        SafeParcelWriter.writeString(parcel, 2, scopeUri);
        SafeParcelWriter.finishVariableData(parcel, start);
    }
}
