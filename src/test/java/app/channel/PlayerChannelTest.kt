/*
 * Drives a real ExoPlayer through the PlayerApi message channels under Robolectric, checking each
 * reply and the player state the call changed. wav writes a short silent PCM file so the player
 * has real media to prepare. The test waits for STATE_READY before any channel call, because
 * listing and selecting tracks need a prepared player. Successful calls reply with a one-element
 * list holding the result or null.
 */
package app.channel

import android.net.Uri
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import io.flutter.plugin.common.BinaryMessenger
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerChannelTest {
    private val messenger = BinaryMessenger()

    /**
     * Stores the reply in result and returns it at once, so only a reply delivered during send is
     * seen; a reply that comes later leaves null.
     */
    private fun call(name: String, message: Any? = null): Any? {
        var result: Any? = null
        messenger.send("app.channel.PlayerApi.$name", message) { result = it }
        return result
    }

    /** Half a second of 8 kHz 16-bit mono silence as a WAV file. */
    private fun wav(): File {
        // n counts data bytes: at the 16000 bytes per second written below, 8000 bytes last 0.5 s.
        val n = 8000
        val b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN)
        // The RIFF size 36 + n is the file length minus the 8-byte RIFF id and size field. The
        // 16-byte fmt chunk gives PCM (1), one channel, 8000 Hz, 16000 bytes per second, 2-byte
        // frames and 16 bits per sample.
        b.put("RIFF".toByteArray()).putInt(36 + n).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(n)
        return File.createTempFile("tone", ".wav").apply { writeBytes(b.array()); deleteOnExit() }
    }

    @Test
    fun everyCallGoesThroughItsChannel() {
        val player = ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build()
        PlayerApi.setUp(messenger, PlayerController(player))
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(wav())))
        player.prepare()
        // Allows preparation at most 10 s of wall time, idling the main looper each round so the
        // player's posted work runs.
        val end = System.currentTimeMillis() + 10_000
        while (player.playbackState != Player.STATE_READY && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(listOf(listOf(listOf(0L, 0L, null, null, true))), call("getAudioTracks"))
        assertTrue((call("getBufferedPosition") as List<*>).single() is Long)
        assertEquals(listOf(null), call("selectAudioTrack", listOf(0L, 0L)))
        assertEquals(listOf(null), call("setLooping", listOf(true)))
        assertEquals(Player.REPEAT_MODE_ALL, player.repeatMode)
        // Volumes outside 0..1 are clamped before they reach the player.
        call("setVolume", listOf(2.0))
        assertEquals(1f, player.volume)
        call("setVolume", listOf(-1.0))
        assertEquals(0f, player.volume)
        call("setPlaybackSpeed", listOf(1.5))
        assertEquals(1.5f, player.playbackParameters.speed)
        call("play")
        assertEquals(true, player.playWhenReady)
        call("pause")
        assertEquals(false, player.playWhenReady)
        // The player is paused, so the position stays where the seek left it; the Int 250 reads
        // back as a Long.
        assertEquals(listOf(null), call("seekTo", listOf(250)))
        assertEquals(listOf(250L), call("position"))

        // A group that is not there gives the three-string error reply.
        val error = call("selectAudioTrack", listOf(5L, 0L)) as List<*>
        assertEquals(3, error.size)
        assertEquals("IndexOutOfBoundsException", error[0])
        // Small indices arrive from the codec as Int.
        assertEquals(listOf(null), call("selectAudioTrack", listOf(0, 0)))
        player.release()
    }
}
