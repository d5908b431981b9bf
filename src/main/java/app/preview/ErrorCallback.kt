package app.preview

fun interface ErrorCallback {
    fun onError(message: String)
}
