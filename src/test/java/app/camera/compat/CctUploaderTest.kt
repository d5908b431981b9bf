/*
 * Robolectric tests for CctUploader in the roles chosen by its argument and kind. With a
 * BackendConfig and kind 1, it posts gzip-compressed JSON to a loopback MockWebServer and parses
 * the reply into a code, a wait time and a redirect. With a Camera and kind 1, onShutdown stops
 * the controller, releases every open handle, and completes through the camera's executor only
 * after the last release. Other kinds store a callback, count events or forward them. The camera
 * tests share one fake Camera whose executor only queues work, so done() decides when that work
 * runs.
 */
package app.camera.compat

import backend.BackendConfig
import cct.LogRequest
import futures.*
import impl.*
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.util.zip.*
import okhttp3.mockwebserver.*
import okio.Buffer
import org.junit.Assert.*
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import requests.RequestListener
import transport.BackendRequest
import usecases.*

@RunWith(RobolectricTestRunner::class)
class CctUploaderTest {
    private val uploader = CctUploader(BackendConfig(5000), 1)
    // Port 0 lets the system pick a free loopback port, and server.url builds URLs against it.
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }

    @After
    fun stop() = server.shutdown()

    // Each call returns the parsed reply directly. A null key sends the request without the
    // api-key header.
    private fun send(key: String?, vararg events: LogRequest.Event) =
        uploader.send(BackendRequest(server.url("/log").toUrl(), key, LogRequest(events.toList())))

    // use closes the GZIPOutputStream, which writes the gzip trailer, before toByteArray runs;
    // taking the bytes inside the block would give a truncated stream.
    private fun gzip(s: String) = Buffer().write(ByteArrayOutputStream().also { GZIPOutputStream(it).use { z -> z.write(s.toByteArray()) } }.toByteArray())

    @Test
    fun uploadsGzipJsonAndReadsReply() {
        // The first reply is compressed and gives nextRequestWaitMillis as a string, so the
        // uploader must both decompress the reply and parse the number from text.
        server.enqueue(MockResponse().setHeader("Content-Encoding", "gzip").setBody(gzip("""{"a":[1],"nextRequestWaitMillis":"4000"}""")))
        // The second reply is plain and empty, which checks the defaults when fields are absent.
        server.enqueue(MockResponse().setBody("{}"))
        val first = send("k1", LogRequest.Event(7, "cam", mapOf("n" to 1, "ok" to true)))
        // These events cover a null source, a mixed list and an int array as payloads.
        val second = send(null, LogRequest.Event(8, null, listOf("x", 2.5)), LogRequest.Event(9, "s", intArrayOf(3)))
        // takeRequest yields requests in arrival order. Every body is gunzipped here, so each
        // request must be compressed; an absent header prints as null.
        val got = List(2) { server.takeRequest().run { "${getHeader("Content-Encoding")} ${getHeader("X-Goog-Api-Key")} " + GZIPInputStream(body.inputStream()).readBytes().decodeToString() } }
        assertEquals("""gzip k1 {"events":[{"timeMs":7,"source":"cam","payload":{"n":1,"ok":true}}]}""", got[0])
        // Only the event with a null source lacks the source field, 2.5 stays a decimal, and
        // intArrayOf(3) becomes [3].
        assertEquals("""gzip null {"events":[{"timeMs":8,"payload":["x",2.5]},{"timeMs":9,"source":"s","payload":[3]}]}""", got[1])
        // The string "4000" in the reply becomes nextRequestMillis 4000, and with no Location
        // header redirect is null.
        assertEquals("200 4000 null", "${first.code} ${first.nextRequestMillis} ${first.redirect}")
        // A reply without nextRequestWaitMillis yields 0.
        assertEquals("200 0", "${second.code} ${second.nextRequestMillis}")
    }

    @Test
    fun redirectErrorNoServerAndEncodeFailure() {
        // The uploader reports the 302 and its Location instead of following it.
        server.enqueue(MockResponse().setResponseCode(302).setHeader("Location", "http://127.0.0.1:1/next"))
        server.enqueue(MockResponse().setResponseCode(404).setBody("{}"))
        val redirect = send(null, LogRequest.Event(1, "a", 1))
        assertEquals("302 http://127.0.0.1:1/next", "${redirect.code} ${redirect.redirect}")
        val missing = send(null, LogRequest.Event(1, "a", 1))
        assertEquals("404 null 0", "${missing.code} ${missing.redirect} ${missing.nextRequestMillis}")
        // A payload of a bare Any() makes send report 400 instead of a server response code.
        assertEquals(400, send(null, LogRequest.Event(1, "a", Any())).code)
        server.shutdown()
        // Once the server is shut down, nothing answers on its port, and send reports the failed
        // connection as code 500 instead of throwing.
        assertEquals(500, send(null, LogRequest.Event(1, "a", 1)).code)
    }

    // A fake handle: with now true, release returns the already-complete Tasks.EMPTY; otherwise it
    // returns a future that completes only when close is called.
    private class Handle(val now: Boolean) : CameraHandle {
        val closed = ShutdownFuture()
        override fun release() = if (now) tasks.Tasks.EMPTY else closed
        fun close() = ShutdownCallback(closed).set(null)
    }

    // runs collects whatever reaches the camera executor, and stops counts calls to
    // controller.stop.
    private val runs = ArrayList<Runnable>()
    private var stops = 0
    // The lambdas convert to CameraController and Executor. Because the executor only queues, no
    // completion runs until done() drains runs.
    private val camera = Camera({ stops++ }, CameraState(), { runs.add(it) })

    // Runs what reached the camera executor, then tells whether f is done.
    private fun done(f: ShutdownFuture): Boolean {
        // Copy, then clear, so runnables queued while these run wait for the next call instead of
        // changing the list mid-loop.
        runs.toList().also { runs.clear() }.forEach { it.run() }
        var d = false
        // The listener runs on a direct executor, so d is true on return only when f had already
        // completed by the time addListener was called.
        f.addListener({ d = true }) { it.run() }
        return d
    }

    private fun shutdown(): ShutdownFuture {
        val f = ShutdownFuture()
        // With a Camera and kind 1, onShutdown returns this description string and starts the
        // shutdown.
        assertEquals("CameraX shutdownInternal", CctUploader(camera, 1).onShutdown(ShutdownCallback(f)))
        return f
    }

    @Test
    fun shutdownWithoutCamerasCompletesOnExecutor() {
        val f = shutdown()
        // With no cameras the controller is still stopped once, and completion is posted to the
        // executor instead of running inline.
        assertEquals(1, stops)
        assertEquals(1, runs.size)
        assertTrue(done(f))
    }

    @Test
    fun shutdownWaitsForLastRelease() {
        // Both close orders run against the same camera, which works because the previous pass
        // leaves state.future null.
        for (order in listOf(listOf(0, 1), listOf(1, 0))) {
            val hs = listOf(Handle(false), Handle(false))
            hs.forEachIndexed { i, h -> camera.state.cameras["c$i"] = h }
            val f1 = shutdown()
            // The first shutdown moves every handle out of cameras and stores its pending future
            // in the state.
            val pending = camera.state.future
            assertTrue(camera.state.cameras.isEmpty())
            val f2 = shutdown()
            // A second shutdown while one is pending reuses that state future, and both callers'
            // futures complete together later.
            assertSame(pending, camera.state.future)
            hs[order[0]].close()
            // One handle still open keeps both shutdowns pending.
            assertFalse(done(f1) || done(f2))
            hs[order[1]].close()
            assertTrue(done(f1) && done(f2))
            // The last close clears state.future, as CloseTask does.
            assertNull(camera.state.future)
        }
    }

    @Test
    fun releaseCompletingAtOnce() {
        val later = Handle(false)
        camera.state.cameras["a"] = Handle(true)
        camera.state.cameras["b"] = later
        val f = shutdown()
        // A release that completes at once still leaves the shutdown pending while the other
        // handle is open.
        assertFalse(done(f))
        later.close()
        assertTrue(done(f))
        // A later shutdown with only an immediately released handle finishes as soon as the queued
        // executor work runs.
        camera.state.cameras["c"] = Handle(true)
        assertTrue(done(shutdown()))
    }

    @Test
    fun kindZeroStoresCallback() {
        val listener = RequestListener()
        val cb = ShutdownCallback(ShutdownFuture())
        // Kind 0 with a RequestListener returns a description that embeds the listener's string
        // form, and stores the given callback in the listener.
        assertEquals("RequestCompleteListener[$listener]", CctUploader(listener, 0).onShutdown(cb))
        assertSame(cb, listener.completer)
    }

    @Test
    fun handleCountsAndForwardPasses() {
        val tracker = Tracker()
        val e = EventData()
        // Two separate uploaders share one Tracker, so the count reaches 2 and the same event is
        // recorded twice.
        repeat(2) { CctUploader(tracker, 1).handle(e) }
        assertEquals("2 " + listOf(e, e), "${tracker.count} ${tracker.recorded}")
        val got = ArrayList<ClientEvent>()
        val ce = ClientEvent()
        // Kind 2 with an EventSink passes the same event instance through unchanged.
        CctUploader(EventSink { got.add(it) }, 2).forward(ce)
        assertEquals(listOf(ce), got)
    }
}
