// Stand-in for CameraX's Preview use case: only its surface provider interface.
package androidx.camera.core

class Preview {
    fun interface SurfaceProvider {
        fun onSurfaceRequested(request: SurfaceRequest)
    }
}
