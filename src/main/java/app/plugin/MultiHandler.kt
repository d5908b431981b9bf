/*
 * Gathers many unrelated callback interfaces into one class: method channel, view visitor, task
 * listeners, camera surface provider, track factory, FLAC seek conversion and image availability.
 * Its untyped target is cast to whatever the invoked interface method needs. The interface a
 * caller registers the instance as decides which method runs, and onSuccess, d, onMethodCall and
 * onComplete further branch on kind. A target whose type does not match the called method ends in
 * ClassCastException, so each instance must be built with a target suited to its use. Apart from
 * target and kind the class keeps no state, and onSurfaceRequested creates a fresh executor on
 * every call.
 */
package app.plugin

import android.content.Intent
import android.os.Build
import android.view.View
import androidx.camera.core.ImageProxy
import androidx.camera.core.Logger
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.ImageReaderProxy
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.C
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Util
import androidx.media3.extractor.FlacStreamMetadata
import app.availability.AvailabilityFetcher
import app.camera.SurfaceResultConsumer
import app.channel.SurfaceProducerCallback
import app.consumers.ValueConsumer
import app.handlers.SuccessHandler
import app.messaging.ServiceBinding
import app.messaging.WakefulIntents
import app.preview.ErrorCallback
import app.preview.PreviewSession
import app.resources.CloseableResource
import app.results.CameraResult
import app.seeking.TargetTimeConverter
import app.selection.ImageTrackCandidate
import app.selection.SelectionParameters
import app.selection.TrackInfoFactory
import app.sensors.SensorStreamsPlugin
import app.zsl.ZeroShutterLagControl
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.common.collect.ImmutableList
import com.privoce.vocechatclient.MainActivity
import com.privoce.vocechatclient.service.WebSocketService
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.camera.c_2
import io.flutter.plugins.camera.o_2
import io.flutter.plugins.camera.r_2
import io.flutter.plugins.camera.t_2
import io.flutter.util.ViewUtils
import io.flutter.view.TextureRegistry
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture

