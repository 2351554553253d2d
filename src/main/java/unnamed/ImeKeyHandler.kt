package unnamed

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ClipDescription
import android.content.ComponentName
import android.content.Context
import android.database.Cursor
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.PersistableBundle
import android.os.Trace
import android.text.Editable
import android.text.Selection
import android.util.Base64
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import com.emysti.edou.R
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.obvino.core.domain.key.Key
import com.obvino.core.domain.listener.LongPressListener
import com.obvino.gojuon_keyboard.GojuonKeyboardView
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import java.io.EOFException
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.ArrayDeque
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.regex.Pattern
import java.util.zip.Adler32
import androidx.room.coroutines.createFlow
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.core.widgets.ConstraintWidget as LayoutWidget
import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer as WidgetContainer
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure.Measure as MeasureState
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure.Measurer as WidgetMeasurer
import androidx.emoji2.text.EmojiSpan as GlyphSpan
import androidx.startup.Initializer as ComponentInitializer
import androidx.startup.StartupException as AppRuntimeException
import androidx.tracing.Trace as TraceUtils
import com.google.android.datatransport.Priority as UploadPriority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig.Flag as JobFlag
import com.google.android.datatransport.runtime.util.PriorityMapping as PriorityCodec
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow as FlowSource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.sync.Mutex as SuspendMutex
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow as OverflowPolicy
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import android.view.inputmethod.InputConnection as BatchEditTarget
import androidx.core.view.MenuProvider as MenuItemProvider

class ImeKeyHandler : FlowSource<Any?>, LongPressListener, ContentInfoImpl {
    @JvmField var store: Any? = null
    @JvmField var source: Any? = null
    @JvmField var target: Any? = null
    /**
     * first, second and third are plain aliases for source, target and store, so writing either
     * name changes the same field.
     */
    var third: Any? get() = store; set(value) { store = value }
    var first: Any? get() = source; set(value) { source = value }
    var second: Any? get() = target; set(value) { target = value }

    /**
     * Valid only when first and second hold flows and third holds a two-argument suspend
     * transform. Once both flows have emitted, each new emission from either one sends the
     * transform of their latest values to the collector.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val flows = arrayOf(first as FlowSource<Any?>, second as FlowSource<Any?>)
        combine(flows[0], flows[1], third as suspend (Any?, Any?) -> Any?).collect(collector)
    }

    /**
     * Conversion role: the engine goes in first and a fresh mutex in second, which convert locks
     * around every request. third is a SessionNode only for INCREMENTAL_SESSION. For any other
     * mode it stays null, and convert then skips every begin, cancel, failure and clearing call.
     */
    constructor(engine: ConversionEngine, mode: SessionMode) {
        first = engine
        second = SuspendMutex()
        var session: SessionNode? = null
        if (mode == SessionMode.INCREMENTAL_SESSION) {
            // Both properties must already be initialised for an incremental session.
            engine.graphBuilder
            val primary = SessionNode(17.toByte(), false)
            engine.findPath
            val holder = ValueHolder(3.toByte())
            session = SessionNode(primary, holder, 24.toByte())
        }
        third = session
    }

    /**
     * The ViewGroup is not stored; only the three views land in first, second and third, in
     * argument order.
     */
    constructor(group: ViewGroup, view: View, view1: View, view2: View) {
        first = view
        second = view1
        third = view2
    }

    /**
     * Only first is set; second and third stay null.
     */
    constructor(o1: Any?) {
        first = o1
    }

    /**
     * The context goes to third, which is where showPromptEditor and the startup methods read it.
     */
    constructor(context: Context, o1: Any?, o2: Any?) {
        third = context
        first = o1
        second = o2
    }

    /**
     * Stores three values in argument order. The ContentInfoImpl getters read first as the content
     * Uri, second as the ClipDescription and third as the link Uri.
     */
    constructor(o1: Any?, o2: Any?, o3: Any?) {
        first = o1
        second = o2
        third = o3
    }

    /**
     * Clipboard role: third becomes a Room flow over the clipboard_history table that runs
     * ClipboardQuery on the DAO's database outside a transaction. Nothing is queried until that
     * cold flow is collected.
     */
    constructor(dao: StateHolder, contentStore: ClipboardContentStore) {
        first = dao
        second = contentStore
        third = createFlow(dao.database, false, arrayOf("clipboard_history"), ClipboardQuery(dao, 1.toByte()))
    }

    /** The clipboard repository's DAO and content store. */
    val historyDao: Any? get() = first
    val contentStore: Any? get() = second
    val dao: StateHolder get() = first as StateHolder
    val storage: ClipboardContentStore get() = second as ClipboardContentStore

    /** The clipboard history, read again whenever clipboard_history changes. */
    @Suppress("UNCHECKED_CAST")
    val items: kotlinx.coroutines.flow.Flow<List<com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem>>
        get() = third as kotlinx.coroutines.flow.Flow<List<com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem>>

    /** The clipboard history as it is now, read on the calling thread. */
    fun snapshot(): List<com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem> =
        androidx.room.util.performBlocking(dao.database, true, false, ClipboardQuery(dao, 1.toByte()))

    /**
     * Menu-provider role: third holds the provider list, first maps each provider to its lifecycle
     * binding, and second is the Runnable that removeProvider runs after every removal.
     */
    constructor(k: Runnable) {
        third = CopyOnWriteArrayList<Any?>()
        first = HashMap<Any?, Any?>()
        second = k
    }

    /**
     * Empty instance; getInstance fills the slots itself after construction.
     */
    constructor()

    /**
     * A null second gives null, but a second holding any other type throws here.
     */
    override fun getDescription(): ClipDescription? {
        return second as ClipDescription?
    }

