package com.obvino.custom_keyboard.view

import android.content.Context
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import com.obvino.custom_keyboard.data.FlickAction
import com.obvino.custom_keyboard.data.FlickDirection
import com.obvino.custom_keyboard.data.GridPlacement
import com.obvino.custom_keyboard.data.KeyAction
import com.obvino.custom_keyboard.data.KeyData
import com.obvino.custom_keyboard.data.KeyItem
import com.obvino.custom_keyboard.data.KeyboardLayout
import com.obvino.custom_keyboard.data.SumireSpecialKeyDirection
import com.obvino.core.domain.flick.GestureSessionConfig
import com.obvino.custom_keyboard.controller.CancellableTask
import kotlin.math.abs
import unnamed.FlickViewBridge
import unnamed.FlickTask
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * The keyboard that shows a custom KeyboardLayout: one button per key on the layout's row and
 * column grid (its unit grid when it has items). A press reports the key's tap action; lifting
 * the finger reports the action of the tap or of the flick direction from the key's first flick
 * map; holding a key reports a long press.
 */
open class FlickKeyboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** Told about the actions of the layout's keys: presses, taps, flicks and long presses. */
    interface OnKeyboardActionListener {
        fun onAction(action: KeyAction, isFlick: Boolean)
        fun onActionLongPress(action: KeyAction)
        fun onActionUpAfterLongPress(action: KeyAction)
        fun onFlickActionLongPress(action: KeyAction)
        fun onFlickActionUpAfterLongPress(action: KeyAction, isFlick: Boolean)
        fun onFlickDirectionChanged(direction: FlickDirection)
        fun onLongPressActionCanceled(action: KeyAction)
        fun onPress(action: KeyAction)
    }

    private val keyData = mutableListOf<KeyData>()
    private val keyViews = mutableListOf<AppCompatButton>()
    /** Each key's place: on a layout of items its item's placement in units (keys and key items are in step), else its cells. */
    private val keyPlacements = mutableListOf<GridPlacement>()
    var keyboardLayout: KeyboardLayout? = null
        private set
    private var listener: OnKeyboardActionListener? = null
    private var heightPercent = 100
    private var widthPercent = 100
    private var letterSizeSp = 0f
    private var flickGuideEnabled = false
    private var flickGuideTextSizeSp = 0f
    private var flickGuideMaxCodePoints = Int.MAX_VALUE
    private var pressedKey: KeyData? = null
    private var pressedView: View? = null
    private var downX = 0f
    private var downY = 0f
    private var longPressed = false
    private val longPressRunnable = Runnable {
        val key = pressedKey ?: return@Runnable
        longPressed = true
        listener?.onActionLongPress(tapAction(key))
    }

    /**
     * Finds the user's override of a Sumire special key's action (layout type, input mode, key,
     * direction). Nothing sets it yet; KeyboardLayoutUpdate clears it before a custom layout shows.
     */
    var sumireSpecialKeyActionResolver: ((String, String, KeyData, SumireSpecialKeyDirection) -> Any?)? = null

    fun clearSumireSpecialKeyActionResolver() {
        sumireSpecialKeyActionResolver = null
    }

    fun setOnKeyboardActionListener(listener: OnKeyboardActionListener?) {
        this.listener = listener
    }

    /** Shows [layout]: one button for each of its keys. */
    fun setKeyboard(layout: KeyboardLayout) {
        keyboardLayout = layout
        removeAllViews()
        keyData.clear()
        keyViews.clear()
        for (key in layout.keys) {
            val button = AppCompatButton(context)
            button.isAllCaps = false
            val icon = key.drawableResId
            if (icon != null && key.label.isEmpty()) button.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0)
            addView(button)
            keyData += key
            keyViews += button
        }
        val itemPlacements = layout.items.filterIsInstance<KeyItem>().map { it.placement }
        keyPlacements.clear()
        layout.keys.mapIndexedTo(keyPlacements) { index, key ->
            itemPlacements.getOrNull(index) ?: GridPlacement(key.row, key.column, key.rowSpan, key.colSpan)
        }
        applyLabels()
        requestLayout()
    }

    /** The grid that keyPlacements are on: units on a layout of items, as KeyboardPreviewView.buildCustomKeys sizes it, else cells. */
    private val KeyboardLayout.gridColumns get() = if (items.isNotEmpty()) columnUnitCount else columnCount
    private val KeyboardLayout.gridRows get() = if (items.isNotEmpty()) rowUnitCount else rowCount

    /** Whether keys show their flick characters under the label; [small] is kept for the caller's form. */
    fun setFlickGuideEnabled(enabled: Boolean, small: Boolean) {
        flickGuideEnabled = enabled
        applyLabels()
    }

    fun setFlickGuideTextSizeSp(sizeSp: Float) {
        flickGuideTextSizeSp = sizeSp
        applyLabels()
    }

    /** The longest flick text, in code points, that the guide shows. */
    fun setFlickGuideMaxCodePoints(maxCodePoints: Int) {
        flickGuideMaxCodePoints = maxCodePoints
        applyLabels()
    }

    /** Labels each key, with its flick characters on a second, smaller line while the guide is on. */
    private fun applyLabels() {
        keyData.forEachIndexed { index, key ->
            val button = keyViews[index]
            val guide = if (!flickGuideEnabled) "" else FlickDirection.entries
                .filter { it != FlickDirection.TAP }
                .mapNotNull { (keyboardLayout?.flickKeyMaps?.get(key.keyId ?: key.label)?.firstOrNull()?.get(it) as? FlickAction.Input)?.char }
                .joinToString("") { it.take(it.offsetByCodePoints(0, minOf(flickGuideMaxCodePoints, it.codePointCount(0, it.length)))) }
            if (guide.isEmpty()) {
                button.text = key.label
            } else {
                val text = SpannableString(key.label + "\n" + guide)
                if (flickGuideTextSizeSp > 0f) {
                    text.setSpan(AbsoluteSizeSpan(flickGuideTextSizeSp.roundToInt(), true), key.label.length + 1, text.length, 0)
                }
                button.text = text
            }
            if (letterSizeSp > 0f) button.setTextSize(TypedValue.COMPLEX_UNIT_SP, letterSizeSp)
        }
    }

    /** Shows [drawableRes] on every key whose action is [action]. */
    fun updateKeyIconByAction(action: KeyAction, drawableRes: Int) {
        keyData.forEachIndexed { index, key ->
            if (key.action == action) keyViews[index].setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0)
        }
    }

    /** Key height and width in percent of their grid cell, and the key letter size in sp. */
    fun applyKeySizing(
        heightScale: Int,
        widthScale: Int,
        iconScale: Int,
        centerTextScale: Float,
        smallLetterTextScale: Float,
    ) {
        heightPercent = heightScale
        widthPercent = widthScale
        letterSizeSp = centerTextScale
        keyViews.forEach { it.setTextSize(TypedValue.COMPLEX_UNIT_SP, centerTextScale) }
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            MeasureSpec.getSize(heightMeasureSpec)
        } else {
            (220 * resources.displayMetrics.density * heightPercent / 100f).roundToInt()
        }
        val layout = keyboardLayout
        if (layout != null && layout.gridColumns > 0 && layout.gridRows > 0) {
            val cellWidth = width / layout.gridColumns.toFloat()
            val cellHeight = height / layout.gridRows.toFloat()
            keyPlacements.forEachIndexed { index, placement ->
                keyViews[index].measure(
                    MeasureSpec.makeMeasureSpec((cellWidth * placement.columnSpanUnits * widthPercent / 100f).roundToInt(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec((cellHeight * placement.rowSpanUnits * (if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) heightPercent else 100) / 100f).roundToInt(), MeasureSpec.EXACTLY),
                )
            }
        }
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val layout = keyboardLayout ?: return
        if (layout.gridColumns <= 0 || layout.gridRows <= 0) return
        val cellWidth = (right - left) / layout.gridColumns.toFloat()
        val cellHeight = (bottom - top) / layout.gridRows.toFloat()
        keyPlacements.forEachIndexed { index, placement ->
            val view = keyViews[index]
            // A narrowed key stays centred in its cells.
            val x = (cellWidth * placement.columnUnits + (cellWidth * placement.columnSpanUnits - view.measuredWidth) / 2f).roundToInt()
            val y = (cellHeight * placement.rowUnits).roundToInt()
            view.layout(x, y, x + view.measuredWidth, y + view.measuredHeight)
        }
    }

    /** The key's own action: its TAP row (a stored layout's keys hold their actions there), else its action or label. */
    private fun tapAction(key: KeyData): KeyAction = flickAction(key, FlickDirection.TAP) ?: key.action ?: KeyAction.Text(key.label)

    /** The action of [key] for [direction] from its first flick map, or null when it has none. */
    private fun flickAction(key: KeyData, direction: FlickDirection): KeyAction? {
        val maps = keyboardLayout?.flickKeyMaps?.get(key.keyId ?: key.label)
        return when (val action = maps?.firstOrNull()?.get(direction)) {
            is FlickAction.Input -> KeyAction.Text(action.char)
            is FlickAction.Action -> action.action
            else -> null
        }
    }

    private fun keyIndexAt(x: Float, y: Float): Int =
        keyViews.indexOfLast { x >= it.left && x < it.right && y >= it.top && y < it.bottom }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val index = keyIndexAt(event.x, event.y)
                if (index < 0) return true
                val key = keyData[index]
                pressedKey = key
                pressedView = keyViews[index].also { it.isPressed = true }
                downX = event.x
                downY = event.y
                longPressed = false
                listener?.onPress(tapAction(key))
                postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout().toLong())
            }
            MotionEvent.ACTION_MOVE -> {
                val key = pressedKey
                if (key != null && key.isFlickKey && !longPressed &&
                    max(abs(event.x - downX), abs(event.y - downY)) > ViewConfiguration.get(context).scaledTouchSlop * 2f
                ) {
                    removeCallbacks(longPressRunnable)
                }
            }
            MotionEvent.ACTION_UP -> {
                val key = pressedKey
                val held = longPressed
                val dx = event.x - downX
                val dy = event.y - downY
                clearPress()
                val listener = listener
                if (key == null || listener == null) return true
                if (held) {
                    listener.onActionUpAfterLongPress(tapAction(key))
                    return true
                }
                val slop = ViewConfiguration.get(context).scaledTouchSlop * 2f
                val direction = when {
                    !key.isFlickKey || max(abs(dx), abs(dy)) <= slop -> FlickDirection.TAP
                    abs(dx) >= abs(dy) -> if (dx < 0) FlickDirection.UP_LEFT else FlickDirection.UP_RIGHT
                    dy < 0 -> FlickDirection.UP
                    else -> FlickDirection.DOWN
                }
                if (direction == FlickDirection.TAP) {
                    listener.onAction(flickAction(key, FlickDirection.TAP) ?: tapAction(key), false)
                } else {
                    flickAction(key, direction)?.let { listener.onAction(it, true) }
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                val key = pressedKey
                val held = longPressed
                clearPress()
                if (key != null && held) listener?.onLongPressActionCanceled(tapAction(key))
            }
        }
        return true
    }

    private fun clearPress() {
        removeCallbacks(longPressRunnable)
        pressedView?.isPressed = false
        pressedView = null
        pressedKey = null
    }

    companion object {
        /** The view as the flick controllers' tap scheduler and threshold source. */
        @JvmStatic
        fun initLazyValue(view: FlickKeyboardView): FlickViewBridge = FlickViewBridge(view)

        /** Runs [action] on the view's thread after [timeoutMs] unless the task is cancelled. */
        @JvmStatic
        fun scheduleTapTask(view: FlickKeyboardView, timeoutMs: Long, action: () -> Any?): CancellableTask {
            val runnable = Runnable { action() }
            view.postDelayed(runnable, timeoutMs)
            return CancellableTask { view.removeCallbacks(runnable) }
        }

        /** Drops a scheduled tap task that has not run yet. */
        @JvmStatic
        fun cancelTask(view: FlickKeyboardView, task: FlickTask) {
            view.removeCallbacks(task)
        }

        /** The platform's touch slop, long-press and double-tap timeouts for this view. */
        @JvmStatic
        fun createSessionConfig(view: FlickKeyboardView): GestureSessionConfig = GestureSessionConfig(
            ViewConfiguration.get(view.context).scaledTouchSlop * 2f,
            ViewConfiguration.getLongPressTimeout().toLong(),
            ViewConfiguration.getDoubleTapTimeout().toLong(),
        )

        /** Reports the action of a special key's tap or flick [direction]; false when it has none. */
        @JvmStatic
        fun handleSpecialKey(view: FlickKeyboardView, key: KeyData, direction: SumireSpecialKeyDirection): Boolean {
            val flickDirection = when (direction) {
                SumireSpecialKeyDirection.TAP -> FlickDirection.TAP
                SumireSpecialKeyDirection.UP -> FlickDirection.UP
                SumireSpecialKeyDirection.DOWN -> FlickDirection.DOWN
                SumireSpecialKeyDirection.LEFT -> FlickDirection.UP_LEFT
                SumireSpecialKeyDirection.RIGHT -> FlickDirection.UP_RIGHT
            }
            val action = view.flickAction(key, flickDirection)
                ?: if (flickDirection == FlickDirection.TAP) view.tapAction(key) else return false
            view.listener?.onAction(action, flickDirection != FlickDirection.TAP)
            return true
        }
    }
}
