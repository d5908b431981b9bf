// Stand-in for CameraX's Logger: writes to the Android log.
package androidx.camera.core

import android.util.Log

object Logger {
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
