/*
 * Runs a family of suspending two-argument functions, each a small state machine chosen by the
 * label fixed at construction. A call to invoke first uses create to build a fresh, unstarted copy
 * with the captured arguments cast back to their types, then runs invokeSuspend on that copy with
 * a successful Unit result. Each body makes at most one suspending call. When it resumes, the
 * started flag sends control past that call, and receiver or arg0 carry whatever the rest of the
 * body needs. The bodies cover settings loading, repository load and save callbacks, an update
 * with error text, channel-to-flow forwarding, sharing commands on a state flow, keyboard service
 * work and a Room transaction.
 */
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteConstraintException
import android.graphics.Bitmap
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import com.emysti.edou.R
import com.obvino.core.data.clicked_symbol.SymbolMode
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingSearchFragment
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.BasePreferenceFragment
import java.io.File
import java.util.concurrent.CancellationException

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import androidx.room.RoomDatabase
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/**
 * Several suspend lambdas merged into one class. [label] selects the body that
 * [invokeSuspend] runs; [started] records that the body has already suspended once.
 */
@Suppress("UNCHECKED_CAST")
class SuspendTaskLambda(
    @JvmField var receiver: Any?,
    @JvmField var arg0: Any?,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    completion: Continuation<*>?,
    @JvmField val label: Byte
) : SuspendLambdaBase(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Set just before each body's single suspending call. On re-entry with it true, the body only
     * rethrows a failed result and continues after that call, so a freshly created instance must
     * start with it false.
     */
    @JvmField
    var started: Boolean = false

    /**
     * Used when nothing is captured as receiver at construction; receiver starts null, and create
     * or invokeSuspend may fill it later.
     */
    constructor(arg0: Any?, arg1: Any?, arg2: Any?, completion: Continuation<*>?, label: Byte) :
        this(null, arg0, arg1, arg2, completion, label)

    /**
     * Builds the label 4 instance: the holder goes into arg1 and the collector into arg2, leaving
     * arg0 free to keep the holder across the emit suspension.
     */
    constructor(holder: Ref.ObjectRef<Any?>, collector: FlowCollector<Any?>, completion: Continuation<*>?) :
        this(null, null, holder, collector, completion, 4)

    /**
     * Builds the label 11 instance with reordered fields: the fragment becomes receiver, the
     * executor arg0, the source arg1 and the context arg2, which is the layout create and
     * invokeSuspend read back.
     */
    constructor(
        executor: PreferenceStateFlow,
        fragment: SettingSearchFragment,
        context: Context,
        source: HomeTabMode,
        completion: Continuation<*>?
    ) : this(fragment, executor, source, context, completion, 11)

    /**
     * Gives each invocation its own state machine with the same label. Labels 0, 4, 5 and 10 store
     * the call argument value as receiver (a scope, channel result or sharing command), and the
     * other labels ignore it. Any label above 11 falls to the else branch and becomes 12.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (label.toInt()) {
            0 -> {
                val continuation = SuspendTaskLambda(arg0 as PreferenceStateFlow, arg1 as BasePreferenceFragment, arg2 as Context, completion, 0)
                continuation.receiver = value
                return continuation
            }
            1 -> return SuspendTaskLambda(arg0, arg1 as ItemViewModel, arg2 as String, completion, 1)
            2 -> return SuspendTaskLambda(arg0, arg1 as ItemViewModel, arg2 as Item, completion, 2)
            // Label 3 copies receiver from this instance rather than taking value, because the
            // body later invokes it as a Function0 after the background task.
            3 -> return SuspendTaskLambda(receiver, arg0 as TextView, arg1 as UpdateController, arg2, completion, 3)
            4 -> {
                // Reads the holder from arg1 and the collector from arg2, matching the layout the
                // dedicated constructor writes.
                val continuation = SuspendTaskLambda(arg1 as Ref.ObjectRef<Any?>, arg2 as FlowCollector<Any?>, completion)
                continuation.receiver = value
                return continuation
            }
            5 -> {
                val continuation = SuspendTaskLambda(arg0, arg1, arg2, completion, 5)
                continuation.receiver = value
                return continuation
            }
            6 -> return SuspendTaskLambda(
                receiver as IMEService,
                arg0 as Bitmap,
                arg1 as InputConnection,
                arg2 as EditorInfo,
                completion,
                6
            )
            7 -> return SuspendTaskLambda(receiver as IMEService, arg0 as String, arg1 as TextTarget, arg2, completion, 7)
            8 -> return SuspendTaskLambda(
                receiver as IMEService,
                arg0 as SymbolPanel,
                arg1 as SymbolRequest,
                arg2 as SymbolLoadTask,
                completion,
                8
            )
            9 -> return SuspendTaskLambda(
                receiver as EntryViewModel,
                arg0 as String,
                arg1 as String,
                arg2 as EntryType,
                completion,
                9
            )
            10 -> {
                val continuation = SuspendTaskLambda(arg0 as RoomDatabase, arg1, arg2, completion, 10)
                continuation.receiver = value
                return continuation
            }
            // Reverses the constructor's reordering: arg0 goes back as the executor, receiver as
            // the fragment, arg2 as the context and arg1 as the source.
            11 -> return SuspendTaskLambda(
                arg0 as PreferenceStateFlow,
                receiver as SettingSearchFragment,
                arg2 as Context,
                arg1 as HomeTabMode,
                completion
            )
            else -> return SuspendTaskLambda(
                receiver as SettingSearchFragment,
                arg0 as String,
                arg1,
                arg2 as Context,
                completion,
                12
            )
        }
    }

    /**
     * p2 must be a Continuation, or the cast throws ClassCastException. Only the copy from create
     * is run, so this instance's own started flag and fields stay unchanged.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as SuspendTaskLambda).invokeSuspend(Result.success(Unit))
    }

    /**
     * Every body has the same shape. On first entry it rethrows any failure in result, sets
     * started and makes its suspending call, returning the marker if that call suspended. On
     * re-entry it rethrows a failure from that call and reads its value from result. Anything
     * needed after the call is stored in fields beforehand, because locals are lost on return.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Each call's return is compared with this marker to tell a real suspension apart from a
        // finished value.
        val intent = COROUTINE_SUSPENDED
        when (label.toInt()) {
            0 -> {
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = receiver as CoroutineScope
                    val executor = arg0 as PreferenceStateFlow
                    val block: suspend () -> Unit = { (arg1 as BasePreferenceFragment).loadSettingsScreen(arg2 as Context, scope) }
                    // The block already captured the scope as a local, so nothing later reads
                    // receiver for this label.
                    receiver = null
                    started = true
                    // The executor's runLoading receives the block that loads the settings screen
                    // with the captured context and scope.
                    if (callSuspending(this) { executor.runLoading(block) } == intent) return intent
                }
            }
            1 -> {
                val callback: Function1<Any?, Any?>
                val loaded: Any?
                if (started) {
                    // On resumption the callback is read back from receiver, where it was saved
                    // before load suspended.
                    callback = receiver as Function1<Any?, Any?>
                    result.getOrThrow()
                    // getOrThrow has already thrown on failure, so this is the loaded value,
                    // possibly null.
                    loaded = result.getOrNull()
                } else {
                    result.getOrThrow()
                    callback = arg0 as Function1<Any?, Any?>
                    val repository = (arg1 as ItemViewModel).repository
                    val key = arg2 as String
                    // Saved before the call so the callback is still reachable if load suspends
                    // and this method is re-entered.
                    receiver = callback
                    started = true
                    loaded = repository.load(key, this)
                    if (loaded == intent) return intent
                }
                // Runs on both paths, with the directly returned value or with the resumed one.
                callback.invoke(loaded)
            }
            2 -> {
                val callback: Function1<Any?, Any?>
                val saved: Any?
                if (started) {
                    callback = receiver as Function1<Any?, Any?>
                    result.getOrThrow()
                    saved = result.getOrNull()
                } else {
                    result.getOrThrow()
                    callback = arg0 as Function1<Any?, Any?>
                    val repository = (arg1 as ItemViewModel).repository
                    val item = arg2 as Item
                    receiver = callback
                    started = true
                    saved = repository.save(item, this)
                    if (saved == intent) return intent
                }
                // Same pattern as label 1, with save in place of load; the callback receives
                // whatever save produced.
                callback.invoke(saved)
            }
            3 -> {
                val textView = arg0 as TextView
                val controller = arg1 as UpdateController
                // Read before started is set, so it tells whether this entry is a resumption.
                val resumed = started
                if (!resumed) {
                    result.getOrThrow()
                }
                // The outer try resets isUpdating to false when anything escapes, including a
                // rethrown cancellation, and then propagates it.
                try {
                    try {
                        if (resumed) {
                            result.getOrThrow()
                        } else {
                            val dispatcher = Dispatchers.IO
                            // A task built from arg2 runs on Dispatchers.IO through withContext,
                            // keeping its work off the calling thread.
                            val task = BackgroundTaskLambda(1, null, arg2 as Function1<*, *>)
                            started = true
                            if (callSuspending(this) { withContext(dispatcher, task as suspend CoroutineScope.() -> Any?) } == intent) return intent
                        }
                        (receiver as Function0<*>).invoke()
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown first so the generic Exception branch below
                        // cannot turn it into an update_failed message.
                        throw e
                    } catch (e: SQLiteConstraintException) {
                        // An SQLite constraint violation shows the duplicate message instead of
                        // the general one; this branch must stay ahead of the Exception branch.
                        textView.setText(R.string.duplicate_item_exists)
                    } catch (e: Exception) {
                        textView.setText(R.string.update_failed)
                    }
                } catch (e: Throwable) {
                    controller.isUpdating = false
                    throw e
                }
                // Reached after success or a handled error. Together with the outer catch, this
                // leaves isUpdating false on every exit.
                controller.isUpdating = false
            }
            4 -> {
                val holder: Ref.ObjectRef<Any?>
                if (started) {
                    holder = arg0 as Ref.ObjectRef<Any?>
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // receiver holds the ChannelResult that create stored from its value argument.
                    val value = (receiver as ChannelResult<*>).getOrNull()
                    holder = arg1 as Ref.ObjectRef<Any?>
                    // A successful value is only stored in holder.element and nothing is emitted.
                    val failed = (receiver as ChannelResult<*>).isFailure
                    if (!failed) {
                        holder.element = value
                    }
                    val collector = arg2 as FlowCollector<Any?>
                    if (!failed) {
                        // On success the body ends here, before the final marker assignment, so
                        // the stored value stays in the holder for a later call.
                        return Unit
                    }
                    // A closed channel carries its cause; rethrow it instead of emitting.
                    val cause = (receiver as ChannelResult<*>).exceptionOrNull()
                    if (cause != null) {
                        // A null cause means the channel closed without an error, so the last held
                        // value is flushed below.
                        throw cause
                    }
                    val last = holder.element
                    if (last != null) {
                        // Example: if the holder has 5, then 5 is emitted; if it has the sy1.d
                        // marker, null is emitted; if it has null, nothing is emitted.
                        val emitted = if (last !== sy1.d) last else null
                        // Saves value and holder before suspending; the resumed path reads the
                        // holder back from arg0 to finish.
                        receiver = value
                        arg0 = holder
                        started = true
                        if (callSuspending(this) { collector.emit(emitted) } == intent) return intent
                    }
                }
                // Runs after the emit finishes and also when the holder was empty, so holder.element
                // ends as sy1.f on both paths.
                holder.element = sy1.f
            }
            5 -> {
                val sharedFlow = arg1 as MutableStateFlow<Any?>
                if (started) {
                    result.getOrThrow()
                    return Unit
                }
                result.getOrThrow()
                // receiver holds the sharing command that create stored from its value argument.
                val ordinal = (receiver as kotlinx.coroutines.flow.SharingCommand).ordinal
                // Ordinal 0 collects upstream into sharedFlow, ordinal 2 passes arg2 to
                // sharedFlow.value, and every other ordinal does nothing.
                if (ordinal == 0) {
                    val upstream = arg0 as Flow<Any?>
                    started = true
                    // With sharedFlow as the collector, each upstream value is written into it. A
                    // later resumption returns Unit at the top of this branch.
                    return if (callSuspending(this) { upstream.collect(sharedFlow) } == intent) intent else Unit
                }
                if (ordinal != 2) {
                    return Unit
                }
                // When arg2 is the iy1.p marker, the replay cache is reset instead of being
                // assigned, and this path returns null rather than Unit.
                if (arg2 !== iy1.p) {
                    sharedFlow.value = arg2
                    return Unit
                }
                sharedFlow.resetReplayCache()
                return null
            }
            6 -> {
                val service = receiver as IMEService
                val created: Any?
                if (started) {
                    result.getOrThrow()
                    created = result.getOrNull()
                } else {
                    result.getOrThrow()
                    val dispatcher = Dispatchers.IO
                    // A service task built with the bitmap runs on Dispatchers.IO, and its result
                    // is treated as a nullable File.
                    val task = ServiceTaskLambda(service, arg0 as Bitmap, null, 12)
                    started = true
                    created = callSuspending(this) { withContext(dispatcher, task as suspend CoroutineScope.() -> Any?) }
                    if (created == intent) return intent
                }
                // If the result is null, nothing is posted; otherwise the file, connection and
                // editor info go to the service as an action.
                val file = created as File?
                if (file != null) {
                    val connection = arg1 as InputConnection
                    val info = arg2 as EditorInfo
                    service.postAction(ServiceAction(service, connection, info, file, 3))
                }
            }
            7 -> {
                val target = arg1 as TextTarget
                val text = arg0 as String
                val service = receiver as IMEService
                val handled: Any?
                if (started) {
                    result.getOrThrow()
                    handled = result.getOrNull()
                } else {
                    result.getOrThrow()
                    started = true
                    // The result must be a Boolean, or the cast below throws.
                    handled = callSuspending(this) { service.tryHandleText(text, target, null) }
                    if (handled == intent) return intent
                }
                if (!(handled as Boolean)) {
                    // The fallback runs only when the text was not handled, and arg2 must be a
                    // List.
                    service.handleTextFallback(target, text, arg2 as List<*>)
                }
            }
            8 -> {
                val task = arg2 as SymbolLoadTask
                val request = arg1 as SymbolRequest
                val panel = arg0 as SymbolPanel
                val service = receiver as IMEService
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // A CLIPBOARD request is kept as is. Any other request mode is replaced by the
                    // service's current mode, or EMOJI when that is null. Example: an EMOJI
                    // request while the current mode is CLIPBOARD loads CLIPBOARD.
                    var mode = SymbolMode.CLIPBOARD
                    if (request.mode != mode) {
                        mode = service.currentSymbolMode ?: SymbolMode.EMOJI
                    }
                    started = true
                    if (callSuspending(this) { service.loadSymbols(panel, mode) } == intent) return intent
                }
                // Only the task that is still registered for this key with the same request may finish.
                if (service.symbolLoadTasks[task.key] === task && task.request == request) {
                    IMEService.onSymbolsLoaded(panel)
                }
            }
            9 -> {
                val viewModel = receiver as EntryViewModel
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val repository = viewModel.repository
                    started = true
                    // addEntry receives this as its continuation, so if it suspends, it resumes
                    // this body at the started branch.
                    if (repository.addEntry(arg0 as String, arg1 as String, arg2 as EntryType, this) == intent) {
                        return intent
                    }
                }
                // Runs on both paths after the entry is added. A failure from addEntry is rethrown
                // by getOrThrow first, so reload is skipped in that case.
                viewModel.reload()
            }
            10 -> {
                val continuation: CancellableContinuation<Any?>
                val value: Any?
                if (started) {
                    continuation = receiver as CancellableContinuation<Any?>
                    result.getOrThrow()
                    value = result.getOrNull()
                } else {
                    result.getOrThrow()
                    // Reuses the calling scope's interceptor; if the scope has none, the non-null
                    // cast throws.
                    val element = (receiver as CoroutineScope).coroutineContext[ContinuationInterceptor]
                    val dispatcher = element as ContinuationInterceptor
                    val database = arg0 as RoomDatabase
                    // Room's TransactionElement is internal to Kotlin; its constructor is public in bytecode.
                    val transactionElement = Class.forName("androidx.room.TransactionElement").getConstructor(ContinuationInterceptor::class.java).newInstance(dispatcher) as kotlin.coroutines.CoroutineContext.Element
                    val context = dispatcher + transactionElement
                    val threadLocal = database.suspendingTransactionId
                    // Binds the database's suspendingTransactionId thread-local to the new
                    // element's identity hash while the block runs.
                    val transactionContext = context + threadLocal.asContextElement(System.identityHashCode(transactionElement))
                    continuation = arg1 as CancellableContinuation<Any?>
                    // The continuation is saved in receiver so it can still be resumed after
                    // withContext suspends.
                    receiver = continuation
                    started = true
                    // arg2 is the transaction body, run under the combined dispatcher, transaction
                    // element and thread-local context.
                    value = callSuspending(this) { withContext(transactionContext, arg2 as suspend CoroutineScope.() -> Any?) }
                    if (value == intent) return intent
                }
                // The result reaches the waiting continuation as a success; a failure in the block
                // is rethrown by getOrThrow instead and never reaches it.
                continuation.resumeWith(Result.success(value))
            }
            11 -> {
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val executor = arg0 as PreferenceStateFlow
                    // The task is built with a null completion and passed to the executor's
                    // runExclusive, with this as the continuation.
                    val block = SearchFragmentTaskLambda(
                        receiver as SettingSearchFragment,
                        arg2 as Context,
                        arg1 as HomeTabMode,
                        null
                    )
                    started = true
                    if (executor.runExclusive(this, block as suspend () -> Unit) == intent) return intent
                }
            }
            else -> {
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val settingSearchFragment = receiver as SettingSearchFragment
                    // Without a search executor the body returns at once and the query task is
                    // never built.
                    val executor = settingSearchFragment.searchExecutor ?: return Unit
                    // arg1 must be a List; it goes into the task together with the query string,
                    // fragment and context.
                    val block = SearchQueryTaskLambda(
                        arg0 as String,
                        arg1 as List<*>,
                        settingSearchFragment,
                        arg2 as Context,
                        null
                    )
                    started = true
                    if (executor.runExclusive(this, block as suspend () -> Unit) == intent) return intent
                }
            }
        }
        // Shared exit for bodies that fall through; label 5 returns from inside its branch on
        // every path.
        return Unit
    }
}