    /**
     * Always null, whatever the slots hold.
     */
    override fun getInputContentInfo(): Any? {
        return null
    }

    override fun getContentUri(): Uri? {
        return first as Uri?
    }

    /**
     * Makes no permission request; the call has no effect.
     */
    override fun requestPermission() {
    }

    override fun getLinkUri(): Uri? {
        return third as Uri?
    }

    /**
     * Records the name of each missing required property with a leading space. With neither a
     * backend name in first nor a priority in third, e is " backendName priority", and the message
     * reads "Missing required properties: backendName priority". Extras in second are optional and
     * may be null. When anything is missing, Failures.illegalState gets the message, and if that
     * returns, build returns null.
     */
    fun build(): TransportContext? {
        var e = if (first as String? == null) " backendName" else ""
        if (third as UploadPriority? == null) {
            e += " priority"
        }
        if (e.isEmpty()) {
            return TransportContext.builder().setBackendName(first as String).setExtras(second as ByteArray?).setPriority(third as UploadPriority).build()
        }
        Failures.illegalState("Missing required properties:$e")
        return null
    }

    /**
     * Runs TimedTask for this item id on the IO dispatcher; the caller suspends until it finishes.
     */
    suspend fun delete(itemId: Long) {
        withContext(Dispatchers.IO, TimedTask(this, itemId, null, 0.toByte()))
    }

    /**
     * Reads the metadata bundle: every key whose value equals the androidx_startup string is taken
     * as a class name and loaded. Only classes that implement Initializer join the discovered set
     * in second; others are skipped without error. A null bundle does nothing. A key naming a
     * class that cannot be found aborts the whole pass with a StartupException.
     */
    fun discoverInitializers(str: Bundle?) {
        val discovered = second as HashSet<Class<*>>
        val str2 = (third as Context).getString(R.string.androidx_startup)
        if (str != null) {
            try {
                // One in-progress set is shared by every top-level initialization in this pass, so
                // a cycle that spans several discovered initializers is still caught.
                val hashSet = HashSet<Class<*>>()
                for (str3 in str.keySet()) {
                    if (str2 == str.getString(str3, null)) {
                        val cls: Class<*> = Class.forName(str3)
                        if (ComponentInitializer::class.java.isAssignableFrom(cls)) {
                            discovered.add(cls)
                        }
                    }
                }
                // Iterates the whole discovered set, including classes added by earlier calls.
                // Those already in the initialized map return their stored result at once.
                for (cls in discovered) {
                    initializeComponent(cls, hashSet)
                }
            } catch (e: ClassNotFoundException) {
                throw AppRuntimeException(e)
            }
        }
    }

    fun initializeComponent(cls: Class<*>, hashSet: HashSet<Class<*>>): Any? {
        val initialized = first as HashMap<Class<*>, Any?>
        val tracing = TraceUtils.isEnabled()
        try {
            if (tracing) {
                TraceUtils.beginSection(cls.simpleName)
            }
            // A class already in the in-progress set means the dependency chain has come back to
            // it. With A depending on B and B on A: initializing A puts A in the set and recurses
            // into B, and B's request for A lands here. The IllegalStateException is wrapped in a
            // StartupException by B's catch, and wrapped again by A's.
            if (hashSet.contains(cls)) {
                throw IllegalStateException("Cannot initialize " + cls.name + ". Cycle detected.")
            }
            // Memoized by key presence rather than by value, so an initializer whose create
            // returned null is still not run twice.
            if (initialized.containsKey(cls)) {
                return initialized[cls]
            }
            hashSet.add(cls)
            try {
                // Needs a no-argument constructor. Any failure from here through create, including
                // a dependency's failure, is rethrown wrapped in a StartupException and leaves cls
                // in the in-progress set.
                val initializer = cls.getDeclaredConstructor().newInstance() as ComponentInitializer<*>
                val dependencies = initializer.dependencies()
                if (!dependencies.isEmpty()) {
                    // Dependencies run depth-first before this initializer's own create, so each
                    // create runs after its dependencies are in the map.
                    for (dependency in dependencies as List<Class<*>>) {
                        if (!initialized.containsKey(dependency)) {
                            initializeComponent(dependency, hashSet)
                        }
                    }
                }
                // Receives the context from third, which getInstance sets to the application
                // context.
                val result: Any? = initializer.create(third as Context)
                hashSet.remove(cls)
                initialized[cls] = result
                return result
            } catch (e: Throwable) {
                throw AppRuntimeException(e)
            }
        } finally {
            Trace.endSection()
        }
    }

    /**
     * The keyboard view is bound to the service before the ignore check, so it stays bound even
     * when the long press is then dropped. third is only tested for null here: any non-null value
     * selects the popup handling.
     */
    override fun onLongPress(key: Key) {
        val iMEService = first as IMEService
        val keyboardView = second as GojuonKeyboardView
        iMEService.bindKeyboard(keyboardView)
        if (iMEService.shouldIgnoreLongPress()) {
            return
        }
        if (third != null) {
            iMEService.onLongPressWithPopup(key)
        } else {
            iMEService.onLongPressDefault(key)
        }
    }

