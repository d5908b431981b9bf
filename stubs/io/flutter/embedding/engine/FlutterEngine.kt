// Stand-in for Flutter's engine: it runs no Dart; it holds the messenger the Dart side would use
// and attaches plugins to it.
package io.flutter.embedding.engine

import android.content.Context
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger

class FlutterEngine(context: Context) {
    val dartExecutor = DartExecutor()
    val plugins = Plugins(context.applicationContext)

    class DartExecutor {
        val binaryMessenger = BinaryMessenger()
    }

    inner class Plugins(private val context: Context) {
        /**
         * Attaches again on every call; Flutter's registry ignores a plugin already added.
         */
        fun add(plugin: FlutterPlugin) {
            plugin.onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(context, dartExecutor.binaryMessenger))
        }
    }
}
