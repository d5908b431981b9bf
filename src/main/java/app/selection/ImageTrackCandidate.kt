package app.selection

import androidx.media3.common.Format
import androidx.media3.common.TrackGroup

/** Track [trackIndex] of [group] on renderer [rendererIndex], offered for selection. */
class ImageTrackCandidate(
    val rendererIndex: Int,
    val group: TrackGroup,
    val trackIndex: Int,
    val parameters: SelectionParameters,
    val formatSupport: Int
) {
    val format: Format = group.getFormat(trackIndex)
}
