package app.results

import io.flutter.plugins.camera.t_2

fun interface CameraResult {
    fun error(error: t_2)
}
