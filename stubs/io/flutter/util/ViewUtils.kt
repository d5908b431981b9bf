// Stand-in for Flutter's ViewUtils: only its view visitor.
package io.flutter.util

import android.view.View

class ViewUtils {
    fun interface ViewVisitor {
        fun run(view: View): Boolean
    }
}
