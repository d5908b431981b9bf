package app.camera

import android.view.Surface
import androidx.camera.core.SurfaceRequest
import java.util.function.Consumer

/** Releases [surface] once the camera reports what became of it. */
class SurfaceResultConsumer(val surface: Surface, val kind: Int) : Consumer<SurfaceRequest.Result> {
    override fun accept(result: SurfaceRequest.Result) {
        surface.release()
    }
}
