package app.channel

import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.exoplayer.ExoPlayer

class PlayerController(val exoPlayer: ExoPlayer) : PlayerApi {

    /** The group index counts all groups of the current tracks, as getAudioTracks gives it. */
    fun selectAudioTrack(groupIndex: Long, trackIndex: Long) {
        val group = exoPlayer.currentTracks.groups[groupIndex.toInt()].mediaTrackGroup
        exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters.buildUpon()
            .setOverrideForType(TrackSelectionOverride(group, trackIndex.toInt()))
            .build()
    }

    fun setLooping(enabled: Boolean) {
        exoPlayer.repeatMode = if (enabled) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF
    }

    fun setVolume(value: Double) {
        exoPlayer.volume = value.coerceIn(0.0, 1.0).toFloat()
    }

    fun setPlaybackSpeed(value: Double) {
        exoPlayer.setPlaybackSpeed(value.toFloat())
    }

    fun getBufferedPosition(): Long = exoPlayer.bufferedPosition

    /** One [group index, track index, label, language, selected] list per audio track. */
    fun getAudioTracks(): List<List<Any?>> =
        exoPlayer.currentTracks.groups.withIndex()
            .filter { it.value.type == C.TRACK_TYPE_AUDIO }
            .flatMap { (g, group) ->
                (0 until group.length).map { t ->
                    val format = group.getTrackFormat(t)
                    listOf(g.toLong(), t.toLong(), format.label, format.language, group.isTrackSelected(t))
                }
            }
}
