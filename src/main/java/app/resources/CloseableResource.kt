package app.resources

fun interface CloseableResource {
    fun close()
}
