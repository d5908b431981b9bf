package app.channel

import androidx.camera.core.SurfaceRequest
import io.flutter.view.TextureRegistry

/** A producer's callback for [request]: when the producer's surface is cleaned up, the request is invalidated. */
class SurfaceProducerCallback(val request: SurfaceRequest, val kind: Int) : TextureRegistry.SurfaceProducer.Callback {
    override fun onSurfaceCleanup() {
        request.invalidate()
    }
}
