/*
 * Mutable anchor position, anchor offset and from-end flag, with its ParcelCreator.
 */
package recycler;

import app.parcel.ParcelCreator;

public final class LinearSavedState {
    public static final ParcelCreator CREATOR = new ParcelCreator(16);

    public int anchorPosition, anchorOffset;
    public boolean anchorLayoutFromEnd;
}