    /**
     * Builds the add-or-edit dialog for a GemmaFloatingRule. A null rule gives empty fields and
     * the add title. A non-null rule prefills its name and instruction and gets the edit title,
     * and a null name or instruction shows as empty text.
     */
    fun showPromptEditor(ga: GemmaFloatingRule?) {
        val context = third as Context
        // Horizontal padding of 20 dp, converted to pixels and truncated: at a density of 2.75 it
        // is 55 px.
        val i: Int = (20.0f * context.resources.displayMetrics.density).toInt()
        val editText = EditText(context)
        editText.setHint(editText.context.getString(R.string.gemma_floating_name))
        editText.setSingleLine(true)
        val name = ga?.name
        editText.setText(name ?: "")
        val editText2 = EditText(context)
        editText2.setHint(editText2.context.getString(R.string.gemma_floating_instruction))
        // Text input with capitalised sentences, multi-line.
        editText2.inputType = 147457
        editText2.minLines = 4
        editText2.maxLines = 10
        val instruction = ga?.instruction
        editText2.setText(instruction ?: "")
        val main = LinearLayout(context)
        // Orientation 1 stacks the name field above the instruction field.
        main.setOrientation(1)
        main.setPadding(i, 0, i, 0)
        main.addView(editText)
        main.addView(editText2)
        val customAlertDialogBuilder = DialogBuilder(context)
        customAlertDialogBuilder.setTitle(if (ga == null) R.string.gemma_floating_add else R.string.gemma_floating_edit)
        // Both buttons are created without click handlers. Anything done with the entered text is
        // left to DialogShowListener, which is attached before show and receives the dialog, this
        // handler, the rule and both fields.
        val create = customAlertDialogBuilder.setView(main)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(R.string.save_string, null)
            .create()
        create.setOnShowListener(
            DialogShowListener(
                create,
                this,
                ga,
                editText,
                editText2
            )
        )
        create.show()
    }

    /**
     * Reports the position of the MediaInput that selectExtractor last stored in third, or -1
     * before any such call.
     */
    fun getLastModified(): Long {
        val input = third as MediaInput?
        return if (input != null) {
            input.position
        } else -1L
    }

    /**
     * The low two bits of oc.flags cache the answer: 0 means not yet checked, 1 means the Paint
     * has no glyph and 2 means it has one, while bit 4 is carried over unchanged. Only when both
     * low bits are clear is the range copied and passed to Paint.hasGlyph; later calls answer from
     * the bits. For flags 4 and a found glyph, the new value is 4 or 2 = 6, and 6 and 3 = 2 gives
     * true.
     */
    fun hasGlyph(charSequence: CharSequence, i: Int, i2: Int, oc: SpanOptions): Boolean {
        if ((oc.flags and 3) == 0) {
            val checker = third as GlyphChecker
            val table = oc.table
            val offset = table.fieldOffset(8)
            if (offset != 0) {
                // The value is read but not used.
                (table.buffer as ByteBuffer).getShort(offset + table.bufferPos)
            }
            val cache = GlyphChecker.builderCache
            // The builder is created on first use and its length is reset on every use, so no
            // characters from an earlier check remain.
            if (cache.get() == null) {
                cache.set(StringBuilder())
            }
            val builder = cache.get() as StringBuilder
            builder.setLength(0)
            // Copies char by char, so i and i2 are char indices and a surrogate pair needs both
            // halves inside the range.
            var index = i
            while (index < i2) {
                builder.append(charSequence[index])
                index++
            }
            val paint: Paint = checker.paint
            val text = builder.toString()
            val found = paint.hasGlyph(text)
            val kept = oc.flags and 4
            oc.flags = if (found) kept or 2 else kept or 1
        }
        return (oc.flags and 3) == 2
    }

    /**
     * Each call replaces the MediaInput in third with a new one built from the data source, l and
     * l2. If an extractor was already picked, it is kept and the call returns without calling
     * setOutput again. Otherwise a single candidate is used without probing, and several
     * candidates are probed in the factory's order until one accepts the input.
     */
    fun selectExtractor(
        db: MediaDataSource,
        uri: Uri,
        map: Map<String, List<String>>?,
        l: Long,
        l2: Long,
        w: MediaOutput
    ) {
        val input = MediaInput(db, l, l2)
        third = input
        if (second as StreamExtractor? != null) {
            return
        }
        val array = (first as ExtractorFactory).createExtractors(uri, map)
        val count = array.size
        // Rejects a negative count before it sizes the failures list.
        CommonUtils.checkNonNegative(count, "expectedSize")
        val failures = ArrayList<Any?>(count)
        val chosen: StreamExtractor
        if (array.size != 1) {
            for (extractor in array) {
                try {
                    if (extractor.probe(input)) {
                        second = extractor
                        break
                    }
                    // A candidate that declines adds its emptyList entries to failures before the
                    // next candidate is tried.
                    failures.addAll(extractor.emptyList)
                } catch (e: EOFException) {
                    // The input ended while sniffing; the next extractor is tried.
                } finally {
                    // Runs after every probe, including the accepting one and one that ended in
                    // EOFException. Unless an extractor was chosen, probing must have left the
                    // read position at l. The peek position is reset to 0 so that the next
                    // candidate, or the chosen extractor, starts from a clean peek.
                    Checks.checkState(second as StreamExtractor? != null || input.position == l)
                    input.peekPosition = 0
                }
            }
            val selected = second as StreamExtractor?
            if (selected == null) {
                val builder = StringBuilder()
                array.joinTo(builder, ", ") { it.javaClass.simpleName }
                val s = "None of the available extractors (" + builder.toString() + ") could read the stream."
                val details = failures.toList()
                val error = UnrecognizedStreamException(s, null, false, 1)
                details.toList()
                throw error
            }
            chosen = selected
        } else {
            // A single candidate becomes the extractor without being probed.
            chosen = array[0]
            second = chosen
        }
        chosen.setOutput(w)
    }

    /**
     * Reports only whether second is non-null.
     */
    fun hasTask(): Boolean {
        return second != null
    }

