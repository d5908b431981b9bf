package app.channel

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger

/** The player calls reachable over the messenger; PlayerController carries them. */
interface PlayerApi {
    companion object {
        /** Channel names in the order of ControlChannelHandler's kinds. */
        private val CALLS = listOf(
            "selectAudioTrack", "setLooping", "setVolume", "setPlaybackSpeed", "play",
            "pause", "seekTo", "position", "getBufferedPosition", "getAudioTracks"
        )

        /** Registers one channel per call, named app.channel.PlayerApi.<call>. */
        fun setUp(messenger: BinaryMessenger, api: PlayerApi) {
            CALLS.forEachIndexed { kind, call ->
                BasicMessageChannel<Any?>(messenger, "app.channel.PlayerApi.$call")
                    .setMessageHandler(ControlChannelHandler(api, kind))
            }
        }
    }
}
