// Stand-in for Flutter's BasicMessageChannel: a named channel on the stand-in messenger, with no codec,
// so messages and replies pass as they are.
package io.flutter.plugin.common

class BasicMessageChannel<T>(private val messenger: BinaryMessenger, private val name: String) {

    fun interface MessageHandler<T> {
        fun onMessage(message: T, reply: Reply<T>)
    }

    fun interface Reply<T> {
        fun reply(reply: T)
    }

    /**
     * Flutter's version also accepts null here to remove the handler.
     */
    @Suppress("UNCHECKED_CAST")
    fun setMessageHandler(handler: MessageHandler<T>) {
        messenger.setMessageHandler(name) { message, reply ->
            handler.onMessage(message as T, Reply { reply(it) })
        }
    }
}