    /**
     * True while either deque, in first or in second, has entries; both must be empty for false.
     */
    fun hasPending(): Boolean {
        return !((first as ArrayDeque<*>).isEmpty() && (second as ArrayDeque<*>).isEmpty())
    }

    /**
     * Drops the value in third and empties both deques, keeping the deque objects for reuse.
     */
    fun clear() {
        third = null
        (first as ArrayDeque<*>).clear()
        (second as ArrayDeque<*>).clear()
    }

    /**
     * Loads the shared Measure in second with the widget's dimension behaviours, current size and
     * strategy i. It then asks the measurer to fill in the measured values, copies them back to
     * the widget, and returns whether the measurer asked for a solver pass.
     */
    fun measureWidget(i: Int, l: WidgetMeasurer, x: LayoutWidget): Boolean {
        val measure = second as MeasureState
        val o0 = x.mListDimensionBehaviors
        val t = x.mResolvedMatchConstraintDefault
        measure.horizontalBehavior = o0[0]
        measure.verticalBehavior = o0[1]
        measure.horizontalDimension = x.getWidth()
        measure.verticalDimension = x.getHeight()
        measure.measuredNeedsSolverPass = false
        measure.measureStrategy = i
        val z = measure.horizontalBehavior == DimensionBehaviour.MATCH_CONSTRAINT
        val z2 = measure.verticalBehavior == DimensionBehaviour.MATCH_CONSTRAINT
        val z3 = z && x.mDimensionRatio > 0.0f
        val z4 = z2 && x.mDimensionRatio > 0.0f
        // An axis that is MATCH_CONSTRAINT, with a positive dimension ratio and a resolved default
        // of 4, is passed to the measurer as FIXED.
        if (z3 && t[0] == 4) {
            measure.horizontalBehavior = DimensionBehaviour.FIXED
        }
        if (z4 && t[1] == 4) {
            measure.verticalBehavior = DimensionBehaviour.FIXED
        }
        l.measure(x, measure)
        x.setWidth(measure.measuredWidth)
        x.setHeight(measure.measuredHeight)
        // The measured baseline flag is written and then overridden by the distance check, so the
        // widget ends up with a baseline exactly when the measured distance is above 0.
        x.setHasBaseline(measure.measuredHasBaseline)
        x.setBaselineDistance(measure.measuredBaseline)
        x.setHasBaseline(x.baselineDistance > 0)
        // The strategy returns to 0 after each call, so the shared Measure does not carry i into
        // its next use.
        measure.measureStrategy = 0
        return measure.measuredNeedsSolverPass
    }

    /**
     * Maps SourceKind by declaration position. The first constant wraps the ObservedSource stream
     * from first with tag 7. The second and third re-emit the changes of the ChangeStore in second
     * or third through a buffered channel flow. Reordering the enum's constants changes which
     * source each kind reads. Any other ordinal goes to Failures.unexpectedBranch, and the call
     * returns null.
     */
    fun flowFor(kj: SourceKind): FlowSource<Any?>? {
        return when (kj.ordinal) {
            0 -> {
                val stream = (first as ObservedSource).observe()
                TaggedBox(stream, 7.toByte())
            }

            1 -> {
                val changes = (second as ChangeStore).changes
                val flow = channelFlow<Any?> { changes.collect { send(it) } }.buffer(-2, OverflowPolicy.SUSPEND).buffer(-1)
                flow
            }

            2 -> {
                val changes = (third as ChangeStore).changes
                val flow = channelFlow<Any?> { changes.collect { send(it) } }.buffer(-2, OverflowPolicy.SUSPEND).buffer(-1)
                flow
            }

            else -> {
                Failures.unexpectedBranch()
                null
            }
        }
    }

    /**
     * Walks the text from i to i2 by code points through the trie in the MetadataRepo cache. Each
     * complete match from i4 to charCount is reported to yr until i3 matches have been reported or
     * yr.handle returns false. When z is false, a match whose text the Paint already renders,
     * according to hasGlyph, is skipped instead of reported. The return value is whatever
     * yr.result gives after the walk.
     */
    fun process(sequence: CharSequence, i: Int, i2: Int, i3: Int, z: Boolean, yr: SpanSink): Any? {
        val matcher = MatchState((second as MetadataRepo).cache as EntryCache)
        // charCount is the current char index, codePointAt the code point there and i4 the start
        // of the candidate match. i5 counts reported matches, and z2 holds yr's last answer.
        var charCount = i
        var codePointAt = Character.codePointAt(sequence, charCount)
        var i5 = 0
        var z2 = true
        outer@ while (true) {
            val i4 = charCount
            while (charCount < i2 && i5 < i3 && z2) {
                // Action 1 abandons the candidate and restarts one code point after its start.
                // Action 2 consumes the code point into the match. Action 3 ends the match before
                // this code point and reports it.
                val pn = matcher.current.children.get(codePointAt) as EntryCache?
                val action: Int
                if (matcher.state != 2) {
                    if (pn == null) {
                        matcher.reset()
                        action = 1
                    } else {
                        matcher.state = 2
                        matcher.current = pn
                        matcher.matchCount = 1
                        action = 2
                    }
                } else if (pn != null) {
                    matcher.current = pn
                    matcher.matchCount++
                    action = 2
                } else if (codePointAt == 65038) {
                    // Text presentation selector ends the match.
                    matcher.reset()
                    action = 1
                } else if (codePointAt != 65039) {
                    val node = matcher.current
                    if (node.data != null) {
                        // A match of a single code point is reported only if canFlush allows it;
                        // longer matches that reach a node with data are reported directly.
                        if (matcher.matchCount == 1) {
                            if (!matcher.canFlush()) {
                                matcher.reset()
                                action = 1
                            } else {
                                matcher.flushNode = matcher.current
                                matcher.reset()
                                action = 3
                            }
                        } else {
                            matcher.flushNode = node
                            matcher.reset()
                            action = 3
                        }
                    } else {
                        matcher.reset()
                        action = 1
                    }
                } else {
                    action = 2
                }
                matcher.lastCodePoint = codePointAt
                when (action) {
                    1 -> {
                        // Backtracks. A candidate that started at index 10 and failed at 12
                        // resumes at 11, or at 12 if index 10 holds a surrogate pair, so a match
                        // that starts one code point later can still be found.
                        charCount = Character.charCount(Character.codePointAt(sequence, i4)) + i4
                        if (charCount < i2) {
                            codePointAt = Character.codePointAt(sequence, charCount)
                        }
                        continue@outer
                    }

                    2 -> {
                        charCount += Character.charCount(codePointAt)
                        if (charCount < i2) {
                            codePointAt = Character.codePointAt(sequence, charCount)
                        }
                    }

                    3 -> {
                        // The code point that ended the match is not consumed: the outer loop
                        // restarts with i4 at charCount and the same codePointAt, so that code
                        // point is tried as the start of the next match. A match skipped because
                        // it already has a glyph does not count toward i3.
                        if (!z && hasGlyph(sequence, i4, charCount, matcher.flushNode.data)) {
                            continue@outer
                        }
                        z2 = yr.handle(sequence, i4, charCount, matcher.flushNode.data)
                        i5++
                        continue@outer
                    }
                }
            }
            // Handles a match still open when the walk stopped. It is reported under the same
            // rules as action 3, and only while the limit and yr's last answer still allow one
            // more. In practice this happens when the walk reached i2.
            if (matcher.state == 2 && matcher.current.data != null &&
                (matcher.matchCount > 1 || matcher.canFlush()) && i5 < i3 && z2 &&
                (z || !hasGlyph(sequence, i4, charCount, matcher.current.data))
            ) {
                yr.handle(sequence, i4, charCount, matcher.current.data)
            }
            return yr.result()
        }
    }

