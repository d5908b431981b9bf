/*
 * Parcelable record of one item's position, gap direction, gap flag and per-span gaps.
 * writeToParcel lays the fields out in a fixed order that the matching ParcelCreator reads back.
 */
package recycler;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

public final class FullSpanItem implements Parcelable {
    public static final ParcelCreator CREATOR = new ParcelCreator(17);

    public int position, gapDirection;
    public boolean hasUnwantedGapAfter;
    public int[] gapPerSpan;

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes what ParcelCreator type 17 reads: readIntArray wants its own length after ours. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(position);
        parcel.writeInt(gapDirection);
        parcel.writeInt(hasUnwantedGapAfter ? 1 : 0);
        // A null or empty gap array is written as a single count of 0 with no array after it. For
        // gaps {4, 8} the stream holds 2, then the array's own length 2, then 4 and 8.
        if (gapPerSpan != null && gapPerSpan.length > 0) {
            parcel.writeInt(gapPerSpan.length);
            parcel.writeIntArray(gapPerSpan);
        } else {
            parcel.writeInt(0);
        }
    }
}
