// Stand-in for Flutter's plugin interface and the binding a plugin gets when attached.
package io.flutter.embedding.engine.plugins

import android.content.Context
import io.flutter.plugin.common.BinaryMessenger

interface FlutterPlugin {
    /**
     * Flutter's interface also has onDetachedFromEngine.
     */
    fun onAttachedToEngine(binding: FlutterPluginBinding)

    class FlutterPluginBinding(val applicationContext: Context, val binaryMessenger: BinaryMessenger)
}
