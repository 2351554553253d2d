/*
 * Adapts one object to many unrelated callback roles: menu, accessibility, list-update, scrolling,
 * Room driver, profile-install, Flow and page-hint interfaces all land on the same instance. Every
 * constructor fixes kind and usually target. Each interface method then casts target to the single
 * type it needs, such as SwipeDismissBehavior, SupportSQLiteOpenHelper, RecyclerHolder,
 * NestedScrollView or ProfileInstallReceiver. kind only picks the default target in the first
 * constructor and the branch in onMenuItemSelected and the list callbacks. A caller must build the
 * holder with a target that matches the role it will use, since a mismatched or null target fails
 * at the cast. The two companion helpers use no instance state.
 */
package unnamed

import android.os.Build
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.OverScroller
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.widget.NestedScrollView
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.room.driver.SupportSQLiteConnection
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.emysti.edou.R
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.obvino.markdownhelperkeyboard.setting_activity.MainActivity
import java.util.Collections
import java.util.UUID
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress(
    "DEPRECATION",
    "OVERRIDE_DEPRECATION",
    "UNCHECKED_CAST",
    "UNUSED_ANONYMOUS_PARAMETER",
    "UNUSED_PARAMETER",
    "NOTHING_TO_INLINE",
    "UNUSED_EXPRESSION",
    "SpellCheckingInspection",
    "PublicationsIssue",
)
class DispatchHolder : MenuBuilder.Callback, FlingTarget, ProfileInstallCallback, Flow<Any?>,
    ListUpdateCallback, PageHintSink, DictionaryLookup, AccessibilityViewCommand, DiagnosticsSink {
    /**
     * Fixed at construction. In the list callbacks, 19 and every other value lead to the same
     * RecyclerHolder calls, so only onMenuItemSelected and the first constructor behave
     * differently by kind.
     */
    val kind: Byte

    /**
     * Each role method casts this to its own expected type. It stays null after the (kind, z)
     * constructor, so it must be assigned before any such method runs.
     */
    var target: Any? = null

    /**
     * Chooses a default target from kind: 29 picks a value by SDK level, 26 the shared UnitLookup
     * rules, 18 a fresh ModeResolver, 14 HolderCallbacks, and any other value DefaultCallbacks.
     * kind is assigned before the when, so it is already set when this is handed to the callback
     * objects before construction ends.
     */
    constructor(kind: Byte) {
        this.kind = kind
        when (kind.toInt()) {
            29 -> {
                this.target = if (Build.VERSION.SDK_INT >= 34) {
                    ProfileOwnerConstants.VALUE
                } else {
                    ModeResolver.EMPTY
                }
                ArrayList(listOf(1, 2, 4, 8, 16, 32, 64, 128))
            }
            26 -> {
                // The cast throws ClassCastException if defaultRules holds anything other than a
                // UnitLookup.
                this.target = UnitLookup.defaultRules.value as UnitLookup
            }
            18 -> {
                this.target = ModeResolver()
            }
            14 -> {
                this.target = HolderCallbacks(this)
            }
            else -> {
                this.target = DefaultCallbacks(this)
            }
        }
    }

    /**
     * Takes target as given; nothing checks that it fits the roles that kind implies.
     */
    constructor(target: Any?, kind: Byte) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Byte, z: Boolean) {
        this.kind = kind
    }

    constructor(source: DefaultSource) {
        // A kind 12 holder wrapping a DefaultSource.
        this.kind = 12
        this.target = source
    }

    constructor(holder: SupportSQLiteOpenHelper) {
        // kind 21 is the form findEntry needs, with the open helper as target.
        this.kind = 21
        this.target = holder
    }

    constructor(uuid: UUID?, i: Int, bytes: ByteArray?) {
        this.kind = 9
        this.target = uuid
    }

    companion object {
        /** Appends [s] to [builder] as a double-quoted string with control characters escaped. */
        @JvmStatic
        fun appendQuoted(builder: StringBuilder, s: String) {
            // The output is always wrapped in quotes, so an empty s yields just two quote
            // characters.
            builder.append('"')
            for (i in 0 until s.length) {
                val charAt = s[i]
                // The seven common escapes are matched first; only characters outside them reach
                // the control-character check below.
                when (charAt) {
                    '\u000c' -> builder.append("\\f")
                    '\r' -> builder.append("\\r")
                    '"' -> builder.append("\\\"")
                    '\\' -> builder.append("\\\\")
                    '\b' -> builder.append("\\b")
                    '\t' -> builder.append("\\t")
                    '\n' -> builder.append("\\n")
                    else -> {
                        if (RuntimeChecks.compareValues(charAt.code, 32) < 0) {
                            builder.append("\\u")
                            Assertions.checkRadix(16)
                            val hex = Integer.toString(charAt.code, 16)
                            builder.append(StringUtils.padStart(hex, 4, '0'))
                        } else {
                            builder.append(charAt)
                        }
                    }
                }
            }
            builder.append('"')
        }

        /** Builds a map holding a copy of the list stored in [map] for every category, or an empty list. */
        @JvmStatic
        fun toJson(map: Map<*, *>): LinkedHashMap<Any?, Any?> {
            // Keys come from UnitCategory.entries, not from map. The result therefore holds
            // exactly one key per category, in declaration order, and ignores any other keys in
            // map.
            val entries = UnitCategory.entries
            val capacity = MapCapacity.mapCapacity(CollectionUtils2.sizeOrDefault(entries, 10))
            // Capacity is derived from the category count (10 if no size is reported) and is never
            // set below 16.
            val result = LinkedHashMap<Any?, Any?>(if (capacity < 16) 16 else capacity)
            val iterator = entries.iterator()
            while (iterator.hasNext()) {
                val key = iterator.next()
                // A missing or null value becomes an empty list; a value that is not a List throws
                // ClassCastException at this cast.
                var list = (map as Map<Any?, *>)[key as UnitCategory] as List<*>?
                if (list == null) {
                    list = emptyList<Any?>()
                }
                result[key] = CollectionUtils.copyToList(list)
            }
            return result
        }
    }

    private fun onDragEnded(menu: MenuBuilder) {
    }

    private fun onDragStateChanged(menu: MenuBuilder) {
    }

    /**
     * Accessibility dismiss action whose target must be a SwipeDismissBehavior. If the behavior
     * refuses the view, it returns false and leaves the view untouched.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val behavior = this.target as SwipeDismissBehavior<*>
        if (behavior.canSwipeDismissView(view)) {
            var rtl = 0
            // 1 is View.LAYOUT_DIRECTION_RTL; this flag flips which swipe direction moves the view
            // left.
            if (view.layoutDirection == 1) {
                rtl = 1
            }
            // swipeDirection is private in SwipeDismissBehavior, so it is read by reflection
            // through libraryField.
            val direction = behavior.libraryField(SwipeDismissBehavior::class.java, "swipeDirection") as Int
            // The view slides left by its full width when direction 0 meets RTL or direction 1
            // meets LTR; every other case, including any other direction value, slides it right.
            // Example: width 300, LTR, direction 1 gives an offset of -300.
            val offset = if (direction == 0 && rtl != 0 || direction == 1 && rtl == 0) {
                -view.width
            } else {
                view.width
            }
            // Moving by the full width and clearing alpha finishes the dismissal at once, with no
            // animation, before the listener hears of it.
            view.offsetLeftAndRight(offset)
            view.alpha = 0.0f
            val listener = behavior.listener
            // Without a listener the view is still moved and hidden, and true is still returned.
            if (listener != null) {
                listener.onDismiss(view)
            }
            return true
        }
        return false
    }

    /**
     * Room driver hook whose target must be the SupportSQLiteOpenHelper from the kind 21
     * constructor; name must match the database that helper was built for.
     */
    override fun findEntry(name: String): SQLiteConnection? {
        val holder = this.target as SupportSQLiteOpenHelper
        val databaseName = holder.databaseName
        // A null databaseName means an in-memory helper, which accepts only ":memory:". Any other
        // name goes to Failures.illegalState and, if that returns, to a null result.
        if (databaseName == null) {
            if (name != ":memory:") {
                Failures.illegalState(StringFormatter.format("This driver is configured to open an in-memory database but a file-based named '", name, "' was requested."))
                return null
            }
        } else if (databaseName != name && databaseName.trimEnd('/') != name.trimEnd('/')) {
            throw IllegalArgumentException("This driver is configured to open a database named '" + holder.databaseName + "' but '" + name + "' was requested.")
        }
        // Each call returns a new connection wrapper around the helper's writable database.
        return SupportSQLiteConnection(holder.writableDatabase)
    }

    /**
     * Kind 19 and every other kind forward to a RecyclerHolder (the merged build kept two adapter
     * roles here). While notifications are paused the event is dropped, not queued.
     */
    override fun onRemoved(fromPosition: Int, itemCount: Int) {
        val holder: RecyclerHolder
        when (this.kind.toInt()) {
            19 -> {
                val adapter = this.target as RecyclerHolder
                if (adapter.notificationsPaused) {
                    return
                }
                adapter.notifyItemRangeRemoved(fromPosition, itemCount)
                return
            }
            else -> {
                holder = this.target as RecyclerHolder
                if (holder.notificationsPaused) {
                    return
                }
                holder.notifyItemRangeRemoved(fromPosition, itemCount)
                return
            }
        }
    }

    /**
     * Same routing and pause rule as onRemoved.
     */
    override fun onMoved(fromPosition: Int, toPosition: Int) {
        val holder: RecyclerHolder
        when (this.kind.toInt()) {
            19 -> {
                val adapter = this.target as RecyclerHolder
                if (adapter.notificationsPaused) {
                    return
                }
                adapter.notifyItemMoved(fromPosition, toPosition)
                return
            }
            else -> {
                holder = this.target as RecyclerHolder
                if (holder.notificationsPaused) {
                    return
                }
                holder.notifyItemMoved(fromPosition, toPosition)
                return
            }
        }
    }

    /**
     * Zero velocity does nothing and returns false. Otherwise stopScroll ends any running scroll
     * animation before the new fling, and the velocity is truncated, e.g. 1234.9 becomes 1234.
     */
    override fun flingScroll(f: Float): Boolean {
        if (f != 0.0f) {
            stopScroll()
            (this.target as NestedScrollView).fling(f.toInt())
            return true
        }
        return false
    }

    /**
     * kind 0 serves a BottomNavigationView whose listener fields are private and read by
     * reflection. Every other kind treats target as SharedSlots holding a click listener in its
     * fourth slot.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, menuItem: MenuItem): Boolean {
        return when (this.kind.toInt()) {
            0 -> {
                val bottomNavigationView = this.target as BottomNavigationView
                // This branch handles a tap on the already selected item while a listener is set.
                // Only the settings item goes back to the settings screen (navigateToSetting), and the result is always
                // true.
                if (bottomNavigationView.libraryField(NavigationBarView::class.java, "reselectedListener") != null && menuItem.itemId == bottomNavigationView.selectedItemId) {
                    // The reselect listener must be a SettingNavigationListener, which carries the
                    // activity and NavController used for navigation; any other listener type
                    // throws at this cast.
                    val navigationListener = bottomNavigationView.libraryField(NavigationBarView::class.java, "reselectedListener") as SettingNavigationListener
                    val settingActivity = navigationListener.activity
                    val navController = navigationListener.navController
                    if (menuItem.itemId == R.id.navigation_setting) {
                        settingActivity.navigateToSetting(navController)
                    }
                } else {
                    val listener1 = bottomNavigationView.libraryField(NavigationBarView::class.java, "selectedListener") as NavigationBarView.OnItemSelectedListener?
                    if (listener1 == null || listener1.onNavigationItemSelected(menuItem)) {
                        return false
                    }
                }
                true
            }
            else -> {
                // Returns true whenever a listener exists, whatever the listener itself does.
                val listener = (this.target as SharedSlots).fourth as MenuItem.OnMenuItemClickListener?
                if (listener != null) {
                    listener.onMenuItemClick(menuItem)
                    true
                } else {
                    false
                }
            }
        }
    }

    override fun isReady(): Boolean {
        return true
    }

    /**
     * Runs target, a suspend block, with the collector wrapped together with the caller's
     * coroutine context.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val scopedCollector = ScopedCollector(collector, coroutineContext)
        try {
            val block = this.target as suspend (ScopedCollector) -> Unit
            block(scopedCollector)
        } finally {
            scopedCollector.releaseIntercepted()
        }
    }

    override fun logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Maps the result code to its label for the log; 9 and any code outside the listed ones log an
     * empty message.
     */
    override fun onProfileInstallResult(i: Int, data: Any?) {
        val string: String
        when (i) {
            1 -> {
                string = "RESULT_INSTALL_SUCCESS"
            }

            2 -> {
                string = "RESULT_ALREADY_INSTALLED"
            }

            3 -> {
                string = "RESULT_UNSUPPORTED_ART_VERSION"
            }

            4 -> {
                string = "RESULT_NOT_WRITABLE"
            }

            5 -> {
                string = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            }

            6 -> {
                string = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            }

            7 -> {
                string = "RESULT_IO_EXCEPTION"
            }

            8 -> {
                string = "RESULT_PARSE_EXCEPTION"
            }

            10 -> {
                string = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            }

            11 -> {
                string = "RESULT_DELETE_SKIP_FILE_SUCCESS"
            }

            else -> {
                string = ""
            }
        }
        // Codes 6, 7 and 8 log at error level with data as the Throwable, so data must be a
        // Throwable or null there; every other code logs at debug. After logging, the code is
        // always passed to the ProfileInstallReceiver target, unknown codes included.
        when (i) {
            6, 7, 8 -> {
                Log.e("ProfileInstaller", string, data as Throwable?)
            }

            else -> {
                Log.d("ProfileInstaller", string)
            }
        }
        (this.target as ProfileInstallReceiver).setResultCode(i)
    }

    override fun getVerticalScrollFactor(): Float {
        // getVerticalScrollFactorCompat is private in NestedScrollView, so it is invoked by
        // reflection, and the sign is flipped before returning.
        return -(NestedScrollView::class.java.getDeclaredMethod("getVerticalScrollFactorCompat").also { it.isAccessible = true }.invoke(this.target as NestedScrollView) as Float)
    }

    /**
     * Routed and paused exactly like onRemoved, forwarding the inserted range.
     */
    override fun onInserted(fromPosition: Int, itemCount: Int) {
        val holder: RecyclerHolder
        when (this.kind.toInt()) {
            19 -> {
                val adapter = this.target as RecyclerHolder
                if (adapter.notificationsPaused) {
                    return
                }
                adapter.notifyItemRangeInserted(fromPosition, itemCount)
                return
            }
            else -> {
                holder = this.target as RecyclerHolder
                if (holder.notificationsPaused) {
                    return
                }
                holder.notifyItemRangeInserted(fromPosition, itemCount)
                return
            }
        }
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
    }

    /**
     * target is a PageHintState whose dispatcher's target holds the shared slots: fourth is the
     * lock, third the last concrete event, second the prepend state and first the append state.
     */
    override fun applyPageEvent(event: PageHint) {
        val dispatcher = (this.target as PageHintState).dispatcher
        val slots = dispatcher.target as SharedSlots
        val dl = if (event is PageEventImpl) event else null
        val lock = slots.fourth as ReentrantLock

        try {
            // All slot reads and writes happen under the lock, which is released in finally even
            // if a state update throws.
            lock.lock()

            // Only PageEventImpl events are stored; any other PageHint leaves the previous value
            // in the third slot.
            if (dl != null) {
                slots.third = dl
            }

            val s1 = slots.second as StateHolder2
            val s2 = slots.first as StateHolder2

            // The prepend and append sides are judged independently by HintRules.shouldReplace, so
            // one event may update both, one or neither.
            if (HintRules.shouldReplace(event, s1.primary as PageHint?, LoadKind.PREPEND)) {
                s1.attachWindow(event)
            }

            if (HintRules.shouldReplace(event, s2.primary as PageHint?, LoadKind.APPEND)) {
                s2.attachWindow(event)
            }
        } finally {
            lock.unlock()
        }
    }

    /**
     * mScroller is private, so NestedScrollView's OverScroller is reached by reflection and its
     * animation aborted; flingScroll calls this before every fling.
     */
    override fun stopScroll() {
        ((this.target as NestedScrollView).libraryField(NestedScrollView::class.java, "mScroller") as OverScroller).abortAnimation()
    }

    /**
     * Routed and paused like onRemoved; payload is forwarded unchanged, so the adapter can bind a
     * partial change.
     */
    override fun onChanged(fromPosition: Int, itemCount: Int, payload: Any?) {
        val holder: RecyclerHolder
        when (this.kind.toInt()) {
            19 -> {
                val adapter = this.target as RecyclerHolder
                if (adapter.notificationsPaused) {
                    return
                }
                adapter.notifyItemRangeChanged(fromPosition, itemCount, payload)
                return
            }
            else -> {
                holder = this.target as RecyclerHolder
                if (holder.notificationsPaused) {
                    return
                }
                holder.notifyItemRangeChanged(fromPosition, itemCount, payload)
                return
            }
        }
    }

    /** Runs the scoped task; an abort raised for this holder ends it quietly. */
    suspend fun executeSuspending(collectTarget: FlowTransform) {
        try {
            // coroutineScope waits for the task and every child it starts before returning.
            coroutineScope(SuspendTask(this, null, collectTarget) as suspend CoroutineScope.() -> Any?)
        } catch (abort: AbortFlowException) {
            // Only an abort whose owner is this exact holder is swallowed; one raised for another
            // holder propagates toward its own owner.
            if (abort.owner !== this) {
                throw abort
            }
        }
    }

    /**
     * target must be another DispatchHolder acting as the splitter. The iterator is drained
     * eagerly, each piece is cast to String, and the list is returned read-only.
     */
    fun splitSequence(sequence: CharSequence): List<String> {
        val splitter = this.target as DispatchHolder
        val iterator = SplitIterator(splitter, this, sequence)
        val list = ArrayList<String>()
        while (iterator.hasNext()) {
            list.add(iterator.next() as String)
        }
        return Collections.unmodifiableList(list)
    }
}

/** Reads a field that the served library class keeps to itself; the library roles above need it. */
private fun Any.libraryField(owner: Class<*>, name: String): Any? =
    owner.getDeclaredField(name).also { it.isAccessible = true }.get(this)
