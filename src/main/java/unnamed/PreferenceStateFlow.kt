package unnamed

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The loading state of a settings screen's preferences, shown as an overlay: a progress bar while
 * they load, and a message with a retry button when loading failed. An opaque overlay hides the
 * screen's content while it shows; a clear one only covers it.
 */
class PreferenceStateFlow(context: Context, private val retry: () -> Unit, opaque: Boolean) {

    @JvmField
    val layout: FrameLayout = FrameLayout(context)

    private val progress = ProgressBar(context)
    private val errorText = TextView(context)
    private val errorBox = LinearLayout(context)

    init {
        if (opaque) {
            val attrs = context.obtainStyledAttributes(intArrayOf(android.R.attr.colorBackground))
            layout.setBackgroundColor(attrs.getColor(0, 0))
            attrs.recycle()
        }
        // Taps do not reach the screen under the overlay while it shows.
        layout.isClickable = true
        errorBox.orientation = LinearLayout.VERTICAL
        errorBox.gravity = Gravity.CENTER
        errorBox.addView(errorText)
        val retryButton = Button(context)
        retryButton.setText(com.emysti.edou.R.string.setting_load_retry)
        retryButton.setOnClickListener { retry() }
        errorBox.addView(retryButton)
        layout.addView(progress, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        layout.addView(errorBox, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        errorBox.visibility = View.GONE
        layout.visibility = View.GONE
    }

    /** Lays the overlay over [content] and returns the frame that holds both. */
    fun bind(content: View): View {
        val frame = FrameLayout(content.context)
        frame.addView(content, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        frame.addView(layout, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return frame
    }

    fun wrap(content: View): View = bind(content)

    /** Binds the preferences with the overlay shown; a failure leaves the message and retry button. */
    suspend fun load(context: Context) = runLoading {
        withContext(Dispatchers.IO) {
            PreferenceStore.init(context)
            PreferenceStore.initialize()
        }
    }

    /** Runs [block] with the overlay shown; a failure leaves the message and retry button. */
    suspend fun runLoading(block: suspend () -> Unit) {
        errorBox.visibility = View.GONE
        progress.visibility = View.VISIBLE
        layout.visibility = View.VISIBLE
        try {
            block()
            layout.visibility = View.GONE
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            progress.visibility = View.GONE
            errorText.text = e.message ?: e.javaClass.simpleName
            errorBox.visibility = View.VISIBLE
        }
    }

    /**
     * [runLoading] for a hand-written coroutine state machine: [continuation] gets the outcome, and
     * COROUTINE_SUSPENDED is returned while [block] is suspended.
     */
    fun runExclusive(continuation: kotlin.coroutines.Continuation<*>, block: suspend () -> Unit): Any? =
        callSuspending(continuation) { runLoading(block) }

    /** Reads the preferences again without the overlay, after another screen may have changed them. */
    suspend fun refresh(context: Context) {
        withContext(Dispatchers.IO) {
            PreferenceStore.init(context)
            PreferenceStore.reload()
        }
    }
}
