// Stands in for the versionedparcelable library's ParcelImpl (its served Parcel constructor is
// protected): it reads one value for ParcelCreator type 24.
package androidx.versionedparcelable;

import android.os.Parcel;

import app.parcel.ParcelCreator;

public final class ParcelImpl {
    public static final ParcelCreator CREATOR = new ParcelCreator(24);

    public final Object value;

    /**
     * Here a plain readValue, not a VersionedParcelable.
     */
    public ParcelImpl(Parcel parcel) {
        value = parcel.readValue(ParcelImpl.class.getClassLoader());
    }
}
