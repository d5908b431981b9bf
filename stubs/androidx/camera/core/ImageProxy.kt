// Stand-in for CameraX's ImageProxy: an image that must be closed when done with.
package androidx.camera.core

interface ImageProxy : AutoCloseable {
    override fun close()
}
