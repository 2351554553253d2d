/*
 * Runs up to thirty separate coroutine bodies through one resumable class. They serve flow
 * operators, settings screens, dictionary and keyboard-layout imports, clipboard edits, media
 * actions on the IME panel and a network batch upload. A caller builds an instance holding its
 * captured values in first, second and third; invoke copies it through create for a single run,
 * and invokeSuspend executes the branch chosen by kind. A branch that awaits another suspending
 * call sets resumed and hands COROUTINE_SUSPENDED upward when the callee suspends; it is later
 * re-entered through invokeSuspend with the callee's outcome in the Result. Some branches start
 * others: kind 6 runs a kind 5 task on the IO dispatcher, and kind 17 gives a kind 16 task to
 * collectLatest.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ResultReceiver
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.emysti.edou.R
import com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem
import com.obvino.markdownhelperkeyboard.custom_keyboard.import_export.KeyboardLayoutBackupImporter
import com.obvino.markdownhelperkeyboard.custom_keyboard.import_export.KeyboardLayoutImportResult
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardListFragment
import com.obvino.markdownhelperkeyboard.edou.EdouAccountActivity
import com.obvino.markdownhelperkeyboard.edou.EdouLabActivity
import com.obvino.markdownhelperkeyboard.gemma.media.GemmaImagePickerActivity
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import com.obvino.markdownhelperkeyboard.learning.database.LearnEntity
import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_learn.DictionaryLearnFragment
import com.google.gson.reflect.TypeToken
import com.obvino.markdownhelperkeyboard.setting_activity.ui.external_dictionary.ExternalDictionarySettingsFragment
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.FrequentSettingsEditFragment

import java.io.File
import java.io.InputStreamReader
import java.time.LocalDate
import java.util.UUID
import java.util.concurrent.CancellationException

import org.json.JSONArray
import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.produceIn
import kotlinx.coroutines.flow.FlowCollector

/** Resumable blocks of several coroutine launches; [kind] selects the block an instance runs. */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class SuspendTask : SuspendLambdaBase, Function2<Any?, Any?, Any?> {
    /**
     * Fixed at construction and passed unchanged to every copy made by create, except that create
     * turns any value it does not match explicitly into 29.
     */
    val kind: Byte
    /**
     * For the kinds whose create branch assigns it, this holds the receiver passed to create;
     * otherwise it holds a captured value. Several branches also reuse it to keep a view or a
     * parsed list alive across a suspension, and some set it to null before suspending.
     */
    var first: Any? = null
    /**
     * Second captured value, read again after resumption by most branches; kind 11 is the only
     * branch that writes it during a run, to keep the notice view across its suspension.
     */
    var second: Any? = null
    /**
     * Third captured value; it is a val and is never reassigned, so every branch can still read it
     * after any resumption.
     */
    val third: Any?

    // Set once the block has suspended; blocks 7 and 12 use it as a captured flag instead.
    var resumed: Boolean = false

    /**
     * Kind 12 instance: z is stored in resumed, and since this block never suspends, the flag only
     * selects the event name of the uploaded sample.
     */
    constructor(activity: EdouLabActivity, s: String, list: ArrayList<*>, z: Boolean, q: Continuation<*>?) : super(2, q) {
        kind = 12
        first = activity
        second = s
        third = list
        resumed = z
    }

    /**
     * Kind 0 instance; first stays null here and receives the downstream collector when create
     * copies the task.
     */
    constructor(o: Flow<Any?>, q: Continuation<*>?, transform: FlowTransform) : super(2, q) {
        kind = 0
        second = o
        third = transform
    }

    /**
     * Kind 11 instance; only the activity is captured, and first and second hold the notice view
     * during the run.
     */
    constructor(activity: EdouLabActivity, q: Continuation<*>?) : super(2, q) {
        kind = 11
        third = activity
    }

    /**
     * Kind 7 instance: z decides inside the block whether a held job is cancelled or completed,
     * and ref receives the job's value when it is completed.
     */
    constructor(r: PendingQueue, o: QueuedJob, z: Boolean, ref: Ref.ObjectRef<Any?>, q: Continuation<*>?) : super(2, q) {
        kind = 7
        first = r
        second = o
        resumed = z
        third = ref
    }

    /**
     * Constructor for kinds that leave first for create to fill with the receiver, or for the
     * block to use as scratch; b becomes kind without any range check.
     */
    constructor(o: Any?, o1: Any?, q: Continuation<*>?, b: Byte) : super(2, q) {
        kind = b
        second = o
        third = o1
    }

    /**
     * Constructor capturing three values in order, with b as the kind; create uses it for the
     * kinds that copy first unchanged.
     */
    constructor(o: Any?, o1: Any?, o2: Any?, q: Continuation<*>?, b: Byte) : super(2, q) {
        kind = b
        first = o
        second = o1
        third = o2
    }

    /**
     * Kind 22: runs imageRepository.removeByType for the captured mode on the IO dispatcher and
     * uses the returned list as the panel's actions. A failure of that call is wrapped in Failure
     * instead of being thrown. The outcome is applied only while the panel is still active and
     * still shows the same media type, so a load that finishes after the user switched mode or
     * closed the panel changes nothing. On success the spinner is filled with the action titles;
     * on failure the panel goes to ERROR.
     */
    private fun loadGemmaActions(o: Result<Any?>): Any? {
        val n = third as InputModeEnum
        val m = second as GemmaMediaPanel
        val a = m.imeService
        val k = resumed
        if (k) {
            if (!k) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        } else {
            o.getOrThrow()
        }
        val o1: Any? = try {
            var value: Any? = o.getOrNull()
            if (k) {
                o.getOrThrow()
            } else {
                val b = Dispatchers.IO
                val call: suspend CoroutineScope.() -> Any? = { m.imageRepository.removeByType(n) }
                // First is not read by this block, so it is dropped before suspending.
                first = null
                resumed = true
                value = callSuspending(this) { kotlinx.coroutines.withContext(b, call) }
                val s = COROUTINE_SUSPENDED
                if (value === s) {
                    return s
                }
            }
            // A result that is not a list throws at this cast and ends up as a Failure, just like
            // an error from the IO call.
            value as List<*>?
        } catch (e: Throwable) {
            Failure(e)
        }
        val h = m.state
        val a1 = h.active
        val a2 = UnitValue.INSTANCE
        if (a1 && h.mediaType == n) {
            if (o1 !is Failure) {
                val list = o1 as List<*>
                m.actions = list
                val g = m.views
                val u = g.actionSpinner
                val list1 = ArrayList<Any?>(CollectionSizes.sizeOrDefault(list, 10))
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    list1.add((iterator.next() as GemmaPromptData).title)
                }
                val adapter = ArrayAdapter(a, R.layout.item_gemma_action_spinner, R.id.action_text, list1)
                adapter.setDropDownViewResource(R.layout.item_gemma_action_spinner_dropdown)
                u.adapter = adapter
                // The empty-actions view is VISIBLE only for a list with zero entries; one or more
                // actions hide it.
                g.emptyActions.visibility = if (m.actions.isEmpty()) View.VISIBLE else View.GONE
                // The status text is replaced only if it still equals the loading-actions string,
                // so a status set by another step during the load is kept. The new text depends on
                // the mode: IMAGE gets the clipboard-loading text, and any other mode gets the
                // ready-to-record text.
                if (kotlin.jvm.internal.Intrinsics.areEqual(m.state.statusMessage, a.getString(R.string.gemma_media_loading_actions))) {
                    val h2 = m.state
                    val s = if (n == InputModeEnum.IMAGE) a.getString(R.string.gemma_image_loading_clipboard)
                    else a.getString(R.string.gemma_audio_ready_to_record)
                    m.state = MediaPanelState.copy(h2, null, null, null, s, null, null, null, 479)
                }
            }
            val e = ResultUtils.exceptionOrNull(o1)
            // For a failed load, the ERROR status carries the exception's localized message, or
            // the generic action-failed string when that message is null.
            if (e != null) {
                val h2 = m.state
                var localizedMessage = e.localizedMessage
                if (localizedMessage == null) {
                    localizedMessage = a.getString(R.string.gemma_media_action_failed)
                }
                m.state = MediaPanelState.copy(h2, MediaStatus.ERROR, null, null, null, null, null, localizedMessage, 251)
            }
            // Views are refreshed after both success and failure, but only inside the check that
            // the panel is still active and in the same mode.
            m.updateViews()
        }
        return a2
    }

    /**
     * Kind 23: builds a prompt from the captured prompt data and the stored instruction
     * preference. It then runs the media store on the file path in third, as IMAGE or AUDIO
     * according to the panel's current media type. Cancellation is rethrown unchanged; any other
     * error becomes an ERROR status if the panel is active. On every exit, including thrown ones,
     * recordingJob is cleared and the views are refreshed.
     */
    private fun runGemmaAction(o: Result<Any?>): Any? {
        val l = first as GemmaPromptData
        val m = second as GemmaMediaPanel
        val a = m.imeService
        val k = resumed
        val a1 = UnitValue.INSTANCE
        if (k) {
            if (!k) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        } else {
            o.getOrThrow()
        }
        try {
            try {
                val o1: Any?
                if (k) {
                    o.getOrThrow()
                    o1 = o.getOrNull()
                } else {
                    val preferences = PreferenceStore.getPreferences()
                    val pair = PreferenceStore.gemmaInstruction
                    // The preference pair supplies the key and the default; a null read falls back
                    // to the same default before the prompt is built.
                    val string = preferences.getString(pair.first as String, pair.second as String)
                    val s = GemmaPromptBuilder.build(l, string ?: pair.second as String)
                    val c = m.mediaStore
                    val n = third as String
                    val qb = if (m.state.mediaType == InputModeEnum.IMAGE) MediaKind.IMAGE else MediaKind.AUDIO
                    resumed = true
                    o1 = callSuspending(this) { c.runMedia(s, n, qb) }
                    val suspended = COROUTINE_SUSPENDED
                    if (o1 === suspended) {
                        return suspended
                    }
                }
                val s = o1 as String
                // The result is stored only while the panel is active; an inactive panel keeps its
                // state but still has recordingJob cleared below.
                if (m.state.active) {
                    val list = (if (ColorSwatchHelper.toOutputMode(l) == SokuonModeEnum.CANDIDATE_LIST) GemmaPromptBuilder.parseCandidates(s)
                    else EmptyLists.INSTANCE) as List<*>
                    val h = m.state
                    val gb = MediaStatus.RESULT
                    // Candidates are parsed only when the prompt's output mode is CANDIDATE_LIST.
                    // The shown text is the first candidate, or else the whole output trimmed; for
                    // example, output "  ok " with no candidates shows "ok".
                    val s1 = list.firstOrNull() as String?
                    val s2 = s1 ?: s.trim().toString()
                    val string = a.getString(R.string.gemma_result_ready_in_keyboard)
                    m.state = MediaPanelState.copy(h, gb, null, null, string, s2, list as List<String>, null, 27)
                }
            } catch (e: CancellationException) {
                // Cancellation must propagate to the launching job; catching it below would record
                // a cancelled run as an ERROR status.
                throw e
            } catch (e2: Throwable) {
                val h = m.state
                if (h.active) {
                    val gb = MediaStatus.ERROR
                    var localizedMessage = e2.localizedMessage
                    if (localizedMessage == null) {
                        localizedMessage = a.getString(R.string.gemma_media_action_failed)
                    }
                    m.state = MediaPanelState.copy(h, gb, null, null, null, null, null, localizedMessage, 251)
                }
            }
        } catch (e1: Throwable) {
            // The job reference is cleared and the views refreshed even when the run throws, so
            // after any exit the panel sees no running job.
            m.recordingJob = null
            m.updateViews()
            throw e1
        }
        m.recordingJob = null
        m.updateViews()
        return a1
    }

    /**
     * Kind 24: passes the text in first, together with the title and prompt of the prompt data in
     * third, to the engine's runText. It returns that result unchanged, or the callee's result
     * after resumption. First is cleared before the call because it is not needed afterwards.
     */
    private fun runGemmaText(o: Result<Any?>): Any? {
        val k = resumed
        if (k) {
            if (k) {
                o.getOrThrow()
                return o.getOrNull()
            }
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        o.getOrThrow()
        val l = first as String
        val engine = (second as IMEService).gemmaEngine()
        val n = third as GemmaPromptData
        val b = n.title
        val c = n.prompt
        first = null
        resumed = true
        val o1 = callSuspending(this) { engine.runText(l, b, c) }
        val s = COROUTINE_SUSPENDED
        if (o1 === s) {
            return s
        }
        return o1
    }

    private fun runModelText(o: Result<Any?>): Any? {
        val k = resumed
        if (!k) {
            o.getOrThrow()
            (second as IMEService).gemmaEngine()
            third as LocalModelSource
            throw NullPointerException()
        }
        if (k) {
            o.getOrThrow()
            return o.getOrNull()
        }
        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
        return null
    }

    /**
     * Kind 26: computes a list on the IO dispatcher with a kind 13 SuspendTask2 over the captured
     * scheme and text. The list is submitted to the suggestion panel only when the panel exists
     * and is showing; otherwise it is dropped. A failed computation is rethrown by getOrThrow
     * after resumption.
     */
    private fun refreshSuggestions(o: Result<Any?>): Any? {
        val l = first as IMEService
        val k = resumed
        var value: Any? = o.getOrNull()
        if (k) {
            if (!k) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            o.getOrThrow()
        } else {
            o.getOrThrow()
            val b = Dispatchers.IO
            val call = SuspendTask2(l, second as InputScheme, third as String, null, 13)
            resumed = true
            value = BuildersKt.withContext(b, call, this)
            val s = COROUTINE_SUSPENDED
            if (value === s) {
                return s
            }
        }
        val list = value as List<*>
        val zp = l.suggestionPanel
        if (zp != null && zp.isShowing()) {
            val zp1 = l.suggestionPanel
            if (zp1 != null) {
                zp1.submit(list)
            }
        }
        return UnitValue.INSTANCE
    }

    /**
     * Kind 27: asks the service to build candidates for the captured text, using the key input's
     * current mode and the learn repository, and returns the list unchanged.
     */
    private fun buildImeCandidates(o: Result<Any?>): Any? {
        val k = resumed
        if (k) {
            if (k) {
                o.getOrThrow()
                return o.getOrNull()
            }
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        o.getOrThrow()
        val l = first as IMEService
        val m = second as String
        val a = (third as KeyInput).state.mode
        val da = l.learnRepository
        resumed = true
        val o1 = callSuspending(this) { l.buildCandidates(m, a, da) }
        val s = COROUTINE_SUSPENDED
        if (o1 === s) {
            return s
        }
        return o1
    }

    /**
     * Kind 28: reads the whole document at the captured Uri, decodes it as UTF-8, parses it with
     * KeyboardLayoutBackupImporter.importText, and awaits the fragment's importLayout before
     * showing its result. A null stream shows one long toast and returns. Any other Exception,
     * whether from reading, parsing, importing or showing the result, shows a different long toast
     * and logs. The reading runs on whichever dispatcher runs this block.
     */
    private fun importKeyboardLayouts(o: Result<Any?>): Any? {
        val m = second as KeyboardListFragment
        val k = resumed
        val a = UnitValue.INSTANCE
        if (k) {
            if (!k) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        } else {
            o.getOrThrow()
        }
        try {
            var value: Any? = o.getOrNull()
            if (k) {
                o.getOrThrow()
            } else {
                val stream = m.requireContext().contentResolver.openInputStream(third as Uri)
                if (stream == null) {
                    Toast.makeText(m.requireContext(),
                            "\u30d5\u30a1\u30a4\u30eb\u3092\u8aad\u307f\u8fbc\u3081\u307e\u305b\u3093\u3067\u3057\u305f",
                            Toast.LENGTH_LONG).show()
                    return a
                }
                val bs: ByteArray
                try {
                    bs = stream.readBytes()
                } catch (e1: Throwable) {
                    // On a read failure the stream is closed while the read error stays the
                    // primary exception, and that error then reaches the outer catch.
                    CommonHelpers.closeFinally(stream, e1)
                    throw e1
                }
                stream.close()
                val s = String(bs, Charsets.UTF_8)
                val result = KeyboardLayoutBackupImporter.importText(s)
                first = null
                resumed = true
                value = callSuspending(this) { m.importLayout(result) }
                val s1 = COROUTINE_SUSPENDED
                if (value === s1) {
                    return s1
                }
            }
            m.showImportResult(value as KeyboardLayoutImportResult)
            return a
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any failure ends in the message below.
        }
        Toast.makeText(m.requireContext(),
                "\u30a4\u30f3\u30dd\u30fc\u30c8\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002\u30d5\u30a1\u30a4\u30eb\u304c\u7834\u640d\u3057\u3066\u3044\u308b\u304b\u5f62\u5f0f\u304c\u6b63\u3057\u304f\u3042\u308a\u307e\u305b\u3093\u3002",
                Toast.LENGTH_LONG).show()
        Logger2.log(*arrayOfNulls<Any>(0))
        return a
    }

    /**
     * Makes a fresh instance for one run from this one's kind and captured values, so a template
     * can be started many times without sharing resumed or scratch fields. For kinds 0, 1, 4, 14
     * to 17, 21, 22, 24, 25, 28 and any unmatched value, the argument becomes first. Kinds 9 and
     * 10 start with first null, and the rest copy first. Only kinds 7 and 12 carry resumed over,
     * because their blocks read it as data.
     */
    override fun create(value: Any?, q: Continuation<*>): Continuation<Unit> {
        val j = kind
        val n = third
        when (j.toInt()) {
            0 -> {
                val task = SuspendTask(second as Flow<Any?>, q, n as FlowTransform)
                task.first = value
                return task
            }
            1 -> {
                val task = SuspendTask(second, n, q, 1)
                task.first = value
                return task
            }
            2 -> return SuspendTask(first, second, n, q, 2)
            3 -> return SuspendTask(first, second, n, q, 3)
            4 -> {
                val task = SuspendTask(second, n, q, 4)
                task.first = value
                return task
            }
            5 -> return SuspendTask(first, second, n, q, 5)
            6 -> return SuspendTask(first, second, n, q, 6)
            7 -> return SuspendTask(first as PendingQueue, second as QueuedJob, resumed, n as Ref.ObjectRef<Any?>, q)
            8 -> return SuspendTask(first, second, n, q, 8)
            9 -> return SuspendTask(second, n, q, 9)
            10 -> return SuspendTask(second, n, q, 10)
            11 -> return SuspendTask(n as EdouLabActivity, q)
            12 -> return SuspendTask(first as EdouLabActivity, second as String, n as ArrayList<*>, resumed, q)
            13 -> return SuspendTask(first, second, n, q, 13)
            14 -> {
                val task = SuspendTask(second, n, q, 14)
                task.first = value
                return task
            }
            15 -> {
                val task = SuspendTask(second, n, q, 15)
                task.first = value
                return task
            }
            16 -> {
                val task = SuspendTask(second, n, q, 16)
                task.first = value
                return task
            }
            17 -> {
                val task = SuspendTask(second, n, q, 17)
                task.first = value
                return task
            }
            18 -> return SuspendTask(first, second, n, q, 18)
            19 -> return SuspendTask(first, second, n, q, 19)
            20 -> return SuspendTask(first, second, n, q, 20)
            21 -> {
                val task = SuspendTask(second, n, q, 21)
                task.first = value
                return task
            }
            22 -> {
                val task = SuspendTask(second, n, q, 22)
                task.first = value
                return task
            }
            23 -> return SuspendTask(first, second, n, q, 23)
            24 -> {
                val task = SuspendTask(second, n, q, 24)
                task.first = value
                return task
            }
            25 -> {
                val task = SuspendTask(second, n, q, 25)
                task.first = value
                return task
            }
            26 -> return SuspendTask(first, second, n, q, 26)
            27 -> return SuspendTask(first, second, n, q, 27)
            28 -> {
                val task = SuspendTask(second, n, q, 28)
                task.first = value
                return task
            }
            else -> {
                // Any kind not matched above produces a kind 29 task; for example, kind 40 would
                // run the candidate search block.
                val task = SuspendTask(second, n, q, 29)
                task.first = value
                return task
            }
        }
    }

    /**
     * Starts a run: it copies the task through create with the receiver o and the continuation o1,
     * then enters invokeSuspend with a successful Unit. Kinds 7 and 12 always report Unit, while
     * the other kinds return the block's value or COROUTINE_SUSPENDED.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val j = kind
        val a = UnitValue.INSTANCE
        return when (j.toInt()) {
            7, 12 -> {
                (create(o, o1 as Continuation<*>) as SuspendTask).invokeSuspend(Result.success(a))
                a
            }
            else -> (create(o, o1 as Continuation<*>) as SuspendTask).invokeSuspend(Result.success(a))
        }
    }

    /**
     * Entry point for both the first run and every resumption. On the first entry resumed is
     * false: getOrThrow rethrows any failure passed in, then the branch sets resumed and calls
     * what it awaits, and a COROUTINE_SUSPENDED from that call goes straight up. On re-entry
     * resumed is true and o carries the awaited call's outcome, with getOrThrow rethrowing a
     * failure.
     */
    override fun invokeSuspend(o: Result<Any?>): Any? {
        val j = kind
        var s: String? = null
        var o1: Any? = null
        when (j.toInt()) {
            // Kind 0: collects the flow in second through a TransformCollector that joins the
            // downstream collector in first with the transform in third, and returns Unit once the
            // flow completes.
            0 -> {
                val s1 = COROUTINE_SUSPENDED
                val k = resumed
                if (k) {
                    if (!k) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return o1
                    }
                    o.getOrThrow()
                } else {
                    o.getOrThrow()
                    val l = first as FlowCollector<Any?>
                    val m = second as Flow<Any?>
                    val collector = TransformCollector(l, third as FlowTransform)
                    resumed = true
                    if (callSuspending(this) { m.collect(collector) } === s1) {
                        return s1
                    }
                }
                o1 = UnitValue.INSTANCE
                return o1
            }
            // Kind 1: registers a CloseHandler for the producer scope on the job in second before
            // doing anything else, then runs the block in third with the producer scope as its
            // first argument.
            1 -> {
                val s1 = COROUTINE_SUSPENDED
                val k = resumed
                if (k) {
                    if (!k) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return o1
                    }
                    o.getOrThrow()
                } else {
                    o.getOrThrow()
                    val l = first as ProducerScope<Any?>
                    (second as Job).invokeOnCompletion(CloseHandler(l, 1))
                    val n = third as Function2<Any?, Any?, Any?>
                    resumed = true
                    if (n.invoke(l, this) === s1) {
                        return s1
                    }
                }
                o1 = UnitValue.INSTANCE
                return o1
            }
            // Kind 2: deletes the stored order for the captured text and scope through the
            // override repository, then writes the deleted-order message into the UI state.
            2 -> {
                val l = first as TextMacroEditorViewModel
                val s1 = COROUTINE_SUSPENDED
                val k = resumed
                if (k) {
                    if (!k) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return o1
                    }
                    o.getOrThrow()
                } else {
                    o.getOrThrow()
                    val g = l.overrideRepository
                    val m = second as String
                    val n = third as CandidateOrderScope
                    resumed = true
                    if (callSuspending(this) { g.deleteOrder(m, n) } === s1) {
                        return s1
                    }
                }
                val h = l.mutableState
                // The compare-and-set loop reads the state, builds a copy with one flag set false
                // and the deleted-order message, and retries whenever another writer changed the
                // value in between, so a concurrent update is never overwritten by a stale copy.
                do {
                    val value = h.value
                } while (!h.compareAndSet(value,
                        CandidateOrderUiState.copyWith(value as CandidateOrderUiState, null, null, null, null, false,
                                l.context.getString(R.string.candidate_order_override_saved_order_deleted), 31)))
                o1 = UnitValue.INSTANCE
                return o1
            }
            // Kind 3: returns the candidate list for the text in second, built by the provider.
            // The inputs are the limits, user words, learning data and learn weight read from
            // preferences, and the LinkedHashMap in third is passed through.
            3 -> {
                val s1 = COROUTINE_SUSPENDED
                val k = resumed
                var o2: Any?
                if (k) {
                    if (k) {
                        o.getOrThrow()
                        o2 = o.getOrNull()
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        o2 = null
                    }
                } else {
                    o.getOrThrow()
                    val l = first as TextMacroEditorViewModel
                    val c = l.candidateProvider
                    val b = l.context
                    val g0 = c.loadedDictionaryVersion
                    val a = c.dictionaryState(b).source.version()
                    // Reload the dictionary when its version changed since the last load.
                    if (g0 == null || g0 != a) {
                        // A null loaded version also triggers a reload, for example before any
                        // dictionary has been loaded; equal versions skip it.
                        c.reloadDictionary(b)
                    }
                    val l1 = first as TextMacroEditorViewModel
                    val c3 = l1.candidateProvider
                    val m = second as String
                    val preferences = PreferenceStore.getPreferences()
                    val pair = PreferenceStore.candidateLimit
                    val i = preferences.getInt(pair.first as String, (pair.second as Number).toInt())
                    val set = (first as TextMacroEditorViewModel).candidateProvider.userWords.keys
                    val l2 = first as TextMacroEditorViewModel
                    val e = l2.suspendStateMachine
                    val f = l2.learnRepository
                    val i1 = PreferenceStore.readConversionLimit()
                    val i2 = PreferenceStore.readPredictionLimit()
                    val preferences1 = PreferenceStore.getPreferences()
                    val pair1 = PreferenceStore.learnWeight
                    val key = pair1.first as String
                    // The learn weight is read under its key with its default, and the bounds 1
                    // and 100 are passed to readInt.
                    val b1 = StringFormatter.readInt(pair1.second as Number, preferences1, key, 1, 100)
                    val n = third as LinkedHashMap<*, *>
                    resumed = true
                    // The provider's result is returned directly, so the caller receives either
                    // the candidate list or COROUTINE_SUSPENDED.
                    o2 = callSuspending(this) { c3.getCandidates(m, i, set, e, f, false, false, false, i1, i2, b1, null, CandidateFilter(), n, null) }
                    if (o2 === s1) {
                        o2 = s1
                    }
                }
                return o2
            }
            // Kind 4: turns the flow in third into a channel with produceIn in the scope from
            // first, which starts a producer coroutine in that scope. It then emits every element
            // of the channel to the collector in second.
            4 -> {
                val a = UnitValue.INSTANCE
                val s1 = COROUTINE_SUSPENDED
                val k = resumed
                if (k) {
                    if (!k) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return o1
                    }
                    o.getOrThrow()
                } else {
                    o.getOrThrow()
                    val l = first as CoroutineScope
                    val m = second as FlowCollector<Any?>
                    val sr1 = (third as Flow<Any?>).produceIn(l)
                    resumed = true
                    val o2 = callSuspending(this) { m.emitAll(sr1) }
                    if ((if (o2 !== s1) a else o2) === s1) {
                        return s1
                    }
                }
                o1 = a
                return o1
            }
            // Kind 5, run by kind 6 on the IO dispatcher, replaces the stored text of a TEXT
            // clipboard item. The old content at contentPath is deleted first and the new text is
            // saved. The item is then copied with a new preview, path and the current time, and
            // written through the database. An item of any other type is left alone, and the block
            // returns Unit at once.
            5 -> {
                val n = third as String
                val l = first as ClipboardHistoryItem
                val a = UnitValue.INSTANCE
                val m = second as ImeKeyHandler
                val s1 = COROUTINE_SUSPENDED
                val k = resumed
                if (k) {
                    if (!k) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return o1
                    }
                    o.getOrThrow()
                } else {
                    o.getOrThrow()
                    if (l.itemType == ClipboardItemType.TEXT) {
                        val contentPath = l.contentPath
                        ClipboardContentStore.deleteContent(contentPath)
                        // Second holds the object that kind 6 passes as its repository; it is used
                        // here for its content store and its DAO.
                        val s2 = (m.contentStore as ClipboardContentStore).saveText(n)
                        val item = l.copy(preview = ImeKeyHandler.previewOf(n), contentPath = s2,
                                timestamp = System.currentTimeMillis())
                        val j1 = m.historyDao as StateHolder
                        resumed = true
                        val a1 = j1.database
                        val o2 = DatabaseCalls.performSuspending(this, SaveBlock(j1, item, 1), a1, false, true)
                        if ((if (o2 !== s1) a else o2) === s1) {
                            return s1
                        }
                    }
                }
                o1 = a
                return o1
            }
            // Kind 6: runs a kind 5 task for the item in second and the text in third on the IO
            // dispatcher, passing the view model's repository as that task's second value.
            6 -> {
                val a = UnitValue.INSTANCE
                val s1 = COROUTINE_SUSPENDED
                val k = resumed
                if (k) {
                    if (!k) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return o1
                    }
                    o.getOrThrow()
                } else {
                    o.getOrThrow()
                    val b = (first as ClipboardHistoryViewModel).repository
                    val m = second as ClipboardHistoryItem
                    val n = third as String
                    resumed = true
                    // The block returns Unit unless the nested call suspended; the nested block's
                    // own value is discarded.
                    val o2 = BuildersKt.withContext(Dispatchers.IO, SuspendTask(m, b, n, null, 5), this)
                    if ((if (o2 !== s1) a else o2) === s1) {
                        return s1
                    }
                }
                o1 = a
                return o1
            }
            // Kind 7 never suspends. If the queue still holds the job, a false flag cancels it,
            // while a true flag marks it done and copies its value into the shared ref. A job the
            // queue no longer holds is left untouched.
            7 -> {
                o.getOrThrow()
                val l = first as PendingQueue
                val m = second as QueuedJob
                l.holds(m)
                if (l.holds(m)) {
                    if (!resumed) {
                        m.job.cancel(null)
                    } else {
                        m.done = true
                        (third as Ref.ObjectRef<Any?>).element = m.value
                    }
                }
                return UnitValue.INSTANCE
            }
            // Kind 8: loads the next dictionary page for the cursor in first and appends it to the
            // captured state. Any non-cancellation Exception, whether from the load or from
            // building the new state, ends in onError with the state exactly as captured.
            8 -> {
                val a = UnitValue.INSTANCE
                val l = first as TextCursor
                val n = third as DictionaryBrowserUiState
                val m = second as SearchViewModel
                val s1 = COROUTINE_SUSPENDED
                val k = resumed
                var o2: Any? = null
                if (k) {
                    if (!k) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return o1
                    }
                    try {
                        o.getOrThrow()
                        o2 = o.getOrNull()
                    } catch (e1: CancellationException) {
                        throw e1
                    } catch (e: Exception) {
                        m.onError(n)
                        return a
                    }
                } else {
                    o.getOrThrow()
                    try {
                        // A newer request replaced this one: drop the results and reload.
                        if (l !== m.pendingRequest) {
                            m.resetScroll()
                            SearchViewModel.`reload$default`(m, 0, 3)
                            o1 = a
                            return o1
                        }
                        resumed = true
                        // The page is read by a kind 1 SuspendActionLambda on the Default
                        // dispatcher; resumed is set beforehand so that re-entry takes the page
                        // from o.
                        o2 = BuildersKt.withContext(Dispatchers.Default, SuspendActionLambda(1.toByte(), null, l), this)
                        if (o2 === s1) {
                            return s1
                        }
                    } catch (e1: CancellationException) {
                        throw e1
                    } catch (e: Exception) {
                        m.onError(n)
                        return a
                    }
                }
                try {
                    val page = o2 as DictionaryBrowserPage
                    // The new rows are the captured rows followed by the page rows; for example,
                    // 50 shown plus a page of 20 gives 70. The hasMore value comes from the page.
                    m.onLoaded(DictionaryBrowserUiState.`copy$default`(n, null, null, n.rows + page.rows, null, false,
                            page.hasMore, false, 0, 203))
                    o1 = a
                    return o1
                } catch (e1: CancellationException) {
                    throw e1
                } catch (e: Exception) {
                    // Reported below.
                }
                m.onError(n)
                o1 = a
                return o1
            }
            // Kind 9: imports learned words from a JSON file at the captured Uri while a progress
            // bar is shown. The text is read as UTF-8 and parsed with Gson as a list of
            // LearnEntity. Each usage count below 1 is raised to 1, so 0 or -3 become 1 and 5
            // stays 5. The list is then inserted through the learn repository and a toast reports
            // the parsed count. A null stream skips the import and shows no toast.
            9 -> {
                val m = second as DictionaryLearnFragment
                val s1 = COROUTINE_SUSPENDED
                val k = resumed
                lateinit var l: List<*>
                if (k) {
                    if (!k) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return o1
                    }
                    // After resumption, the parsed list comes back from first; it is stored there
                    // before the insert so that its size can be shown.
                    l = first as List<*>
                } else {
                    o.getOrThrow()
                    val q0 = m.binding!!
                    (q0.progressView as ProgressBar).visibility = View.VISIBLE
                }
                try {
                    try {
                        if (k) {
                            o.getOrThrow()
                            // Resumed path: the insert has finished, so only the count toast
                            // remains to be shown.
                            Toast.makeText(m.requireContext(), "${l.size}${m.getString(R.string.import_text_string)}", Toast.LENGTH_SHORT).show()
                        } else {
                            val stream = m.requireContext().contentResolver.openInputStream(third as Uri)
                            if (stream != null) {
                                try {
                                    s = InputStreamReader(stream, Charsets.UTF_8).readText()
                                    o1 = s
                                } catch (e2: Throwable) {
                                    CommonHelpers.closeFinally(stream, e2)
                                    throw e2
                                }
                                stream.close()
                            }
                            if (o1 != null) {
                                // The anonymous TypeToken subclass keeps the element type, so Gson
                                // builds LearnEntity objects instead of plain maps.
                                val type1 = object : TypeToken<List<LearnEntity>>() {}.type
                                val o2 = com.google.gson.Gson().fromJson<Any>(s, type1)
                                l = o2 as List<*>
                                val list = ArrayList<LearnEntity>(CollectionSizes.sizeOrDefault(l, 10))
                                for (entity in l as List<LearnEntity>) {
                                    val usageCount = entity.usageCount
                                    list.add(entity.copy(usageCount = if (usageCount < 1) 1 else usageCount))
                                }
                                val da = m.learnRepository
                                first = l
                                resumed = true
                                if (callSuspending(this) { da.insertAll(list) } === s1) {
                                    return s1
                                }
                                Toast.makeText(m.requireContext(), "${l.size}${m.getString(R.string.import_text_string)}", Toast.LENGTH_SHORT).show()
                            }
                        }
                    } catch (e1: Exception) {
                        // Any Exception from reading, parsing or inserting prints its trace and
                        // shows the failure toast; the progress bar is then hidden, just as after
                        // a success.
                        e1.printStackTrace()
                        Toast.makeText(m.requireContext(), m.getString(R.string.fail_to_import_string), Toast.LENGTH_LONG).show()
                    }
                } catch (e: Throwable) {
                    // A Throwable that escapes the inner catch, such as a cancellation, still
                    // hides the progress bar before it is rethrown.
                    val q0 = m.binding!!
                    (q0.progressView as ProgressBar).visibility = View.GONE
                    throw e
                }
                val q0 = m.binding!!
                (q0.progressView as ProgressBar).visibility = View.GONE
                o1 = UnitValue.INSTANCE
                return o1
            }
            // Kind 10: runs the suspend function in third on the IO dispatcher and shows its text
            // in the message view. A non-cancellation Exception shows the account error string
            // instead. Whatever the outcome, submission ends: isSubmitting is cleared and the send
            // and login buttons are re-enabled, even when a Throwable is rethrown.
            10 -> {
                val m = second as EdouAccountActivity
                val s1 = COROUTINE_SUSPENDED
                val k = resumed
                lateinit var l: TextView
                if (k) {
                    if (!k) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return o1
                    }
                    l = first as TextView
                } else {
                    o.getOrThrow()
                }
                try {
                    try {
                        val o2: Any?
                        if (k) {
                            o.getOrThrow()
                            o2 = o.getOrNull()
                        } else {
                            l = m.messageView!!
                            val b = Dispatchers.IO
                            val call: suspend kotlinx.coroutines.CoroutineScope.() -> Any? = { (third as suspend () -> Any?).invoke() }
                            // The message view is kept in first across the suspension so that
                            // re-entry can write into it.
                            first = l
                            resumed = true
                            o2 = callSuspending(this) { kotlinx.coroutines.withContext(b, call) }
                            if (o2 === s1) {
                                return s1
                            }
                        }
                        // A result that is not a CharSequence throws at this cast, and the error
                        // string is shown instead.
                        l.text = o2 as CharSequence
                    } catch (e1: CancellationException) {
                        throw e1
                    } catch (e2: Exception) {
                        m.messageView!!.setText(R.string.edou_account_error)
                    }
                } catch (e: Throwable) {
                    m.isSubmitting = false
                    m.sendButton!!.isEnabled = true
                    m.loginButton!!.isEnabled = true
                    throw e
                }
                m.isSubmitting = false
                m.sendButton!!.isEnabled = true
                m.loginButton!!.isEnabled = true
                o1 = UnitValue.INSTANCE
                return o1
            }
            // Kind 11: runs a kind 2 SuspendActionLambda for the activity on the IO dispatcher and
            // writes a localized outcome into the notice view. pickLocalized receives four
            // variants of a success text, the last being the English "Withdrawn", or four variants
            // of a retry text when an Exception was thrown. The notice view is kept in first and
            // second across the suspension.
            11 -> {
                val n = third as EdouLabActivity
                val s1 = COROUTINE_SUSPENDED
                val k = resumed
                lateinit var m: TextView
                val l: TextView
                if (k) {
                    if (!k) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return o1
                    }
                    m = second as TextView
                    l = first as TextView
                } else {
                    o.getOrThrow()
                    l = n.noticeView!!
                }
                val s2 = try {
                    if (k) {
                        o.getOrThrow()
                    } else {
                        val b = Dispatchers.IO
                        val call = SuspendActionLambda(2.toByte(), null, n)
                        first = l
                        second = l
                        resumed = true
                        if (BuildersKt.withContext(b, call, this) === s1) {
                            return s1
                        }
                        m = l
                    }
                    LocaleStrings.pickLocalized(n, "\u5df2\u64a4\u56de", "\u5df2\u64a4\u56de",
                            "\u64a4\u56de\u3057\u307e\u3057\u305f", "Withdrawn")
                } catch (e: Exception) {
                    m = l
                    LocaleStrings.pickLocalized(n, "\u64a4\u56de\u672a\u5b8c\u6210\uff0c\u8acb\u91cd\u8a66",
                            "\u64a4\u56de\u672a\u5b8c\u6210\uff0c\u8bf7\u91cd\u8bd5",
                            "\u64a4\u56de\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044",
                            "Withdrawal incomplete. Please retry.")
                }
                m.text = s2
                o1 = UnitValue.INSTANCE
                return o1
            }
            // Kind 12 sends one learning sample synchronously and never suspends. A batch ID and a
            // deletion token are saved with commit, which writes before returning, and the batch
            // is then sent as a POST through the adapter.
            12 -> {
                o.getOrThrow()
                val g = MultiRoleAdapter(first as EdouLabActivity)
                val m = second as String
                val n = third as ArrayList<*>
                val k = resumed
                // The source text must be at most 2000 characters: 2000 passes, while 2001 raises
                // the failed-requirement error before anything is saved or sent.
                if (m.length <= 2000) {
                    val s1 = UUID.randomUUID().toString()
                    val uuid = UUID.randomUUID()
                    val uuid1 = UUID.randomUUID()
                    val s2 = "" + uuid + uuid1
                    // The token lets this batch be withdrawn later.
                    (g.second as SharedPreferences).edit().putString(s1, s2).commit()
                    // The event name comes from the flag held in resumed, and the day field holds
                    // the local date as ISO text. Only the first two candidates are sent, so [a,
                    // b, c] becomes [a, b], and the client version is cut to 32 characters.
                    val event = JSONObject().put("id", UUID.randomUUID())
                            .put("sampleID", UUID.randomUUID()).put("schemaVersion", 1)
                            .put("consentVersion", "edou-learning-2026-11-08-v1")
                            .put("day", LocalDate.now().toString())
                            .put("event", if (k) "correction_suggested" else "translation_suggested")
                            .put("targetLanguage", "ja").put("source", m)
                            .put("candidates", JSONArray(n.take(2)))
                            .put("clientVersion", "0.1.0-android-test.14".take(32))
                    g.sendRequest("POST", "/v1/learning/batches",
                            JSONObject().put("batchID", s1).put("deletionToken", s2)
                                    .put("consentVersion", "edou-learning-2026-11-08-v1")
                                    .put("events", JSONArray().put(event)), null)
                    o1 = UnitValue.INSTANCE
                } else {
                    Failures.illegalArgument("Failed requirement.")
                }
                return o1
            }
            // Kind 13: imports an external dictionary through a kind 7 SuspendTask2 on the IO
            // dispatcher, then picks a message. A VALID result with no disabled problems gives
            // plain success, and VALID with problems gives the text saying the incompatible ones
            // were not applied. Any other status gives the format-failure text with the validation
            // message.
            13 -> {
                val a = UnitValue.INSTANCE
                val l = first as ExternalDictionarySettingsFragment
                val s1 = COROUTINE_SUSPENDED
                val k = resumed
                val o2: Any?
                if (k) {
                    if (!k) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return o1
                    }
                    o.getOrThrow()
                    o2 = o.getOrNull()
                } else {
                    o.getOrThrow()
                    val b = Dispatchers.IO
                    val call = SuspendTask2(l, second as DictionaryKey, third as Uri, null, 7, false)
                    resumed = true
                    o2 = BuildersKt.withContext(b, call, this)
                    if (o2 === s1) {
                        return s1
                    }
                }
                val outcome = o2 as ImportResult
                val a1 = outcome.validationResult
                val b = outcome.disabledProblems
                val string: String
                if (a1.status == ValidationStatus.VALID) {
                    if (b.isEmpty()) {
                        string = l.requireContext().getString(R.string.external_dictionary_import_success)
                    } else {
                        string = l.requireContext()
                                .getString(R.string.external_dictionary_import_success_incompatible_not_applied)
                    }
                } else {
                    string = l.requireContext().getString(R.string.external_dictionary_import_failed_format, outcome.validationResult.message)
                }
                // The toast, the incompatible list and the refresh run only while the fragment is
                // added and has a view, so a result that arrives after the screen closed touches
                // no UI.
                if (l.isAdded && l.view != null) {
                    Toast.makeText(l.requireContext(), string, Toast.LENGTH_LONG).show()
                    if (!b.isEmpty()) {
                        l.showIncompatibleDictionaries(b)
                    }
                    l.refreshDictionaryList()
                }
                o1 = a
                return o1
            }
            // Kind 14: calls the three-argument function in second with the scope from first, the
            // collector in third and this task as the continuation, and returns Unit once it
            // completes.
            14 -> {
                val s1 = COROUTINE_SUSPENDED
                val k = resumed
                if (k) {
                    if (!k) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return o1
                    }
                    o.getOrThrow()
                } else {
                    o.getOrThrow()
                    val l = first as CoroutineScope
                    val m = second as Function3<Any?, Any?, Any?, Any?>
                    val n = third as FlowCollector<Any?>
                    resumed = true
                    if (m.invoke(l, n, this) === s1) {
                        return s1
                    }
                }
                o1 = UnitValue.INSTANCE
                return o1
            }
            // Kind 15: collects the flow in second through a ChangeCollector, which gets a fresh
            // ref, the two-argument comparison in third and the downstream collector from first.
            15 -> {
                val s1 = COROUTINE_SUSPENDED
                val k = resumed
                if (k) {
                    if (!k) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return o1
                    }
                    o.getOrThrow()
                } else {
                    o.getOrThrow()
                    val l = first as FlowCollector<Any?>
                    val ref = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
                    // The ref starts at the UNSET sentinel and is created inside this block, so
                    // each run starts from the sentinel and shares its ref with no other run.
                    ref.element = Sentinels.UNSET
                    val m = second as Flow<Any?>
                    val collector = ChangeCollector(ref, third as (Any?, Any?) -> Boolean, l, 0)
                    resumed = true
                    if (callSuspending(this) { m.collect(collector) } === s1) {
                        return s1
                    }
                }
                o1 = UnitValue.INSTANCE
                return o1
            }
            // Kind 16 is the per-element step of kind 17: create puts the value it is invoked with
            // into first, and the function in second is then called with the ScopeSender from
            // third and that value.
            16 -> {
                val s1 = COROUTINE_SUSPENDED
                val k = resumed
                if (k) {
                    if (!k) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return o1
                    }
                    o.getOrThrow()
                } else {
                    o.getOrThrow()
                    val l = first
                    val m = second as Function3<Any?, Any?, Any?, Any?>
                    val n = third as ScopeSender
                    resumed = true
                    if (m.invoke(n, l, this) === s1) {
                        return s1
                    }
                }
                o1 = UnitValue.INSTANCE
                return o1
            }
            // Kind 17: wraps the producer scope in a ScopeSender and collects the flow in second
            // with collectLatest. A kind 16 task, built from the function in third and that
            // sender, is the action for each element.
            17 -> {
                val s1 = COROUTINE_SUSPENDED
                val k = resumed
                if (k) {
                    if (!k) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return o1
                    }
                    o.getOrThrow()
                } else {
                    o.getOrThrow()
                    val l = first as ProducerScope<Any?>
                    val m = second as Flow<Any?>
                    val sender = ScopeSender(l)
                    val task = SuspendTask(third as Function3<Any?, Any?, Any?, Any?>, sender, null, 16)
                    resumed = true
                    if (CommonHelpers.collectLatest(m, task, this) === s1) {
                        return s1
                    }
                }
                o1 = UnitValue.INSTANCE
                return o1
            }
            // Kind 18: runs a kind 1 SettingsCall for the bottom sheet and context through the
            // preference flow's runExclusive, and returns Unit once that call finishes.
            18 -> {
                val s1 = COROUTINE_SUSPENDED
                val k = resumed
                if (k) {
                    if (!k) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return o1
                    }
                    o.getOrThrow()
                } else {
                    o.getOrThrow()
                    val l = first as PreferenceStateFlow
                    val call = SettingsCall(second as AddFrequentSettingsBottomSheet, third as Context, null, 1)
                    resumed = true
                    if (l.runExclusive(this, call) === s1) {
                        return s1
                    }
                }
                o1 = UnitValue.INSTANCE
                return o1
            }
            // Kind 19: the same steps as kind 18, but with a kind 2 SettingsCall for the
            // frequent-settings edit fragment.
            19 -> {
                val s1 = COROUTINE_SUSPENDED
                val k = resumed
                if (k) {
                    if (!k) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return o1
                    }
                    o.getOrThrow()
                } else {
                    o.getOrThrow()
                    val l = first as PreferenceStateFlow
                    val call = SettingsCall(second as FrequentSettingsEditFragment, third as Context, null, 2)
                    resumed = true
                    if (l.runExclusive(this, call) === s1) {
                        return s1
                    }
                }
                o1 = UnitValue.INSTANCE
                return o1
            }
            // Kind 20: builds a handwriting prompt from the recognition language and the extra
            // instruction. It runs the handwriting controller's engine on the image file's
            // absolute path as IMAGE media and returns the engine's result to the caller.
            20 -> {
                val s1 = COROUTINE_SUSPENDED
                val k = resumed
                var o2: Any?
                if (k) {
                    if (k) {
                        o.getOrThrow()
                        o2 = o.getOrNull()
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        o2 = null
                    }
                } else {
                    o.getOrThrow()
                    val b = (first as HandwritingController).engine
                    val m = second as GemmaHandwritingSettings
                    val s2 = HandwritingPrompts.buildHandwritingPrompt(m.recognitionLanguage, m.additionalInstruction)
                    val absolutePath = (third as File).absolutePath
                    val qb = MediaKind.IMAGE
                    resumed = true
                    o2 = callSuspending(this) { b.runMedia(s2, absolutePath, qb) }
                    if (o2 === s1) {
                        o2 = s1
                    }
                }
                return o2
            }
            // Kind 21: copies the picked image at the captured Uri on the IO dispatcher, then
            // reports to the ResultReceiver from the activity's intent and finishes the activity.
            // A failed copy is caught as Failure and treated like a null file. Without a file the
            // receiver gets code -1 and an empty Bundle; with one it gets code 1 and the path. The
            // activity finishes even when the intent holds no receiver.
            21 -> {
                val m: Activity = second as GemmaImagePickerActivity
                val s1 = COROUTINE_SUSPENDED
                val k = resumed
                if (k) {
                    if (!k) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return o1
                    }
                } else {
                    o.getOrThrow()
                }
                val o2: Any? = try {
                    val o3: Any?
                    if (k) {
                        o.getOrThrow()
                        o3 = o.getOrNull()
                    } else {
                        val n = third as Uri
                        val b = Dispatchers.IO
                        val call = ImageCopyCall(m, n, null, 13)
                        first = null
                        resumed = true
                        o3 = BuildersKt.withContext(b, call, this)
                        if (o3 === s1) {
                            return s1
                        }
                    }
                    o3 as File?
                } catch (e: Throwable) {
                    Failure(e)
                }
                if (o2 !is Failure) {
                    o1 = o2
                }
                val file = o1 as File?
                if (file == null) {
                    // From API 33 the receiver is read through ReceiverIntents; older versions use
                    // the deprecated single-argument getParcelableExtra with the extra key.
                    val receiver: ResultReceiver? = if (Build.VERSION.SDK_INT >= 33) {
                        ReceiverIntents.getGemmaImageResultReceiver(m.intent) as ResultReceiver?
                    } else {
                        m.intent.getParcelableExtra<ResultReceiver>(
                                "com.obvino.markdownhelperkeyboard.extra.GEMMA_IMAGE_RESULT_RECEIVER")
                    }
                    if (receiver != null) {
                        receiver.send(-1, Bundle())
                    }
                    m.finish()
                } else {
                    val absolutePath = file.absolutePath
                    val receiver: ResultReceiver? = if (Build.VERSION.SDK_INT >= 33) {
                        ReceiverIntents.getGemmaImageResultReceiver(m.intent) as ResultReceiver?
                    } else {
                        m.intent.getParcelableExtra<ResultReceiver>(
                                "com.obvino.markdownhelperkeyboard.extra.GEMMA_IMAGE_RESULT_RECEIVER")
                    }
                    if (receiver != null) {
                        val bundle = Bundle()
                        if (absolutePath != null) {
                            bundle.putString("com.sample.markdownhelperkeyboard.extra.GEMMA_IMAGE_PATH", absolutePath)
                        }
                        receiver.send(1, bundle)
                    }
                    m.finish()
                }
                o1 = UnitValue.INSTANCE
                return o1
            }
            22 -> return loadGemmaActions(o)
            23 -> return runGemmaAction(o)
            24 -> return runGemmaText(o)
            25 -> return runModelText(o)
            26 -> return refreshSuggestions(o)
            27 -> return buildImeCandidates(o)
            28 -> return importKeyboardLayouts(o)
            else -> {
                val m = second as CandidateSearchModel
                val s1 = COROUTINE_SUSPENDED
                val k = resumed
                if (k) {
                    if (!k) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return o1
                    }
                } else {
                    o.getOrThrow()
                }
                val o2: Any? = try {
                    val o3: Any?
                    if (k) {
                        o.getOrThrow()
                        o3 = o.getOrNull()
                    } else {
                        val n = third as String
                        val a = Dispatchers.Default
                        val call = SearchCall(m, n, null, 3)
                        first = null
                        resumed = true
                        o3 = BuildersKt.withContext(a, call, this)
                        if (o3 === s1) {
                            return s1
                        }
                    }
                    o3 as List<*>?
                } catch (e: Throwable) {
                    Failure(e)
                }
                val j1 = EmptyLists.INSTANCE
                val list = (if (o2 is Failure) j1 else o2) as List<*>
                m.results.submit(list)
                o1 = UnitValue.INSTANCE
                return o1
            }
        }
    }
}