    companion object {
        /**
         * Double-checked singleton. The volatile read skips locking once instance is set, and the
         * second check under the lock stops two threads from both creating one.
         */
        @Volatile
        var instance: ImeKeyHandler? = null
        val lock = Any()
        val DONT_RETRY: RetryAction = RetryAction(2, -9223372036854775807L)
        val DONT_RETRY_FATAL: RetryAction = RetryAction(3, -9223372036854775807L)

        /**
         * Truncates to 150 chars before collapsing whitespace, so the result can be shorter than
         * 150. A 200-char text gives its first 150 chars, collapsed and trimmed, followed by
         * "...". The text "  a\n\n b  " becomes "a b", with no ellipsis.
         */
        fun previewOf(str: String): String {
            val head = str.take(150)
            val pattern = Pattern.compile("[\\n\\r\\s]+")
            val collapsed = pattern.matcher(head).replaceAll(" ")
            val replaceAll = collapsed.trim()
            return if (str.length > 150) "$replaceAll..." else replaceAll
        }

        /**
         * Applies only with no modifier keys and a collapsed cursor. It deletes the whole first
         * GlyphSpan that contains the cursor or touches it from the deleting side: with z true, a
         * span starting at the cursor; with z false, one ending at it. For a span over [3, 5) with
         * the cursor at 5, z false deletes chars 3 to 5 and returns true; with the cursor at 3,
         * only z true does.
         */
        fun handleDeleteKey(editable: Editable, keyEvent: KeyEvent, z: Boolean): Boolean {
            if (KeyEvent.metaStateHasNoModifiers(keyEvent.metaState)) {
                val selectionStart = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    val spans = editable.getSpans(selectionStart, selectionEnd, GlyphSpan::class.java)
                    if (spans != null && spans.size > 0) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            if (z && spanStart == selectionStart || !z && spanEnd == selectionStart ||
                                selectionStart > spanStart && selectionStart < spanEnd
                            ) {
                                editable.delete(spanStart, spanEnd)
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }

        /**
         * Fills the slots for the startup role: the application context goes in third, the
         * discovered set in second and the initialized map in first. It stores the application
         * context rather than the caller's context, so the long-lived singleton holds no
         * shorter-lived context.
         */
        fun getInstance(context: Context): ImeKeyHandler {
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        val created = ImeKeyHandler()
                        created.third = context.applicationContext
                        created.second = HashSet<Any?>()
                        created.first = HashMap<Any?, Any?>()
                        instance = created
                    }
                }
            }
            return instance!!
        }

