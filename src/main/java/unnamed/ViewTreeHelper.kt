package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/** Places fragment views into their page containers. */
object ViewTreeHelper {
    /**
     * Makes view the only child of container, taking it out of any other parent first. A
     * container that already holds more than one child breaks the one-view-per-page design.
     */
    @JvmStatic
    fun attach(view: View, container: FrameLayout) {
        if (container.childCount > 1) {
            throw IllegalStateException("Design assumption violated.")
        }
        if (view.parent === container) {
            return
        }
        if (container.childCount > 0) {
            container.removeAllViews()
        }
        (view.parent as ViewGroup?)?.removeView(view)
        container.addView(view)
    }
}
