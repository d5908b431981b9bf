// Stand-in for Flutter's MethodCall: a method name and its arguments, as sent.
package io.flutter.plugin.common

class MethodCall(val method: String, val arguments: Any?) {

    /** The value under [key] when the arguments are a map; null when there are no arguments. */
    @Suppress("UNCHECKED_CAST")
    fun <T> argument(key: String): T? = (arguments as Map<*, *>?)?.get(key) as T?
}
