package app.selection

import androidx.media3.common.TrackGroup
import com.google.common.collect.ImmutableList

fun interface TrackInfoFactory {
    fun create(rendererIndex: Int, trackGroup: TrackGroup, formatSupports: IntArray): ImmutableList<ImageTrackCandidate>
}
