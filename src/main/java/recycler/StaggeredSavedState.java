/*
 * Mutable saved state: anchor positions, two int arrays with their sizes kept in separate fields,
 * three direction flags and a list of full-span items, plus its ParcelCreator.
 */
package recycler;

import app.parcel.ParcelCreator;

import java.util.List;

public final class StaggeredSavedState {
    public static final ParcelCreator CREATOR = new ParcelCreator(18);

    public int anchorPosition, visibleAnchorPosition, spanOffsetsSize, spanLookupSize;
    public int[] spanOffsets, spanLookup;
    public boolean reverseLayout, anchorLayoutFromEnd, lastLayoutRtl;
    public List<FullSpanItem> fullSpanItems;
}