        /**
         * Returns false without touching the text for a null editable, a negative count or a
         * non-collapsed selection. It also returns false when the range to delete covers no
         * GlyphSpan, leaving plain deletion to the caller. When isTapped is true, length and
         * forwardDelete count code points and an unpaired surrogate stops the walk; otherwise they
         * count chars and are clamped to the text.
         */
        fun handleDeleteSurroundingText(
            tr: BatchEditTarget,
            editable: Editable?,
            length: Int,
            forwardDelete: Int,
            isTapped: Boolean
        ): Boolean {
            if (editable == null || length < 0 || forwardDelete < 0) return false
            val start = Selection.getSelectionStart(editable)
            val end = Selection.getSelectionEnd(editable)
            if (start == -1 || end == -1 || start != end) return false

            var delStart: Int
            var delEnd: Int

            if (isTapped) {
                delStart = -1
                var leftChars = kotlin.math.max(length, 0)
                val len = editable.length
                if (start >= 0 && len >= start && leftChars >= 0) {
                    // Walks left from the cursor, counting a surrogate pair as one step. For "a",
                    // a pair and "b" with the cursor at 3 and length 1: index 2 is a low
                    // surrogate, index 1 completes the pair, and delStart becomes 1. Running past
                    // the start with no half pair open clamps delStart to 0.
                    var i = start
                    var important = false
                    while (true) {
                        if (leftChars == 0) {
                            delStart = i
                            break
                        }
                        if (--i < 0) {  // Reached the start without a complete surrogate pair.
                            if (!important) delStart = 0
                            break
                        }
                        val ch = editable[i]
                        if (important) {
                            if (!Character.isHighSurrogate(ch))  // An unpaired low surrogate.
                                break
                            --leftChars
                            important = false
                            continue
                        }
                        if (!Character.isSurrogate(ch)) {
                            --leftChars
                            continue
                        }
                        if (Character.isHighSurrogate(ch))  // An unpaired high surrogate.
                            break
                        important = true
                    }
                }

                delEnd = -1
                var rightChars = kotlin.math.max(forwardDelete, 0)
                val len2 = editable.length
                if (end >= 0 && len2 >= end && rightChars >= 0) {
                    // Mirror walk to the right from end: a high surrogate must be followed by a
                    // low one. Running past the end with no half pair open clamps delEnd to the
                    // text length.
                    var i = end
                    var important = false
                    while (true) {
                        if (rightChars == 0) {
                            delEnd = i
                            break
                        }
                        if (i >= len2) {  // Reached the end without a complete surrogate pair.
                            if (!important) delEnd = len2
                            break
                        }
                        val ch = editable[i]
                        if (important) {
                            if (!Character.isLowSurrogate(ch))  // An unpaired high surrogate.
                                break
                            --rightChars
                            ++i
                            important = false
                            continue
                        }
                        if (!Character.isSurrogate(ch)) {
                            --rightChars
                            ++i
                            continue
                        }
                        if (Character.isLowSurrogate(ch))  // An unpaired low surrogate.
                            break
                        ++i
                        important = true
                    }
                }

                // A walk stopped at -1 by an unpaired surrogate, on either side, means nothing is
                // deleted.
                if (delStart == -1 || delEnd == -1) return false
            } else {
                // Char-based: start 2 with length 5 gives delStart 0, and end 2 with forwardDelete
                // 5 in a 4-char text gives delEnd 4.
                delStart = kotlin.math.max(start - length, 0)
                delEnd = kotlin.math.min(end + forwardDelete, editable.length)
            }

            // Widens the range to cover every GlyphSpan it overlaps, so an emoji span is never cut
            // in half: a range of [4, 5) inside a span over [3, 6) becomes [3, 6).
            val imageSpans = editable.getSpans(delStart, delEnd, GlyphSpan::class.java)
            if (imageSpans != null && imageSpans.size > 0) {
                for (c in imageSpans) {
                    val s: Int = editable.getSpanStart(c)
                    val e: Int = editable.getSpanEnd(c)
                    delStart = kotlin.math.min(s, delStart)
                    delEnd = kotlin.math.max(e, delEnd)
                }
                delStart = kotlin.math.max(delStart, 0)
                delEnd = kotlin.math.min(delEnd, editable.length)
                // The delete is wrapped in a batch edit on the InputConnection, so it is reported
                // as a single edit.
                tr.beginBatchEdit()
                editable.delete(delStart, delEnd)
                tr.endBatchEdit()
                return true
            }
            return false
        }

