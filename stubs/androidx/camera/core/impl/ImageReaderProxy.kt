// Stand-in for CameraX's ImageReaderProxy: the source of camera images.
package androidx.camera.core.impl

import androidx.camera.core.ImageProxy

interface ImageReaderProxy {
    /** Returns null when no image is ready; throws IllegalStateException when none can be had. */
    fun acquireLatestImage(): ImageProxy?

    fun interface OnImageAvailableListener {
        fun onImageAvailable(imageReader: ImageReaderProxy)
    }
}
