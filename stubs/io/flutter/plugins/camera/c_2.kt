// Stand-in for the camera plugin's camera c_2: c.h is its messenger to Dart, whose c0 sends a
// camera error event as MethodCall("error", {"description": text}) on the camera's
// channel "camera/<id>".
package io.flutter.plugins.camera

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

class c_2(val c: State) {

    class State(val h: DartEvents)

    class DartEvents(messenger: BinaryMessenger, cameraId: Long) {
        private val channel = MethodChannel(messenger, "camera/$cameraId")

        fun c0(description: String?) {
            channel.invokeMethod("error", mapOf("description" to description))
        }
    }
}
