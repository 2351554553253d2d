package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose change notifications can be paused; the list update roles of
 * DispatchHolder drop changes while notificationsPaused is set.
 */
abstract class RecyclerHolder : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var notificationsPaused: Boolean = false
}
