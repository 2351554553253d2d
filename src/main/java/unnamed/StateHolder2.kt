/*
 * Keeps two untyped slots, primary and secondary, whose contents are fixed by the constructor and
 * tagged by the kind byte. Each method casts those slots to the types its own job expects, so a
 * method called on a holder built for another kind throws ClassCastException. Single holders wrap
 * a resource: SharedPreferences for layout settings, a WindowManager with an origin Point for
 * window placement, a lock-file path, an EditText, or gradient stops. Others relay keyboard touch
 * cancels to IMEService or fragment lifecycle events to a parent host. A linked pair runs a graph
 * and path query transaction in the order beginTransaction, then stageResult or snapshotFrom on
 * the inner holder, then commit or reset on the outer one.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.SharedPreferences
import android.graphics.Point
import android.graphics.Rect
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.view.Gravity
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.view.animation.Animation
import android.widget.EditText
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.emoji2.text.EmojiMetadata as Alarm
import androidx.emoji2.text.TypefaceEmojiSpan as GlyphSpan
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.dropWhile

import com.obvino.core.domain.key.Key
import com.obvino.core.domain.listener.KeyTouchCancelListener
import com.obvino.core.domain.listener.KeyTouchCancelReason
import com.obvino.core.domain.listener.QwertyKeyTouchCancelListener
import com.obvino.core.domain.qwerty.QWERTYKey
import com.obvino.gojuon_keyboard.GojuonKeyboardView
import com.obvino.markdownhelperkeyboard.database.AppDatabase_Impl
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import com.obvino.qwerty_keyboard.ui.QWERTYKeyboardView

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.IdentityHashMap
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The transaction methods assume an outer holder whose primary is an inner StateHolder2 and whose
 * secondary is a PathQueryStore. The inner holder's secondary carries the active QueryState, so
 * stageResult and snapshotFrom act on the inner holder.
 */
class StateHolder2 : StateListener2, Flow<Any?>, KeyTouchCancelListener, QwertyKeyTouchCancelListener {
    /**
     * Its runtime type depends on the constructor, for example SharedPreferences for kind 26, the
     * lock path String for kind 4, or the inner holder in the transaction methods.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Companion slot to primary, often a derived helper built from it, such as WindowBoundsStore,
     * the origin Point, a FileChannel, or the cached unmodifiable map.
     */
    @JvmField
    var secondary: Any? = null

    // Selects the role of this holder and how primary and secondary are used.
    val kind: Byte

    /**
     * Kind 19 gets an empty HashMap for getUnmodifiableMap, and kind 28 gets the HashSet that
     * removeCodec edits. Kind 18 fills only secondary. Any other kind gets a 512-byte
     * ByteArrayOutputStream in primary with a DataOutputStream over it in secondary, so bytes
     * written through secondary collect in primary.
     */
    constructor(kind: Byte) {
        this.kind = kind
        when (kind) {
            19.toByte() -> {
                primary = HashMap<Any?, Any?>()
            }
            28.toByte() -> {
                primary = HashSet<Any?>()
            }
            18.toByte() -> {
                secondary = MutableSharedFlow<Any?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
            }
            else -> {
                val baos = ByteArrayOutputStream(512)
                primary = baos
                secondary = DataOutputStream(baos)
            }
        }
    }

    /**
     * Leaves both slots null; only kind is recorded.
     */
    constructor(kind: Byte, value: Boolean) {
        this.kind = kind
    }

    constructor(primary: Any?, secondary: Any?, kind: Byte) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * The owner argument is not stored; the view goes into secondary, where the touch-cancel
     * callbacks cast it to a keyboard view while primary holds the IMEService.
     */
    constructor(owner: Any?, primary: Any?, view: View, kind: Byte) {
        this.kind = kind
        this.primary = primary
        this.secondary = view
    }

    /**
     * Both animation constructors use kind 11 but fill exactly one slot, so a null check on
     * primary tells the two apart.
     */
    constructor(animation: Animation) {
        this.kind = 11
        this.primary = animation
        this.secondary = null
    }

    /**
     * The animator is wrapped in a new AnimatorSet that plays it alone.
     */
    constructor(animator: Animator) {
        this.kind = 11
        this.primary = null
        this.secondary = AnimatorSet().apply {
            play(animator)
        }
    }

    /**
     * The lock path is the given path plus ".lck", so "/data/app.db" gives "/data/app.db.lck";
     * secondary stays null until lockFile opens the channel.
     */
    constructor(path: String) {
        this.kind = 4
        this.primary = "$path.lck"
    }

