// Stand-in for CameraX's SurfaceRequest: the camera asks for a surface of [resolution] and uses the
// one it gets until the request is invalidated; then it reports to the surface's consumer that it
// is done with it.
package androidx.camera.core

import android.util.Size
import android.view.Surface
import java.util.concurrent.Executor
import java.util.function.Consumer

class SurfaceRequest(val resolution: Size) {
    private var release: (() -> Unit)? = null
    var isInvalidated = false
        private set

    @Synchronized
    fun provideSurface(surface: Surface, executor: Executor, resultListener: Consumer<Result>) {
        // A later call replaces this one; CameraX instead reports RESULT_SURFACE_ALREADY_PROVIDED
        // to that later listener.
        release = { executor.execute { resultListener.accept(Result(surface)) } }
    }

    /** Returns false when the request was already invalidated. */
    @Synchronized
    fun invalidate(): Boolean {
        if (isInvalidated) return false
        isInvalidated = true
        release?.invoke()
        return true
    }

    /** The camera no longer uses [surface]. */
    class Result(val surface: Surface)
}
