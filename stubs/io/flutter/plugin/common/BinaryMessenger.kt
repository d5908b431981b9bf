// Stand-in for Flutter's binary messenger: an in-memory one, with no codec, so messages and replies
// pass as they are. The platform side sets one handler per channel; the Dart side (a test or the
// README's example) sends to a channel and gets the reply.
package io.flutter.plugin.common

class BinaryMessenger {
    private val handlers = HashMap<String, (Any?, (Any?) -> Unit) -> Unit>()

    fun setMessageHandler(channel: String, handler: (Any?, (Any?) -> Unit) -> Unit) {
        handlers[channel] = handler
    }

    fun send(channel: String, message: Any?, reply: (Any?) -> Unit = {}) {
        // With no handler the reply is never called, while Flutter replies with null.
        handlers[channel]?.invoke(message, reply)
    }
}
