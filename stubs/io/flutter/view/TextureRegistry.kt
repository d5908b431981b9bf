// Stand-in for Flutter's texture registry: only its surface producer, which hands out a Surface
// over a SurfaceTexture of the size last set.
package io.flutter.view

import android.graphics.SurfaceTexture
import android.view.Surface

interface TextureRegistry {

    class SurfaceProducer {
        private var callback: Callback? = null
        private var current: Surface? = null
        var width = 1
            private set
        var height = 1
            private set

        fun setCallback(callback: Callback?) {
            this.callback = callback
        }

        /**
         * A surface already handed out keeps its old buffer size until cleanup, while Flutter's
         * producer applies the new size.
         */
        fun setSize(width: Int, height: Int) {
            this.width = width
            this.height = height
        }

        val surface: Surface
            get() = current ?: Surface(SurfaceTexture(0).apply { setDefaultBufferSize(width, height) })
                .also { current = it }

        /** What the engine does when it takes the surface back: the callback hears first. */
        fun cleanup() {
            callback?.onSurfaceCleanup()
            current = null
        }

        fun interface Callback {
            fun onSurfaceCleanup()
        }
    }
}
