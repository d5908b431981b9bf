// Stand-in for the camera plugin's error t_2: a code, a message and details for the Dart side.
package io.flutter.plugins.camera

class t_2(val code: String, message: String?, val details: Any?) : Throwable(message)
