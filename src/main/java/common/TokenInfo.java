package common;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

import safeparcel.SafeParcelWriter;

public record TokenInfo(long longValue, String name, int intValue) implements Parcelable {
    public static final ParcelCreator CREATOR = new ParcelCreator(2);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginVariableData(parcel, 20293);
        SafeParcelWriter.writeString(parcel, 1, name);
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(intValue);
        SafeParcelWriter.writeHeader(parcel, 3, 8);
        parcel.writeLong(longValue);
        SafeParcelWriter.finishVariableData(parcel, start);
    }
}
