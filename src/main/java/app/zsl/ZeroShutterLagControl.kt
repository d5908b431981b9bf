package app.zsl

import androidx.camera.core.ImageProxy

/** Zero shutter lag: the latest camera images wait in [imageRingBuffer] for a capture. */
class ZeroShutterLagControl(capacity: Int) {
    val imageRingBuffer = ImageRingBuffer(capacity)
}

/** A ring of at most [capacity] images; a full ring closes its oldest image to take a new one. */
class ImageRingBuffer(private val capacity: Int) {
    private val images = ArrayDeque<ImageProxy>()

    @Synchronized
    fun enqueue(image: ImageProxy) {
        if (images.size == capacity) images.removeFirst().close()
        images.addLast(image)
    }

    /** Takes out the oldest image, or null when the ring is empty. */
    @Synchronized
    fun dequeue(): ImageProxy? = images.removeFirstOrNull()
}
