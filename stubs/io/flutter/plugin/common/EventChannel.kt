// Stand-in for Flutter's event channel. The Dart side sends MethodCall("listen", args), and each
// event the handler sends goes to that send's reply; MethodCall("cancel", args) ends the stream.
package io.flutter.plugin.common

class EventChannel(private val messenger: BinaryMessenger, private val name: String) {

    fun setStreamHandler(handler: StreamHandler) {
        messenger.setMessageHandler(name) { message, reply ->
            val call = message as MethodCall
            when (call.method) {
                "listen" -> handler.onListen(call.arguments, EventSink { reply(it) })
                "cancel" -> handler.onCancel(call.arguments)
            }
        }
    }

    interface StreamHandler {
        fun onListen(arguments: Any?, events: EventSink)
        fun onCancel(arguments: Any?)
    }

    /**
     * Flutter's EventSink also has error and endOfStream; this one only passes successes.
     */
    fun interface EventSink {
        fun success(event: Any?)
    }
}