        @JvmStatic
        fun wrapBestPath(vi1: BestPath, map: Map<Any?, Any?>?): ConversionResult {
            return ConversionResult(vi1.candidates, vi1, map ?: emptyMap())
        }
    }

    /**
     * Serialises conversions on this instance through the mutex in second. The lock is taken
     * before the try, so a cancellation while waiting for it never reaches unlock.
     */
    suspend fun convert(j: ConversionQuery): ConversionResult {
        val session = third as SessionNode?
        val mutex = second as SuspendMutex
        mutex.lock()
        try {
            // With a session, begin comes before the conversion and one of three endings follows.
            // Success clears the cached per-request values, cancellation calls onCancel, and any
            // other throwable calls onFailure; both failures are rethrown.
            session?.begin()
            try {
                val tracker = TaggedBox(29.toByte(), false)
                // The mode ordinal picks the engine path: 0 standard, 1 alternate, 2 extended, and
                // 3 a direct candidate lookup that takes neither the session nor the tracker. The
                // tracker is created per request, handed to paths 0 to 2, and its value becomes
                // the stats of the result.
                val result: ConversionResult = when (j.mode.ordinal) {
                    0 -> convertStandard(j, tracker)
                    1 -> convertAlternate(j, tracker)
                    2 -> convertExtended(j, tracker)
                    3 -> ConversionResult((first as ConversionEngine).directCandidates(j.input, j.pathOptions))
                    else -> throw NoWhenBranchMatchedException()
                }
                val stats = tracker.value as ConversionStats
                val options = j.filterOptions
                // The same filter options run over both the top-level candidates and the best
                // path's own candidates. extra is always dropped from the returned result.
                val list = CandidateFilter.filter(j.input, result.candidates, options)
                val bestPath = result.bestPath
                val filtered = result.copy(
                    candidates = list,
                    bestPath = if (bestPath != null) {
                        bestPath.copy(candidates = CandidateFilter.filter(j.input, bestPath.candidates, options))
                    } else null,
                    stats = stats,
                    extra = null
                )
                // Clears the per-request values on the session's nodes, only after a successful
                // conversion.
                if (session != null) {
                    (session.primary as SessionNode).secondary = null
                    (session.secondary as ValueHolder).cached = null
                }
                return filtered
            } catch (e: CancellationException) {
                session?.onCancel()
                throw e
            } catch (e: Throwable) {
                session?.onFailure()
                throw e
            }
        } finally {
            mutex.unlock(null)
        }
    }

    /**
     * Extended engine path. It builds the trace map only when collectTrace is set. With
     * withBestPath it returns the best path together with its candidates; otherwise it returns a
     * plain candidate list with the trace, or an empty map. Unlike the standard and alternate
     * paths, it hands the engine a copy of the path options made by PathOptions.copyOf, takes no
     * prediction flag, and passes its arguments in a different order.
     */
    suspend fun convertExtended(j: ConversionQuery, dp0: TaggedBox): ConversionResult {
        val pathOptions = j.pathOptions
        val userStore = j.userStore
        val map: LinkedHashMap<Any?, Any?>? = if (j.collectTrace) LinkedHashMap() else null
        val engine = first as ConversionEngine
        val input = j.input
        if (j.withBestPath) {
            val bestPath = engine.extendedBestPath(
                input,
                j.limit,
                j.exclusions,
                userStore,
                j.dictionary,
                j.nBest,
                j.beamWidth,
                j.maxLength,
                third as SessionNode?,
                PathOptions.copyOf(pathOptions),
                map,
                j.useLearning,
                j.useUserDictionary,
                dp0
            )
            return wrapBestPath(bestPath, map)
        }
        val list = engine.extendedCandidates(
            input,
            j.limit,
            j.exclusions,
            userStore,
            j.dictionary,
            j.nBest,
            j.beamWidth,
            j.maxLength,
            third as SessionNode?,
            PathOptions.copyOf(pathOptions),
            map,
            j.useLearning,
            j.useUserDictionary,
            dp0
        )
        return ConversionResult(candidates = list, trace = map ?: emptyMap())
    }

    /**
     * Same flow as convertExtended, but through the engine's standard methods, with the prediction
     * flag and with the query's own path options object rather than a copy.
     */
    suspend fun convertStandard(j: ConversionQuery, dp0: TaggedBox): ConversionResult {
        val userStore = j.userStore
        val map: LinkedHashMap<Any?, Any?>? = if (j.collectTrace) LinkedHashMap() else null
        val engine = first as ConversionEngine
        val input = j.input
        if (j.withBestPath) {
            val bestPath = engine.standardBestPath(
                input,
                j.limit,
                j.exclusions,
                userStore,
                j.dictionary,
                j.useLearning,
                j.useUserDictionary,
                j.usePrediction,
                j.nBest,
                j.beamWidth,
                j.maxLength,
                third as SessionNode?,
                j.pathOptions,
                map,
                dp0
            )
            return wrapBestPath(bestPath, map)
        }
        val list = engine.standardCandidates(
            input,
            j.limit,
            j.exclusions,
            userStore,
            j.dictionary,
            j.useLearning,
            j.useUserDictionary,
            j.usePrediction,
            j.nBest,
            j.beamWidth,
            j.maxLength,
            third as SessionNode?,
            j.pathOptions,
            map,
            dp0
        )
        return ConversionResult(candidates = list, trace = map ?: emptyMap())
    }

    /**
     * Same shape as convertStandard, calling the engine's alternate methods with the same
     * arguments in the same order.
     */
    suspend fun convertAlternate(j: ConversionQuery, dp0: TaggedBox): ConversionResult {
        val userStore = j.userStore
        val map: LinkedHashMap<Any?, Any?>? = if (j.collectTrace) LinkedHashMap() else null
        val engine = first as ConversionEngine
        val input = j.input
        if (j.withBestPath) {
            val bestPath = engine.alternateBestPath(
                input,
                j.limit,
                j.exclusions,
                userStore,
                j.dictionary,
                j.useLearning,
                j.useUserDictionary,
                j.usePrediction,
                j.nBest,
                j.beamWidth,
                j.maxLength,
                third as SessionNode?,
                j.pathOptions,
                map,
                dp0
            )
            return wrapBestPath(bestPath, map)
        }
        val list = engine.alternateCandidates(
            input,
            j.limit,
            j.exclusions,
            userStore,
            j.dictionary,
            j.useLearning,
            j.useUserDictionary,
            j.usePrediction,
            j.nBest,
            j.beamWidth,
            j.maxLength,
            third as SessionNode?,
            j.pathOptions,
            map,
            dp0
        )
        return ConversionResult(candidates = list, trace = map ?: emptyMap())
    }

    /**
     * Removes the provider from the list and its lifecycle binding from the map. When a binding
     * existed, its observer is detached from the lifecycle and cleared. The Runnable in second
     * runs after every call, even when the provider was never added.
     */
    fun removeProvider(wm: MenuItemProvider) {
        (third as CopyOnWriteArrayList<Any?>).remove(wm)
        val binding = (first as HashMap<Any?, Any?>).remove(wm) as LifecycleBinding?
        if (binding != null) {
            binding.lifecycle.removeObserver(binding.observer)
            binding.observer = null
        }
        (second as Runnable).run()
    }

    /**
     * Schedules an upload job for the transport context with attempt number i; z set to true skips
     * the check for an already pending job. The job id is an Adler32 checksum over the package
     * name, the backend name, the priority as a 4-byte int and the extras, so the same context
     * always maps to the same id.
     */
    fun schedule(uploadContext: TransportContext, i: Int, z: Boolean) {
        val config = second as SchedulerConfig
        val appContext = third as Context
        val name = ComponentName(appContext, JobInfoSchedulerService::class.java)
        val jobScheduler = appContext.getSystemService("jobscheduler") as JobScheduler
        val adler32 = Adler32()
        adler32.update(appContext.packageName.toByteArray(Charset.forName("UTF-8")))
        val a: String = uploadContext.backendName
        adler32.update(a.toByteArray(Charset.forName("UTF-8")))
        val buffer = ByteBuffer.allocate(4)
        val priority = uploadContext.priority
        // ByteBuffer writes big-endian by default, so the checksum takes the priority's four bytes
        // in that order.
        adler32.update(buffer.putInt(PriorityCodec.toInt(priority)).array())
        val bArr: ByteArray? = uploadContext.extras
        if (bArr != null) {
            adler32.update(bArr)
        }
        // Cast from the checksum's Long to Int, so the job id may be negative.
        val value: Int = adler32.value.toInt()
        if (!z) {
            val iterator = jobScheduler.allPendingJobs.iterator()
            while (iterator.hasNext()) {
                val information = iterator.next()
                val i2 = information.extras.getInt("attemptNumber")
                // A pending job with this id and an attempt number of at least i makes this call a
                // no-op. One with a lower attempt number is replaced, because scheduling with an
                // existing id replaces that job.
                if (information.id == value) {
                    if (i2 >= i) {
                        CommonUtils.logDebug(
                            "JobInfoScheduler",
                            "Upload for context %s is already scheduled. Returning...",
                            uploadContext
                        )
                        return
                    }
                    break
                }
            }
        }

        val query: Cursor = (first as DatabaseProvider).getDatabase().rawQuery(
            "SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
            arrayOf(a, PriorityCodec.toInt(priority).toString())
        )
        // The backend's next allowed request time, or 0 when the table has no row for this backend
        // and priority; the cursor is closed either way.
        val t: Long = try {
            if (query.moveToNext()) {
                query.getLong(0)
            } else {
                0L
            }
        } finally {
            query.close()
        }
        val b2 = JobInfo.Builder(value, name)
        // The minimum latency comes from the config, given the priority, that time and the attempt
        // number.
        b2.setMinimumLatency(config.getScheduleDelay(priority, t, i))
        val flags = config.getFlags(priority)
        // The network requirement depends only on the NETWORK_UNMETERED flag. The charging and
        // idle requirements are added only when their flags are present.
        if (flags.contains(JobFlag.NETWORK_UNMETERED)) b2.setRequiredNetworkType(2) else b2.setRequiredNetworkType(1)
        if (flags.contains(JobFlag.DEVICE_CHARGING)) b2.setRequiresCharging(true)
        if (flags.contains(JobFlag.DEVICE_IDLE)) b2.setRequiresDeviceIdle(true)

        // The job's extras repeat the attempt number, the backend name, the priority as an int
        // and, when present, the context's extras as Base64 text. The pending-job check above
        // reads attemptNumber back from them.
        val bundle = PersistableBundle()
        bundle.putInt("attemptNumber", i)
        bundle.putString("backendName", a)
        bundle.putInt("priority", PriorityCodec.toInt(priority))
        if (bArr != null) {
            bundle.putString("extras", Base64.encodeToString(bArr, 0))
        }
        b2.setExtras(bundle)

        // The delay is computed again with the same inputs for the log message, which is formatted
        // only when the tag is loggable at debug level.
        val args = arrayOf<Any?>(uploadContext, value, config.getScheduleDelay(priority, t, i), t, i)
        val str2: String = CommonUtils.logTag("JobInfoScheduler")
        if (Log.isLoggable(str2, 3)) {
            Log.d(
                str2,
                String.format(
                    "Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
                    *args
                )
            )
        }
        jobScheduler.schedule(b2.build())
    }

    /**
     * A null name goes to Failures.nullValue and leaves first unchanged; if no name is ever set,
     * build reports it as missing.
     */
    fun setBackendName(str: String?) {
        if (str == null) {
            Failures.nullValue("Null backendName")
            return
        }
        first = str
    }

    /**
     * Runs FlaggedTimedTask with item id l and flag z on the IO dispatcher; the caller suspends
     * until it finishes.
     */
    suspend fun setPinned(l: Long, z: Boolean) {
        withContext(Dispatchers.IO, FlaggedTimedTask(this, l, z, null))
    }

    /**
     * Resizes the container to i2 by i3, then lays out the container in third with pass i. The
     * minimums are zeroed while the size is set, because setWidth and setHeight raise a value
     * below the minimum up to that minimum. They are then restored with negatives clamped to 0, so
     * a saved minimum of -5 comes back as 0.
     */
    fun solveLayout(container: WidgetContainer, i: Int, i2: Int, i3: Int) {
        val minWidth: Int = container.minWidth
        val minHeight: Int = container.minHeight
        container.minWidth = 0
        container.minHeight = 0
        container.setWidth(i2)
        container.setHeight(i3)
        container.minWidth = if (minWidth < 0) 0 else minWidth
        container.minHeight = if (minHeight < 0) 0 else minHeight
        (third as WidgetContainer).setPass(i)
        (third as WidgetContainer).layout()
    }

    /**
     * Rebuilds the list in first from scratch with every child that is MATCH_CONSTRAINT on either
     * axis, in child order, and then marks the container's dependency graph invalid.
     */
    fun collectMatchConstraintWidgets(container: WidgetContainer) {
        val arrayList = first as ArrayList<Any?>
        arrayList.clear()
        val size: Int = container.children.size
        var i = 0
        while (i < size) {
            val widget = container.children[i] as LayoutWidget
            val o0 = widget.mListDimensionBehaviors
            if (o0[0] == DimensionBehaviour.MATCH_CONSTRAINT || o0[1] == DimensionBehaviour.MATCH_CONSTRAINT) {
                arrayList.add(widget)
            }
            i++
        }
        container.mDependencyGraph.invalidateGraph()
    }
}