// Shared callback object; [kind] selects which behaviour applies to [target].
class MultiHandler(
    val target: Any,
    val kind: Int
) : MethodChannel.MethodCallHandler, ViewUtils.ViewVisitor, TrackInfoFactory, OnFailureListener,
    r_2, Preview.SurfaceProvider, OnSuccessListener<Any?>, OnCompleteListener<Any?>, TargetTimeConverter,
    CallbackToFutureAdapter.Resolver<Any?>, ImageReaderProxy.OnImageAvailableListener {

    /**
     * Stores only the producer as target, with kind 19, which onSurfaceRequested later casts back
     * to a SurfaceProducer.
     */
    constructor(session: PreviewSession, producer: TextureRegistry.SurfaceProducer) : this(producer, 19)

    /**
     * Forwards the failure text, falling back to toString when the localized message is null.
     */
    override fun onFailure(e: Exception) {
        (target as ErrorCallback).onError(e.localizedMessage ?: e.toString())
    }

    /**
     * Treats target as an array of classes and reports true as soon as the view is an instance of
     * any of them. An empty array yields false.
     */
    override fun run(view: View): Boolean {
        @Suppress("UNCHECKED_CAST")
        val classes = target as Array<Class<*>>
        return classes.any { it.isInstance(view) }
    }

    /**
     * Kind 20 routes to SuccessHandler and every other kind to ValueConsumer, so the target type
     * must match the kind.
     */
    override fun onSuccess(value: Any?) {
        when (kind) {
            20 -> {
                (target as SuccessHandler).handle(value)
            }

            else -> {
                (target as ValueConsumer).accept(value)
            }
        }
    }

    /**
     * Registers a callback wrapping the request, then sizes the producer to the requested
     * resolution before its surface is handed over. This way the buffer dimensions match what the
     * request asks for.
     */
    override fun onSurfaceRequested(request: SurfaceRequest) {
        val producer = target as TextureRegistry.SurfaceProducer
        producer.setCallback(SurfaceProducerCallback(request, 16))
        val size = request.resolution
        producer.setSize(size.width, size.height)
        val surface = producer.surface
        // A new single-thread executor is created for each request; the result consumer runs on
        // it, and the executor shuts down once that is done.
        val executor = Executors.newSingleThreadExecutor()
        val consumer = SurfaceResultConsumer(surface, 3)
        request.provideSurface(surface, executor) { consumer.accept(it); executor.shutdown() }
    }

    /**
     * Kinds 11 to 16 report a fixed CameraResult error code and message and ignore the error
     * argument. Any other kind passes error on through the owner target.
     */
    override fun d(error: String?) {
        when (kind) {
            11 -> {
                (target as CameraResult).error(t_2("setZoomLevelFailed", "Could not set zoom level.", null))
            }
            12 -> {
                (target as CameraResult).error(t_2("setFocusPointFailed", "Could not set focus point.", null))
            }
            13 -> {
                (target as CameraResult).error(t_2("setExposureOffsetFailed", "Could not set exposure offset.", null))
            }
            14 -> {
                (target as CameraResult).error(t_2("setExposureModeFailed", "Could not set exposure mode.", null))
            }
            15 -> {
                (target as CameraResult).error(t_2("setFlashModeFailed", "Could not set flash mode.", null))
            }
            16 -> {
                (target as CameraResult).error(t_2("setExposurePointFailed", "Could not set exposure point.", null))
            }
            else -> {
                val owner = target as c_2
                owner.c.h.c0(error)
            }
        }
    }

    /**
     * Produces one candidate per format in the group, pairing index i with formatSupports[i], so
     * formatSupports needs at least trackGroup.length entries. A group of 3 formats yields
     * candidates for indices 0, 1 and 2.
     */
    override fun create(rendererIndex: Int, trackGroup: TrackGroup, formatSupports: IntArray): ImmutableList<ImageTrackCandidate> {
        val parameters = target as SelectionParameters
        val builder = ImmutableList.builder<ImageTrackCandidate>()
        for (i in 0 until trackGroup.length) {
            builder.add(ImageTrackCandidate(rendererIndex, trackGroup, i, parameters, formatSupports[i]))
        }
        return builder.build()
    }

    /**
     * Schedules the fetch on the fetcher's own executor, passing the completer into the scheduled
     * task, and returns at once. The returned string serves only as the future's debug label.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        val fetcher = target as AvailabilityFetcher
        fetcher.executor.execute(o_2(fetcher, completer, 16))
        return "FetchData for CameraAvailability"
    }

    /**
     * Converts microseconds to a sample index, multiplying before dividing to keep precision. With
     * sampleRate 44100 and timeUs 2,000,000 the result is 88200; if totalSamples is 50000 it is
     * clamped to 49999, and negative times clamp to 0.
     */
    override fun toTargetTime(timeUs: Long): Long {
        val metadata = target as FlacStreamMetadata
        return Util.constrainValue(timeUs * metadata.sampleRate / C.MICROS_PER_SECOND, 0L, metadata.totalSamples - 1L)
    }

    /**
     * Takes only the newest available image and enqueues it in the ring buffer. A null result,
     * meaning nothing is available, is skipped.
     */
    override fun onImageAvailable(imageReader: ImageReaderProxy) {
        val control = target as ZeroShutterLagControl
        try {
            val imageItem: ImageProxy? = imageReader.acquireLatestImage()
            imageItem?.let { item ->
                control.imageRingBuffer.enqueue(item)
            }
        } catch (e: IllegalStateException) {
            // An IllegalStateException from acquiring the image is logged and swallowed, so one
            // failed acquisition does not propagate out of the listener.
            Logger.e("ZslControlImpl", "Failed to acquire latest image IllegalStateException = ${e.message}")
        }
    }

    /**
     * Kind 1 treats target as the activity and handles service commands; any other kind treats
     * target as the sensor plugin.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (kind) {
            1 -> {
                val context = target as MainActivity
                when (call.method) {
                    "startService" -> {
                        val url = call.argument<String>("serverUrl") ?: ""
                        val token = call.argument<String>("token") ?: ""
                        // maxMid goes through Number because the codec may deliver Int or Long. A
                        // missing maxMid becomes -1, and a missing usersVersion becomes 0.
                        val maxMid = call.argument<Number>("maxMid")?.toLong() ?: -1L
                        val usersVersion = call.argument<Int>("usersVersion") ?: 0

                        // Build intent
                        val intent = Intent(context, WebSocketService::class.java).apply {
                            action = "com.privoce.vocechatclient.ACTION_START_WEBSOCKET"
                            putExtra("server_url", url)
                            putExtra("token", token)
                            putExtra("max_mid", maxMid)
                            putExtra("users_version", usersVersion)
                        }

                        // From API 26 (O) the intent is started with startForegroundService;
                        // earlier versions use plain startService.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            context.startForegroundService(intent)
                        } else {
                            context.startService(intent)
                        }
                        result.success(true)
                    }
                    "stopService" -> {
                        val intent = Intent(context, WebSocketService::class.java).apply {
                            action = "com.privoce.vocechatclient.ACTION_STOP_WEBSOCKET"
                        }
                        // Stop is sent as an action intent through startService. The result
                        // reports true once the intent is sent, not once the service has stopped.
                        context.startService(intent)
                        result.success(true)
                    }
                    "isServiceRunning" -> {
                        // Running state is judged only by whether the static instance is non-null.
                        val service = WebSocketService.instance
                        result.success(service != null)
                    }
                    else -> {
                        result.notImplemented()
                    }
                }
            }
            else -> {
                val plugin = target as SensorStreamsPlugin
                // Maps each method name to its sensor's stream handler. Unknown names give null
                // and end in notImplemented.
                val streamHandler = when (call.method) {
                    "setAccelerationSamplingPeriod" -> plugin.accelerometerStreamHandler
                    "setMagnetometerSamplingPeriod" -> plugin.magnetometerStreamHandler
                    "setUserAccelerometerSamplingPeriod" -> plugin.userAccelStreamHandler
                    "setGyroscopeSamplingPeriod" -> plugin.gyroscopeStreamHandler
                    "setBarometerSamplingPeriod" -> plugin.barometerStreamHandler
                    else -> null
                }
                streamHandler?.let { handler ->
                    val samplingPeriodInMicroseconds = call.arguments as Int
                    handler.samplingPeriod = samplingPeriodInMicroseconds

                    // cancel and resubscribe with new sampling rate
                    val sensorManager = handler.sensorManager
                    val existingListener = handler.sensorEventListener
                    // Only an active subscription is refreshed: the listener is unregistered and
                    // then registered again with the new sampling period.
                    if (existingListener != null) {
                        sensorManager.unregisterListener(existingListener)
                        sensorManager.registerListener(
                            handler.sensorEventListener,
                            handler.sensor,
                            handler.samplingPeriod
                        )
                    }
                }
                if (streamHandler != null) {
                    result.success(null)
                } else {
                    result.notImplemented()
                }
            }
        }
    }

    /**
     * Runs the same cleanup whatever the task's outcome: kind 7 completes a wakeful intent, 8
     * completes the binding, 9 cancels the future, and any other kind closes the resource.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            7 -> {
                val intent = target as Intent
                WakefulIntents.complete(intent)
            }
            8 -> {
                val binding = target as ServiceBinding
                binding.completion.complete(null)
            }
            9 -> {
                val future = target as ScheduledFuture<*>
                // Passing false lets an already running execution finish instead of interrupting
                // it.
                future.cancel(false)
            }
            else -> {
                val resource = target as CloseableResource
                resource.close()
            }
        }
    }
}
