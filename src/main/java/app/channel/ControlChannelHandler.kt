/*
 * Decodes one message from the Flutter side, runs the single player operation chosen by the kind
 * fixed at construction, and replies with a list. Each branch reads its arguments from the message
 * list by position, casts api to PlayerController and wraps the player call in try/catch. A
 * success reply is a one-element list, and a failure reply is a three-element list describing the
 * exception. Kinds 4, 5, 7, 8 and the default branch ignore the message entirely.
 */
package app.channel

import android.util.Log
import io.flutter.plugin.common.BasicMessageChannel

/**
 * kind picks one operation for the instance's whole lifetime: 0 selects an audio track, 1 sets
 * looping, 2 sets volume, 3 sets speed, 4 plays, 5 pauses, 6 seeks, 7 reads the current position,
 * 8 reads the buffered position, and any other value returns the audio track list.
 */
class ControlChannelHandler(
    val api: PlayerApi,
    val kind: Int
) : BasicMessageChannel.MessageHandler<Any?> {

    /**
     * Argument casts run before each try, so a message of the wrong shape throws out of this
     * method instead of producing the error list. Only exceptions from the player call itself are
     * caught.
     */
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        when (kind) {
            0 -> {
                val list = message as List<*>
                // The codec sends small indices as Int and large ones as Long.
                val groupIndex = (list[0] as Number).toLong()
                val trackIndex = (list[1] as Number).toLong()
                // Void calls reply with listOf(null), a one-element list whose entry is null.
                // Success therefore always yields a list of size 1, and failure a list of size 3.
                val result = try {
                    (api as PlayerController).selectAudioTrack(groupIndex, trackIndex)
                    listOf(null)
                } catch (e: Throwable) {
                    // The error reply holds, in order, the exception's simple class name, its
                    // toString text, and a detail string with the cause and full stack trace.
                    // Throwable is caught, so Errors are reported this way too.
                    listOf(
                        e.javaClass.simpleName,
                        e.toString(),
                        "Cause: ${e.cause}, Stacktrace: ${Log.getStackTraceString(e)}"
                    )
                }
                reply.reply(result)
            }
            1 -> {
                val list = message as List<*>
                // The flag must arrive as a Boolean; null or any other type fails the cast.
                val enabled = list[0] as Boolean
                val result = try {
                    (api as PlayerController).setLooping(enabled)
                    listOf(null)
                } catch (e: Throwable) {
                    listOf(
                        e.javaClass.simpleName,
                        e.toString(),
                        "Cause: ${e.cause}, Stacktrace: ${Log.getStackTraceString(e)}"
                    )
                }
                reply.reply(result)
            }
            2 -> {
                val list = message as List<*>
                // Unlike the indices, this cast requires a Double exactly, so a value delivered as
                // Int throws ClassCastException before the try.
                val value = list[0] as Double
                val result = try {
                    (api as PlayerController).setVolume(value)
                    listOf(null)
                } catch (e: Throwable) {
                    listOf(
                        e.javaClass.simpleName,
                        e.toString(),
                        "Cause: ${e.cause}, Stacktrace: ${Log.getStackTraceString(e)}"
                    )
                }
                reply.reply(result)
            }
            3 -> {
                val list = message as List<*>
                val value = list[0] as Double
                val result = try {
                    (api as PlayerController).setPlaybackSpeed(value)
                    listOf(null)
                } catch (e: Throwable) {
                    listOf(
                        e.javaClass.simpleName,
                        e.toString(),
                        "Cause: ${e.cause}, Stacktrace: ${Log.getStackTraceString(e)}"
                    )
                }
                reply.reply(result)
            }
            4 -> {
                val result = try {
                    (api as PlayerController).exoPlayer.play()
                    listOf(null)
                } catch (e: Throwable) {
                    listOf(
                        e.javaClass.simpleName,
                        e.toString(),
                        "Cause: ${e.cause}, Stacktrace: ${Log.getStackTraceString(e)}"
                    )
                }
                reply.reply(result)
            }
            5 -> {
                val result = try {
                    (api as PlayerController).exoPlayer.pause()
                    listOf(null)
                } catch (e: Throwable) {
                    listOf(
                        e.javaClass.simpleName,
                        e.toString(),
                        "Cause: ${e.cause}, Stacktrace: ${Log.getStackTraceString(e)}"
                    )
                }
                reply.reply(result)
            }
            6 -> {
                val list = message as List<*>
                // The position goes through Number for the same Int/Long reason as the indices.
                // For example, Int 1500 becomes 1500L before seekTo.
                val position = (list[0] as Number).toLong()
                val result = try {
                    (api as PlayerController).exoPlayer.seekTo(position)
                    listOf(null)
                } catch (e: Throwable) {
                    listOf(
                        e.javaClass.simpleName,
                        e.toString(),
                        "Cause: ${e.cause}, Stacktrace: ${Log.getStackTraceString(e)}"
                    )
                }
                reply.reply(result)
            }
            7 -> {
                val result = try {
                    // Getter kinds put the value itself into the one-element list. For example, a
                    // current position of 3200 ms replies [3200].
                    listOf((api as PlayerController).exoPlayer.currentPosition)
                } catch (e: Throwable) {
                    listOf(
                        e.javaClass.simpleName,
                        e.toString(),
                        "Cause: ${e.cause}, Stacktrace: ${Log.getStackTraceString(e)}"
                    )
                }
                reply.reply(result)
            }
            8 -> {
                val result = try {
                    listOf((api as PlayerController).getBufferedPosition())
                } catch (e: Throwable) {
                    listOf(
                        e.javaClass.simpleName,
                        e.toString(),
                        "Cause: ${e.cause}, Stacktrace: ${Log.getStackTraceString(e)}"
                    )
                }
                reply.reply(result)
            }
            else -> {
                val result = try {
                    // Any kind outside 0 to 8 lands here, so an unexpected kind returns the audio
                    // track list rather than failing.
                    listOf((api as PlayerController).getAudioTracks())
                } catch (e: Throwable) {
                    listOf(
                        e.javaClass.simpleName,
                        e.toString(),
                        "Cause: ${e.cause}, Stacktrace: ${Log.getStackTraceString(e)}"
                    )
                }
                reply.reply(result)
            }
        }
    }
}
