/*
 * Exercises callbacks built as MultiHandler from a target object and an int, plus the app's
 * websocket service channel and the sensor stream plugin, all under Robolectric. Channel tests
 * send MethodCall messages through a BinaryMessenger as Dart would and inspect the list replies.
 * Task listeners run on direct, so their effects can be asserted as soon as they are added to an
 * already finished task. eventually covers work that ends on other threads, such as socket traffic
 * and surface release.
 */
package app.plugin

import android.app.*
import android.content.Intent
import android.hardware.*
import android.util.Size
import android.widget.*
import androidx.camera.core.*
import androidx.camera.core.impl.*
import androidx.concurrent.futures.*
import androidx.media3.common.*
import androidx.media3.extractor.*
import app.availability.AvailabilityFetcher
import app.consumers.ValueConsumer
import app.handlers.SuccessHandler
import app.messaging.*
import app.preview.*
import app.resources.CloseableResource
import app.results.CameraResult
import app.selection.SelectionParameters
import app.sensors.SensorStreamsPlugin
import app.zsl.ZeroShutterLagControl
import com.google.android.gms.tasks.Tasks
import com.privoce.vocechatclient.MainActivity
import com.privoce.vocechatclient.service.WebSocketService
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.*
import io.flutter.plugins.camera.*
import io.flutter.view.TextureRegistry
import java.net.InetAddress
import java.util.concurrent.*
import okhttp3.*
import okhttp3.mockwebserver.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class MultiHandlerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val direct = Executor { it.run() }

    // reply starts as the string none, so a handler that never answers stays distinct from one
    // that answers null.
    private fun BinaryMessenger.call(channel: String, method: String, args: Any? = null): Any? {
        var reply: Any? = "none"
        send(channel, MethodCall(method, args)) { reply = it }
        return reply
    }

    // Polls up to 500 times with 10 ms sleeps, about 5 s, then asserts once more, failing if the
    // condition never held.
    private fun eventually(ok: () -> Boolean) {
        repeat(500) { if (!ok()) Thread.sleep(10) }
        assertTrue(ok())
    }

    @Test
    fun serviceChannel() {
        val closing = LinkedBlockingQueue<Int>()
        val server = MockWebServer()
        // The server greets with hi on open, and it answers a close with the same code before
        // recording it.
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) { webSocket.send("hi") }
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(code, null)
                closing.add(code)
            }
        }))
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        val m = Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine.dartExecutor.binaryMessenger
        val ch = "websocket_service"
        // The ws scheme comes from replacing http. maxMid is past Int range, and the request path
        // below shows 5000000000 arriving intact.
        val args = mapOf("serverUrl" to server.url("/").toString().replace("http", "ws"),
            "token" to "t", "maxMid" to 5_000_000_000L, "usersVersion" to 2)
        // Robolectric only records the Intent from startService, so the test builds the service
        // from that Intent and runs create and startCommand itself.
        assertEquals(listOf(true), m.call(ch, "startService", args))
        val service = Robolectric.buildService(WebSocketService::class.java, shadowOf(app).nextStartedService)
        service.create().startCommand(0, 1)
        assertEquals("/?token=t&max_mid=5000000000&users_version=2", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
        val nm = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The server's hi must show up as a notification's text; it arrives on another thread,
        // hence the polling.
        eventually { nm.allNotifications.any { it.extras.getString(Notification.EXTRA_TEXT) == "hi" } }
        assertEquals(listOf(true), m.call(ch, "isServiceRunning"))
        m.call(ch, "stopService")
        // stopService also reaches the service as a started Intent, delivered by hand with start
        // id 2.
        service.get().onStartCommand(shadowOf(app).nextStartedService, 0, 2)
        // 1000 is the WebSocket normal-closure code, sent by the client and echoed back by the
        // listener.
        assertEquals(1000, closing.poll(5, TimeUnit.SECONDS))
        service.destroy()
        assertEquals(listOf(false), m.call(ch, "isServiceRunning"))
        server.shutdown()
        // With no arguments the start still succeeds, and the Intent extras fall back to defaults.
        assertEquals(listOf(true), m.call(ch, "startService"))
        val extras = shadowOf(app).nextStartedService.extras!!
        assertEquals(listOf("", "", -1L, 0), listOf("server_url", "token", "max_mid", "users_version").map { extras.get(it) })
        assertNull(m.call(ch, "restart"))
        assertNull(m.call("sensors/method", "setFoo", 1))
    }

    @Test
    fun sensorChannels() {
        val sm = shadowOf(app.getSystemService(SensorManager::class.java))
        val acc = SensorBuilder.newBuilder().setType(Sensor.TYPE_ACCELEROMETER).build()
        sm.addSensor(acc)
        val plugin = SensorStreamsPlugin()
        val m = FlutterEngine(app).apply { plugins.add(plugin) }.dartExecutor.binaryMessenger
        val ch = "sensors/method"
        val events = ArrayList<Any?>()
        // listen starts the stream; each event arrives as the sensor's values as doubles.
        m.send("sensors/accelerometer", MethodCall("listen", null)) { events += it }
        sm.sendSensorEventToListeners(SensorEventBuilder.newBuilder(acc, floatArrayOf(1f, 2f)).build())
        assertEquals(listOf(listOf(1.0, 2.0)), events)
        val listener = sm.listeners.single()
        // A new accelerometer period leaves the same listener registered for acc.
        assertEquals(listOf(null), m.call(ch, "setAccelerationSamplingPeriod", 5000))
        assertTrue(plugin.accelerometerStreamHandler.samplingPeriod == 5000 && sm.hasListener(listener, acc))
        // The gyroscope period is stored even though no gyroscope stream listens, and the listener
        // list does not change.
        m.call(ch, "setGyroscopeSamplingPeriod", 7000)
        assertTrue(plugin.gyroscopeStreamHandler.samplingPeriod == 7000 && sm.listeners == listOf(listener))
        m.call("sensors/accelerometer", "cancel")
        assertTrue(sm.listeners.isEmpty())
    }

    @Test
    fun surfaceRequest() {
        val producer = TextureRegistry.SurfaceProducer()
        val request = SurfaceRequest(Size(640, 480))
        // Handling the request sizes the producer to 640x480 and gives the request its surface.
        // cleanup then invalidates the request, after which the surface is released on another
        // thread, hence eventually.
        MultiHandler(PreviewSession(), producer).onSurfaceRequested(request)
        val surface = producer.surface
        assertTrue(surface.isValid && producer.width == 640 && producer.height == 480)
        producer.cleanup()
        assertTrue(request.isInvalidated)
        eventually { !surface.isValid }
    }

    @Test
    fun cameraErrors() {
        var error: t_2? = null
        MultiHandler(CameraResult { error = it }, 11).d("x")
        assertEquals("setZoomLevelFailed: Could not set zoom level.", "${error!!.code}: ${error!!.message}")
        val m = BinaryMessenger()
        var event: Any? = null
        m.setMessageHandler("camera/3") { call, _ -> event = call }
        MultiHandler(c_2(c_2.State(c_2.DartEvents(m, 3))), 0).d("lost")
        assertEquals("error" to mapOf("description" to "lost"), (event as MethodCall).run { method to arguments })
    }

    @Test
    fun taskListeners() {
        val seen = ArrayList<Any?>()
        val failure = MultiHandler(ErrorCallback(seen::add), 0)
        // An exception without a message is expected as its class name, java.lang.Exception.
        Tasks.forException<Any?>(Exception("boom")).addOnFailureListener(direct, failure)
        Tasks.forException<Any?>(Exception()).addOnFailureListener(direct, failure)
        Tasks.forResult<Any?>(1).addOnSuccessListener(direct, MultiHandler(SuccessHandler(seen::add), 20))
        Tasks.forResult<Any?>(2).addOnSuccessListener(direct, MultiHandler(ValueConsumer(seen::add), 3))
        assertEquals(listOf("boom", "java.lang.Exception", 1, 2), seen)
        val intent = Intent()
        // hold ties a wake lock to intent; completing with 7 must leave it released.
        WakefulIntents.hold(app, intent)
        val binding = ServiceBinding()
        // A one-hour delay keeps the future pending, so only the listener can have cancelled it.
        val future = ScheduledThreadPoolExecutor(1).schedule({}, 1, TimeUnit.HOURS)
        var closed = false
        val failed = Tasks.forException<Any?>(Exception())
        // Completion listeners fire for a failed task too. Each pair gives the int that finishes
        // its target: 7 the intent, 8 the binding, 9 the future and 0 the closeable.
        for ((target, kind) in listOf(intent to 7, binding to 8, future to 9, CloseableResource { closed = true } to 0)) {
            failed.addOnCompleteListener(direct, MultiHandler(target, kind))
        }
        assertTrue(!ShadowPowerManager.getLatestWakeLock().isHeld && binding.completion.isDone && future.isCancelled && closed)
    }

    @Test
    fun smallCallbacks() {
        val group = TrackGroup(*Array(2) { Format.Builder().setId("f$it").build() })
        // One candidate per track, carrying its index and the support value at that index of the
        // int array.
        val candidates = MultiHandler(SelectionParameters(), 0).create(2, group, intArrayOf(4, 3))
        assertEquals(listOf("0 4 f0", "1 3 f1"), candidates.map { "${it.trackIndex} ${it.formatSupport} ${it.format.id}" })
        // CallbackToFutureAdapter calls the resolver inside getFuture; the future then completes
        // with the fetcher's open.
        assertEquals("open", CallbackToFutureAdapter.getFuture(MultiHandler(AvailabilityFetcher(direct, "open"), 0)).get())
        val flac = FlacStreamMetadata(16, 4096, 0, 0, 48000, 2, 16, 100, ArrayList(), ArrayList())
        // Times become sample indices at 48000 Hz: 1500 × 48000 / 1,000,000 = 72. -10 clamps to 0.
        // 5,000,000 would give 240000, which clamps to the last of the 100 samples, 99.
        assertEquals(listOf(72L, 0L, 99L), listOf(1500L, -10L, 5_000_000L).map(MultiHandler(flac, 0)::toTargetTime))
        val views = MultiHandler(arrayOf(TextView::class.java, ImageView::class.java), 0)
        // Button is a TextView subclass and matches; Space is neither class.
        assertEquals(listOf(true, false), listOf(Button(app), Space(app)).map(views::run))
    }

    @Test
    fun zslImages() {
        val closed = ArrayList<ImageProxy>()
        val (a, b, c) = List(3) { object : ImageProxy { override fun close() { closed += this } } }
        // Handed out in order: two images, a null for none ready, then a third; after that the
        // reader throws.
        val latest = mutableListOf(a, b, null, c)
        val reader = object : ImageReaderProxy {
            override fun acquireLatestImage() = if (latest.isEmpty()) throw IllegalStateException("gone") else latest.removeAt(0)
        }
        val control = ZeroShutterLagControl(2)
        // With 2 as the bound, a, b and c are queued, and a is dropped and closed when c arrives.
        // The null is skipped, and the fifth call's exception is only logged.
        repeat(5) { MultiHandler(control, 0).onImageAvailable(reader) }
        assertEquals(listOf(a), closed)
        assertEquals(listOf(b, c, null), List(3) { control.imageRingBuffer.dequeue() })
        assertTrue(ShadowLog.getLogsForTag("ZslControlImpl").single().msg.endsWith("gone"))
    }
}
