// Stand-in for Flutter's method channel, over the in-memory BinaryMessenger. A reply reaches the
// Dart side as listOf(value) for success, listOf(code, message, details) for an error and null
// when the method is not implemented.
package io.flutter.plugin.common

class MethodChannel(private val messenger: BinaryMessenger, private val name: String) {

    fun setMethodCallHandler(handler: MethodCallHandler) {
        // Unlike Flutter, an exception thrown by the handler is not turned into an error reply; it
        // reaches the sender.
        messenger.setMessageHandler(name) { message, reply ->
            handler.onMethodCall(message as MethodCall, object : Result {
                override fun success(result: Any?) = reply(listOf(result))
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) =
                    reply(listOf(errorCode, errorMessage, errorDetails))
                override fun notImplemented() = reply(null)
            })
        }
    }

    /** Sends the call to the handler the Dart side set on this channel's name. */
    fun invokeMethod(method: String, arguments: Any?) {
        messenger.send(name, MethodCall(method, arguments))
    }

    fun interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    interface Result {
        fun success(result: Any?)
        fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)
        fun notImplemented()
    }
}
