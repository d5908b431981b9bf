package app.handlers

fun interface SuccessHandler {
    fun handle(value: Any?)
}
