// Stand-in for the camera plugin's error callback r_2.
package io.flutter.plugins.camera

fun interface r_2 {
    fun d(error: String?)
}