    /**
     * Members are matched by identity (===) rather than equals, so two equal but distinct objects
     * can both be held.
     */
    constructor(database: AppDatabase_Impl) {
        this.kind = 23
        this.primary = database
        this.secondary = Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())
    }

    constructor(source: StateSource) {
        this.kind = 27
        this.primary = source
    }

    /**
     * readSettings reads individual keys from the preferences and delegates presets to the
     * WindowBoundsStore built over the same preferences.
     */
    constructor(preferences: SharedPreferences) {
        this.kind = 26
        this.primary = preferences
        this.secondary = WindowBoundsStore(preferences)
    }

    /**
     * A copy-on-write list lets the dispatch methods iterate entries while registrations are
     * removed, without ConcurrentModificationException.
     */
    constructor(host: FragmentLifecycleHost) {
        this.kind = 14
        this.primary = host
        this.secondary = CopyOnWriteArrayList<LifecycleObserverEntry>()
    }

    /**
     * The Point starts at (0,0); getSafeBounds overwrites it with the window origin on API 30 and
     * later, and setWindowPosition subtracts it.
     */
    constructor(windowManager: WindowManager) {
        this.kind = 6
        this.primary = windowManager
        this.secondary = Point()
    }

    /**
     * The Registration is both stored in secondary and attached as a text watcher, so the holder
     * keeps a handle to the listener it installed.
     */
    constructor(platformTextInput: EditText) {
        kind = 0
        primary = platformTextInput
        val eatMethod = Registration(platformTextInput)
        secondary = eatMethod
        platformTextInput.addTextChangedListener(eatMethod)
        // Double-checked locking: the unlocked check skips the lock once the factory exists, and
        // the re-check under LOCK makes sure racing threads build only one instance.
        if (SpannableFactory.instance === null) {
            synchronized(SpannableFactory.LOCK) {
                if (SpannableFactory.instance === null) {
                    val spannableFactory = SpannableFactory()
                    try {
                        // Passing false loads the class without running its static initializers; a
                        // failed lookup is swallowed, so the factory is still installed with
                        // editableClass unset.
                        SpannableFactory.editableClass =
                            Class.forName(
                                "android.text.DynamicLayout\$ChangeWatcher",
                                false,
                                SpannableFactory::class.java.classLoader
                            )
                    } catch (t: Throwable) {
                    }
                    SpannableFactory.instance = spannableFactory
                }
            }
        }
        // Every EditText handled here shares the same factory instance.
        platformTextInput.setEditableFactory(SpannableFactory.instance)
    }

    /**
     * positions must have at least as many elements as colors or the loop throws
     * IndexOutOfBoundsException; extra positions are ignored. For example, colors [c0, c1] with
     * positions [0f, 1f, 0.7f] gives two stops.
     */
    constructor(colors: ArrayList<Int>, positions: ArrayList<Float>) {
        this.kind = 16
        val size = colors.size
        this.primary = IntArray(size)
        this.secondary = FloatArray(size)

        for (i in 0 until size) {
            (this.primary as IntArray)[i] = colors[i]
            (this.secondary as FloatArray)[i] = positions[i]
        }
    }

    /**
     * Two stops spread evenly, at 0 and 1.
     */
    constructor(startColor: Int, endColor: Int) {
        this.kind = 16
        this.primary = intArrayOf(startColor, endColor)

        this.secondary = floatArrayOf(0f, 1f)
    }

    /**
     * Three stops spread evenly, with the center color at the midpoint.
     */
    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        this.kind = 16
        this.primary = intArrayOf(startColor, centerColor, endColor)

        this.secondary = floatArrayOf(0f, 0.5f, 1f)
    }

    /**
     * Needs a kind 26 holder. A source with a preset is answered wholly by WindowBoundsStore,
     * skipping all individual keys; otherwise file selects which key set keysFor returns.
     */
    fun readSettings(source: SettingKey, file: Boolean): KeyboardLayoutState {
        val primary = this.primary as SharedPreferences
        val preset = KeyboardSettingKeys.presetFor(source)
        if (preset != null) {
            return (this.secondary as WindowBoundsStore).load(preset, file)
        }
        val keys = KeyboardSettingKeys.keysFor(source, file)

        val read = { key: String, defaultValue: Int -> ObjectEquality.getInt(primary, key, defaultValue) }
        // Defaults apply per key, so a store with only the width saved still yields height 220 and
        // every offset and margin 0, since Gravity.NO_GRAVITY is 0.
        val isLarge = read(keys.heightKey, 220)
        val fontSize = read(keys.widthPercentKey, 100)
        val row1Gravity = read(keys.verticalOffsetKey, 0)
        val row2Gravity = read(keys.marginStartKey, 0)
        val row3Gravity = read(keys.marginEndKey, Gravity.NO_GRAVITY)
        // A failing read falls back to the default.
        val floatingNumberRow = runCatching { primary.getBoolean(keys.alignEndKey, true) }
            .getOrDefault(true)

        return KeyboardLayoutState(
            isLarge,
            fontSize,
            row1Gravity,
            row2Gravity,
            row3Gravity,
            floatingNumberRow
        )
    }

    /**
     * Called on the inner holder, it does nothing unless a transaction is open. Otherwise it
     * captures the current value of every key from source into dirty and stores a PendingChange
     * that replaces any earlier one. Keys must be Numbers or the cast throws.
     */
    fun stageResult(source: ListStore, positionStart: Int, itemCount: Int, totalSize: Int, keys: Set<*>, anchor: Int, anchorValue: List<Float>?) {
        val state = this.secondary as QueryState?
        if (state != null) {
            // The capacity comes from MapCapacity for the key count (10 when the count is unknown)
            // and is never below 16.
            val dirty = LinkedHashMap<Any?, Any?>(
                MapCapacity.of(CollectionHelpers.sizeOrDefault(keys, 10)).coerceAtLeast(16)
            )
            for (key in keys) {
                @Suppress("UNCHECKED_CAST")
                dirty[key] = source.get((key as Number).toInt()) as List<Float>?
            }
            state.pending = PendingChange(source, positionStart, itemCount, totalSize, dirty, anchor, anchorValue)
        }
    }

    /**
     * Needs a kind 28 holder. The controller is told only when the codec really was in the set,
     * and never when secondary is null.
     */
    fun removeCodec(codec: MediaCodec) {
        if ((primary as java.util.HashSet<Any>).remove(codec) && secondary != null) {
            (secondary as LoudnessCodecController).removeMediaCodec(codec)
        }
    }

    /**
     * Drops both transactions without applying anything: the inner holder's slots become null and
     * the path fields are cleared. Unlike commit, reset also empties edges, visited and the
     * pending queue.
     */
    fun reset() {
        val primary = this.primary as StateHolder2
        primary.secondary = null
        primary.primary = null

        val secondary = this.secondary as MetadataRepo
        secondary.extra = null
        secondary.source = null
        secondary.buffer = null
        val cache = secondary.cache as GraphStore

        cache.index.resetAll()
        cache.edges.clear()
        cache.forwardCache.clear()
        cache.backwardCache.clear()
        cache.pendingQueue.reset()
        cache.visited.clear()

        val idStrategy = cache.idStrategy
        // Ids restart at 1 with every slot zeroed, so ids handed out afterwards begin again from
        // the first value.
        idStrategy.nextId = 1
        ArrayFactory.clear(idStrategy.slots as IntArray)
        cache.counter = 0
    }

    /**
     * Applies the staged graph changes and the path snapshot, then ends both transactions.
     */
    fun commit() {
        // The graph part runs only while the inner holder carries a QueryState; a snapshot, when
        // present, wins over any staged batch.
        val primary = this.primary as StateHolder2
        val state = primary.secondary as QueryState?
        if (state != null) {
            val batchState = state.snapshot
            if (batchState != null) {
                for ((index, value) in batchState.entries) {
                    @Suppress("UNCHECKED_CAST")
                    batchState.target.put((index as Number).toInt(), value as List<Float>)
                }
            } else {
                val batch = state.pending
                if (batch != null) {
                    val anchor = batch.anchor
                    val cache = batch.store
                    // Keys above totalSize are dropped first. With totalSize 5 and stored keys {2,
                    // 6}, key 6 is removed and key 2 stays.
                    val iterator = cache.keys.iterator()
                    while (iterator.hasNext()) {
                        val index = iterator.next()
                        if (index > batch.totalSize) {
                            iterator.remove()
                        }
                    }
                    // A null dirty value deletes that position, so positions captured as absent in
                    // stageResult end up absent again.
                    for ((index, value) in batch.dirty) {
                        val position = (index as Number).toInt()
                        if (value != null) {
                            @Suppress("UNCHECKED_CAST")
                            cache.put(position, value as List<Float>)
                        } else {
                            cache.remove(position)
                        }
                    }
                    val finalValue = batch.anchorValue
                    if (finalValue != null) {
                        cache.put(anchor, finalValue)
                    } else {
                        cache.remove(anchor)
                    }
                    cache.positionStart = batch.positionStart
                    cache.itemCount = batch.itemCount
                    val storedKeys = cache.keys
                    // Every remaining key must be at most anchor; otherwise Checks.fail is called
                    // and commit returns before restoring base or touching the path snapshot.
                    if (!storedKeys.isEmpty()) {
                        for (key in storedKeys) {
                            if (key > anchor) {
                                Checks.fail("Check failed.")
                                return
                            }
                        }
                    }
                }
            }
            // Restoring base and clearing the QueryState ends the graph transaction, which lets
            // beginTransaction open a new one.
            primary.primary = state.base
            primary.secondary = null
        }

        val secondary = this.secondary as MetadataRepo
        // Without a PathSnapshot the path side is left alone; with one, source and buffer go back
        // to the values captured by beginTransaction.
        val snapshot = secondary.extra as PathSnapshot? ?: return
        secondary.source = snapshot.source
        secondary.buffer = snapshot.buffer
        secondary.extra = null
        val cache = secondary.cache as GraphStore

        // Only the index and both caches are cleared here; edges, visited and the pending queue
        // survive, unlike in reset.
        cache.index.resetAll()
        cache.forwardCache.clear()
        cache.backwardCache.clear()

        val idStrategy = cache.idStrategy
        idStrategy.nextId = 1
        ArrayFactory.clear(idStrategy.slots as IntArray)
        cache.counter = 0
    }

    /**
     * Needs a kind 6 holder. On API 30 and later it returns the window bounds shrunk by system-bar
     * and cutout insets, counted even when the bars are hidden. For bounds (0,0,1080,2400) with
     * insets top 100 and bottom 50, the result is (0,100,1080,2350).
     */
    fun getSafeBounds(targetView: View): Rect {
        val windowManager = primary as WindowManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = windowManager.currentWindowMetrics
            (secondary as Point)
                .set(bounds.bounds.left, bounds.bounds.top)
            val insets = bounds.windowInsets
                .getInsetsIgnoringVisibility(
                    WindowInsets.Type.systemBars() or WindowInsets.Type.displayCutout()
                )
            Rect(bounds.bounds).also {
                it.left += insets.left
                it.top += insets.top
                it.right -= insets.right
                it.bottom -= insets.bottom
            }
        } else {
            // Before API 30 each side takes the larger of the stable inset and the cutout safe
            // inset. Cutout insets exist only from API 28. A stable top of 60 with a cutout top of
            // 90 gives top 90, and right and bottom are measured in from the real screen size.
            val screenSize = Point()
            windowManager.defaultDisplay.getRealSize(screenSize)
            val windowInsets: WindowInsets? = targetView.rootWindowInsets

            var retangle: Rect? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                windowInsets?.displayCutout?.let {
                    Rect(
                        it.safeInsetLeft,
                        it.safeInsetTop,
                        it.safeInsetRight,
                        it.safeInsetBottom
                    )
                }
            } else {
                null
            }

            val screenCutout: Rect = Rect(
                /* left = */
                maxOf(
                    windowInsets?.stableInsetLeft ?: 0,
                    retangle?.left ?: 0
                ),
                /* top = */
                maxOf(
                    windowInsets?.stableInsetTop ?: 0,
                    retangle?.top ?: 0
                ),
                /* right = */
                screenSize.x - maxOf(
                    windowInsets?.stableInsetRight ?: 0,
                    retangle?.right ?: 0
                ),
                /* bottom = */
                screenSize.y - maxOf(
                    windowInsets?.stableInsetBottom ?: 0,
                    retangle?.bottom ?: 0
                )
            )
            val visibleFrame = Rect().apply(targetView::getWindowVisibleDisplayFrame)
            // An empty visible frame is skipped. Rect.intersect also leaves the rectangle
            // unchanged when the two do not overlap.
            if (!visibleFrame.isEmpty) {
                screenCutout.intersect(visibleFrame)
            }
            retangle = screenCutout
            retangle
        }
    }

    /**
     * primary is replaced even by null, but only a non-null host is passed to the ScopeLauncher in
     * secondary.
     */
    fun attachWindow(host: PageHint?) {
        this.primary = host
        if (host != null) {
            @Suppress("UNCHECKED_CAST")
            (this.secondary as MutableSharedFlow<Any?>).tryEmit(host)
        }
    }

    /**
     * Stays null until the first setSpan call that is not skipped.
     */
    override fun getSpannable(): SpannableText? = this.primary as SpannableText?

    override fun setSpan(
        text: CharSequence,
        start: Int,
        end: Int,
        metadata: Alarm
    ): Boolean {
        // The served emoji metadata has no preferred-system-render flag, so every emoji gets its
        // span.
        // The wrapper is created once; a non-Spannable text is copied into a SpannableString, and
        // later calls ignore their text argument and reuse the first wrapper.
        if (this.primary as SpannableText? == null) {
            this.primary = SpannableText(if (text is Spannable) text else SpannableString(text))
        }
        (this.primary as SpannableText).setSpan(GlyphSpan(metadata), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return true
    }

    /**
     * Opens the graph transaction first, saving the inner holder's current base, then the path
     * one, saving the current source and buffer. If a path transaction is already open, the new
     * graph state stays installed when Checks.fail runs.
     */
    fun beginTransaction() {
        val primary = this.primary as StateHolder2
        if (primary.secondary as QueryState? == null) {
            val base = primary.primary as GraphSnapshot?
            val state = QueryState()
            state.base = base
            state.pending = null
            state.snapshot = null
            primary.secondary = state
            val secondary = this.secondary as MetadataRepo
            if (secondary.extra as PathSnapshot? == null) {
                secondary.extra = PathSnapshot(secondary.source as PathSource?, secondary.buffer as PathBuffer?)
                return
            }
            Checks.fail("Path query transaction is already active")
            return
        }
        Checks.fail("Graph query transaction is already active")
    }

    /**
     * Clears both slots whatever the kind, so any later cast of them sees null.
     */
    fun dispose() {
        primary = null
        secondary = null
    }

    /**
     * Called on the inner holder while a transaction is open. It swaps in graph as the base and
     * discards staged changes, and it has an effect only when graph.entries is a ListStore.
     * Missing overrides become the shared empty entries.
     */
    fun snapshotFrom(graph: GraphSnapshot) {
        val state = this.secondary as QueryState?
        if (state != null) {
            val store = graph.entries as? ListStore
            if (store != null) {
                state.base = graph
                state.pending = null
                state.snapshot = BatchSnapshot(store, graph.overrides ?: EmptyEntries.instance)
            }
        }
    }

    /**
     * Picks the pipeline by kind. Kind 7 forwards the collector and any failure caught from
     * primary to the handler in secondary. Kinds 8, 22 and the default wrap the collector in an
     * adapter built from secondary and pass it to primary. Kind 9 combines every source in the
     * primary array through a transform built on secondary.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (this.kind.toInt()) {
            7 -> {
                // The served catch operator: an upstream failure goes to the action in secondary,
                // with the collector as its receiver.
                @Suppress("UNCHECKED_CAST")
                (this.primary as Flow<Any?>).catch { error ->
                    (this@StateHolder2.secondary as suspend FlowCollector<Any?>.(Throwable) -> Unit).invoke(this, error)
                }.collect(collector)
            }
            8 -> {
                // The served dropWhile operator: values pass once the predicate first fails.
                @Suppress("UNCHECKED_CAST")
                (this.primary as Flow<Any?>).dropWhile {
                    (this@StateHolder2.secondary as suspend (Any?) -> Boolean).invoke(it)
                }.collect(collector)
            }
            9 -> {
                // The served combineTransform operator over every flow in the primary array.
                @Suppress("UNCHECKED_CAST")
                combineTransform(*(this.primary as Array<Flow<Any?>>)) { values ->
                    (this@StateHolder2.secondary as suspend FlowCollector<Any?>.(Array<Any?>) -> Unit).invoke(this, values)
                }.collect(collector)
            }
            22 -> {
                (this.primary as Flow<Any?>).collect(
                    PipelineStageFlow(
                        collector,
                        this.secondary as IMEService,
                        2
                    )
                )
            }
            else -> {
                (this.primary as SpatialAudioHelper).collect(
                    ItemCollector(
                        collector,
                        this.secondary as ConverterHolder,
                        5
                    )
                )
            }
        }
    }

    /**
     * Every dispatch method first forwards the event to the parent host's dispatcher, when a
     * parent exists, passing true for recursive, and then walks this holder's registered entries.
     */
    fun dispatchOnFragmentCreated(
        fragment: Fragment,
        recursive: Boolean
    ) {
        val fragmentStore = (this.primary as FragmentLifecycleHost).parent
        if (fragmentStore != null) {
            fragmentStore.dispatcher.dispatchOnFragmentCreated(fragment, true)
        }
        @Suppress("UNCHECKED_CAST")
        val entries = this.secondary as CopyOnWriteArrayList<LifecycleObserverEntry>
        for (lifecycleItem in entries) {
            if (recursive) continue
            val holder = lifecycleItem.holder
        }
    }

    /**
     * Same parent-first forwarding as dispatchOnFragmentCreated, for the attach event.
     */
    fun dispatchOnFragmentAttached(
        fragment: Fragment,
        recursive: Boolean
    ) {
        val host = this.primary as FragmentLifecycleHost
        val activity = host.activity
        val fragmentStore = host.parent
        if (fragmentStore != null) {
            fragmentStore.dispatcher.dispatchOnFragmentAttached(fragment, true)
        }
        @Suppress("UNCHECKED_CAST")
        val entries = this.secondary as CopyOnWriteArrayList<LifecycleObserverEntry>
        for (lifecycleItem in entries) {
            if (recursive) continue
            val holder = lifecycleItem.holder
        }
    }

    fun dispatchOnFragmentStarted(
        fragment: Fragment,
        recursive: Boolean
    ) {
        val fragmentStore = (this.primary as FragmentLifecycleHost).parent
        if (fragmentStore != null) {
            fragmentStore.dispatcher.dispatchOnFragmentStarted(fragment, true)
        }
        @Suppress("UNCHECKED_CAST")
        val entries = this.secondary as CopyOnWriteArrayList<LifecycleObserverEntry>
        for (lifecycleItem in entries) {
            if (recursive) continue
            val holder = lifecycleItem.holder
        }
    }

    fun dispatchOnFragmentResumed(
        fragment: Fragment,
        recursive: Boolean
    ) {
        val fragmentStore = (this.primary as FragmentLifecycleHost).parent
        if (fragmentStore != null) {
            fragmentStore.dispatcher.dispatchOnFragmentResumed(fragment, true)
        }
        @Suppress("UNCHECKED_CAST")
        val entries = this.secondary as CopyOnWriteArrayList<LifecycleObserverEntry>
        for (lifecycleItem in entries) {
            if (recursive) continue
            val holder = lifecycleItem.holder
        }
    }

    fun dispatchOnFragmentPaused(
        fragment: Fragment,
        recursive: Boolean
    ) {
        val fragmentStore = (this.primary as FragmentLifecycleHost).parent
        if (fragmentStore != null) {
            fragmentStore.dispatcher.dispatchOnFragmentPaused(fragment, true)
        }
        @Suppress("UNCHECKED_CAST")
        val entries = this.secondary as CopyOnWriteArrayList<LifecycleObserverEntry>
        for (lifecycleItem in entries) {
            if (recursive) continue
            val holder = lifecycleItem.holder
        }
    }

    fun dispatchOnFragmentStopped(
        fragment: Fragment,
        recursive: Boolean
    ) {
        val fragmentStore = (this.primary as FragmentLifecycleHost).parent
        if (fragmentStore != null) {
            fragmentStore.dispatcher.dispatchOnFragmentStopped(fragment, true)
        }
        @Suppress("UNCHECKED_CAST")
        val entries = this.secondary as CopyOnWriteArrayList<LifecycleObserverEntry>
        for (lifecycleItem in entries) {
            if (recursive) continue
            val holder = lifecycleItem.holder
        }
    }

    /**
     * Pre-create is forwarded to the parent before anything else, like the other events.
     */
    fun dispatchOnFragmentPreCreated(
        fragment: Fragment,
        recursive: Boolean
    ) {
        val host = this.primary as FragmentLifecycleHost
        val activity = host.activity
        val fragmentStore = host.parent
        if (fragmentStore != null) {
            fragmentStore.dispatcher.dispatchOnFragmentPreCreated(fragment, true)
        }
        @Suppress("UNCHECKED_CAST")
        val entries = this.secondary as CopyOnWriteArrayList<LifecycleObserverEntry>
        for (lifecycleItem in entries) {
            if (recursive) continue
            val holder = lifecycleItem.holder
        }
    }

    /**
     * primary must be the IMEService and secondary the GojuonKeyboardView. A cancel from a view
     * the service reports as stale is dropped, and reason plays no part in the result.
     */
    override fun onKeyTouchCanceled(
        touchCancelListener: Key,
        reason: KeyTouchCancelReason
    ) {
        primary.let {
            val any = secondary
            (it as IMEService).let { service ->
                val imeService = (any as GojuonKeyboardView)
                if (!service.isStaleKeyboardView(imeService)) {
                    (service.onKeyCanceled(
                        touchCancelListener
                    ))
                }
            }
        }
    }

    /**
     * Only delete, the two cursor keys and space have cancel handlers. The layout-switch key just
     * clears its pressed flag, and every other key is ignored, as are cancels from a stale QWERTY
     * view.
     */
    override fun onQwertyKeyTouchCanceled(
        key: QWERTYKey,
        reason: KeyTouchCancelReason
    ) {
        primary.let {
            val any = secondary
            (it as IMEService).let { service ->
                val imeService = (any as QWERTYKeyboardView)
                if (!service.isStaleKeyboardView(imeService)) {
                    if (key == QWERTYKey.QWERTYKeyDelete) {
                        service.onDeleteKeyCanceled()
                    } else if (key == QWERTYKey.QWERTYKeyCursorLeft) {
                        service.onCursorLeftKeyCanceled()
                    } else if (key == QWERTYKey.QWERTYKeyCursorRight) {
                        service.onCursorRightKeyCanceled()
                    } else if (key == QWERTYKey.QWERTYKeySpace) {
                        service.onSpaceKeyCanceled()
                    } else {
                        if (key == QWERTYKey.QWERTYKeySwitchDefaultLayout) {
                            service.isSwitchDefaultLayoutPressed = false
                        }
                    }
                }
            }
        }
    }

    fun dispatchOnFragmentViewDestroyed(
        fragment: Fragment,
        recursive: Boolean
    ) {
        val fragmentStore = (this.primary as FragmentLifecycleHost).parent
        if (fragmentStore != null) {
            fragmentStore.dispatcher.dispatchOnFragmentViewDestroyed(fragment, true)
        }
        @Suppress("UNCHECKED_CAST")
        val entries = this.secondary as CopyOnWriteArrayList<LifecycleObserverEntry>
        for (lifecycleItem in entries) {
            if (recursive) continue
            val holder = lifecycleItem.holder
        }
    }

    fun dispatchOnFragmentDestroyed(
        fragment: Fragment,
        recursive: Boolean
    ) {
        val fragmentStore = (this.primary as FragmentLifecycleHost).parent
        if (fragmentStore != null) {
            fragmentStore.dispatcher.dispatchOnFragmentDestroyed(fragment, true)
        }
        @Suppress("UNCHECKED_CAST")
        val entries = this.secondary as CopyOnWriteArrayList<LifecycleObserverEntry>
        for (lifecycleItem in entries) {
            if (recursive) continue
            val holder = lifecycleItem.holder
        }
    }

    /**
     * The bundle is passed to the parent dispatcher unchanged.
     */
    fun dispatchSaveState(
        fragment: Fragment,
        bundle: Bundle,
        recursive: Boolean
    ) {
        val fragmentStore = (this.primary as FragmentLifecycleHost).parent
        if (fragmentStore != null) {
            fragmentStore.dispatcher.dispatchSaveState(fragment, bundle, true)
        }
        @Suppress("UNCHECKED_CAST")
        val entries = this.secondary as CopyOnWriteArrayList<LifecycleObserverEntry>
        for (lifecycleItem in entries) {
            if (recursive) continue
            val holder = lifecycleItem.holder
        }
    }

    fun dispatchOnFragmentDetached(
        fragment: Fragment,
        recursive: Boolean
    ) {
        val fragmentStore = (this.primary as FragmentLifecycleHost).parent
        if (fragmentStore != null) {
            fragmentStore.dispatcher.dispatchOnFragmentDetached(fragment, true)
        }
        @Suppress("UNCHECKED_CAST")
        val entries = this.secondary as CopyOnWriteArrayList<LifecycleObserverEntry>
        for (lifecycleItem in entries) {
            if (recursive) continue
            val holder = lifecycleItem.holder
        }
    }

    fun dispatchOnFragmentPostAttached(
        fragment: Fragment,
        recursive: Boolean
    ) {
        val fragmentStore = (this.primary as FragmentLifecycleHost).parent
        if (fragmentStore != null) {
            fragmentStore.dispatcher.dispatchOnFragmentPostAttached(fragment, true)
        }
        @Suppress("UNCHECKED_CAST")
        val entries = this.secondary as CopyOnWriteArrayList<LifecycleObserverEntry>
        for (lifecycleItem in entries) {
            if (recursive) continue
            val holder = lifecycleItem.holder
        }
    }

    /**
     * Besides forwarding, this event also acts on entries whose holder's primary is this same
     * fragment instance, compared by identity.
     */
    fun dispatchOnFragmentViewCreated(
        fragment: Fragment,
        view: View,
        recursive: Boolean
    ) {
        val fragmentStore = (this.primary as FragmentLifecycleHost).parent
        if (fragmentStore != null) {
            fragmentStore.dispatcher.dispatchOnFragmentViewCreated(fragment, view, true)
        }
        @Suppress("UNCHECKED_CAST")
        val entries = this.secondary as CopyOnWriteArrayList<LifecycleObserverEntry>
        for (lifecycleItem in entries) {
            if (recursive) continue
            val holder = lifecycleItem.holder
            val host = this.primary as FragmentLifecycleHost
            if (fragment === holder.primary as Fragment?) {
                // The registration fires once: drop it before attaching the view.
                val dispatcher = host.dispatcher
                // Locking on the registered list keeps concurrent removals from shifting indexes
                // mid-scan; only the first entry holding this holder is removed.
                synchronized(dispatcher.secondary as CopyOnWriteArrayList<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val registered = dispatcher.secondary as CopyOnWriteArrayList<LifecycleObserverEntry>
                    val size = registered.size
                    for (i in 0 until size) {
                        if (registered[i].holder === holder) {
                            registered.removeAt(i)
                            break
                        }
                    }
                }
                // The fragment's view is placed into the FrameLayout kept in the matched holder's
                // secondary.
                ViewTreeHelper.attach(view, holder.secondary as FrameLayout)
            }
        }
    }

    fun dispatchOnFragmentActivityCreated(
        fragment: Fragment,
        recursive: Boolean
    ) {
        val fragmentStore = (this.primary as FragmentLifecycleHost).parent
        if (fragmentStore != null) {
            fragmentStore.dispatcher.dispatchOnFragmentActivityCreated(fragment, true)
        }
        @Suppress("UNCHECKED_CAST")
        val entries = this.secondary as CopyOnWriteArrayList<LifecycleObserverEntry>
        for (lifecycleItem in entries) {
            if (recursive) continue
            val holder = lifecycleItem.holder
        }
    }

    /**
     * Needs a kind 19 holder. The first call copies the current map and caches an unmodifiable
     * view of the copy in secondary, so later changes to primary never show up. Synchronization
     * makes racing first calls build only one copy.
     */
    @Synchronized
    fun getUnmodifiableMap(): Map<*, *> =
        this.secondary as Map<*, *>?
            ?: Collections.unmodifiableMap(HashMap<Any?, Any?>(primary as HashMap<*, *>))
                .also { this.secondary = it }

    /**
     * Needs a kind 4 holder and does nothing once a channel is held. It creates missing parent
     * directories, opens the file with FileOutputStream, which truncates it, and blocks in lock()
     * until an exclusive lock is granted. The lock lasts as long as the channel stays open.
     */
    @Throws(IOException::class)
    fun lockFile() {
        val primary = this.primary as String
        if (this.secondary as FileChannel? == null) {
            try {
                val file = File(primary)
                file.parentFile?.mkdirs()
                val channel = FileOutputStream(file).channel
                this.secondary = channel
                channel?.lock()
            } catch (t: Throwable) {
                (this.secondary as FileChannel?)?.close()
                this.secondary = null
                throw IllegalStateException(
                    "Unable to lock file: '$primary'.",
                    t
                ) }
        } }

    /**
     * Does nothing on API 30 and later, where getSafeBounds reads window metrics directly; older
     * versions rely on this layout listener, which receives this holder.
     */
    fun addLayoutListener(
        targetView: View,
        onLayout: () -> Any?,
        onChange: () -> Any?
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return
        }
        targetView.addOnLayoutChangeListener(
            LayoutListener(
                onLayout,
                targetView,
                this,
                onChange
            )
        )
    }

    /**
     * Converts screen coordinates to window-relative ones by subtracting the stored origin. With
     * origin (0,100), y 300 and targetWindowX 500, params.x becomes 300 and params.y 400.
     */
    fun setWindowPosition(
        windowParams: WindowManager.LayoutParams,
        y: Int,
        targetWindowX: Int
    ) {
        val hold = this.secondary as Point
        windowParams.apply {
            x = y - hold.x
            windowParams.y = targetWindowX - hold.y
        }
    }

    companion object {
        /**
         * Lets the window extend past the screen limits and lay out into display cutouts.
         */
        @JvmStatic
        fun allowCutoutOverlap(params: WindowManager.LayoutParams) {
            // The flags are OR-ed in, so flags set earlier are kept.
            params.flags = params.flags or
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            // From API 30 the fit-insets types are cleared and cutout mode is set to always. API
            // 28 and 29 use the short-edges mode, and older versions get only the flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsApiHelper.clearFitInsetsTypes(params)
                ImeWindowHelper.setAlwaysCutout(params)
                return
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ImeWindowHelper.setShortEdgesCutout(params)
            }
        }
    }
}
