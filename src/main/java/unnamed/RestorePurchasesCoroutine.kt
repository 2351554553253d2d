/*
 * Packs five unrelated suspend jobs behind one suspend-function type, so each can be passed where
 * a coroutine block is expected, such as launch or withContext. Each secondary constructor fixes
 * the variant number and stores its arguments by position in first through fifth, with null in
 * unused slots. invoke then casts those slots back by the same positions. A mismatch between a
 * constructor's slot order and its branch only surfaces as a ClassCastException when the block
 * runs.
 */
package unnamed

import android.view.inputmethod.InputConnection
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.lifecycleScope
import unnamed.PurchaseData as Purchase
import com.obvino.markdownhelperkeyboard.edou.EdouMembershipActivity
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject

/**
 * Suspend blocks used by the keyboard service and the membership screen; [variant] selects the block that runs.
 */
class RestorePurchasesCoroutine private constructor(
    private val variant: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Variant 3 captures the connection and converter current at launch so the branch can later
     * tell whether input has moved on. The text goes in the fourth slot and the binding in the
     * fifth.
     */
    constructor(
        service: IMEService,
        connection: InputConnection,
        converter: KanaConverter,
        text: String,
        binding: ImeWindowBinding,
    ) : this(3, service, connection, converter, text, binding)

    /**
     * Variant 4: each run of block is launched in the given scope.
     */
    constructor(
        lifecycle: Lifecycle,
        scope: CoroutineScope,
        block: suspend CoroutineScope.() -> Unit,
    ) : this(4, lifecycle, scope, block, null, null)

    /**
     * Variant 1 stores only the activity and the purchase list.
     */
    constructor(
        activity: EdouMembershipActivity,
        purchases: List<Purchase>,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(1, activity, purchases, null, null, null)

    /**
     * Variant 0 passes key and then name to the repository load, in that order.
     */
    constructor(
        callback: (Any?) -> Unit,
        owner: StateOwner,
        key: StateKey,
        name: String,
    ) : this(0, callback, owner, key, name, null)

    /**
     * Variant 2 reads fallback only when the primary suggestion path reports failure.
     */
    constructor(
        service: IMEService,
        text: String,
        binding: ImeWindowBinding,
        keyboard: FloatingKeyboardBinding,
        fallback: List<String>,
    ) : this(2, service, text, binding, keyboard, fallback)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // Any variant value other than 0 to 3 falls through to the lifecycle branch.
        when (variant) {
            0 -> {
                val callback = first as (Any?) -> Unit
                val owner = second as StateOwner
                val key = third as StateKey
                val name = fourth as String
                // Runs on whatever dispatcher invoked this block, and the loaded value goes
                // straight to the callback.
                callback.invoke(owner.repository.load(key, name))
            }
            1 -> {
                val activity = first as EdouMembershipActivity
                val purchases = second as List<Purchase>
                try {
                    // resumeCount is bumped here and again after the status messages, so one
                    // successful pass advances it by two.
                    activity.resumeCount++
                    val purchased = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                    for (purchase in purchased) {
                        // A purchase whose product ids match none of the activity's known ids is
                        // skipped with no status update.
                        val productId = purchase.productIds.firstOrNull { it in activity.productIds } ?: continue
                        // Lookups run one at a time on the IO dispatcher. A failure in any one
                        // aborts the remaining lookups and jumps to the catch message.
                        val membership = withContext(
                            Dispatchers.IO,
                            SuspendTask2(activity, productId, purchase, null, 3, false) as suspend CoroutineScope.() -> JSONObject
                        )
                        activity.showAccountStatus(membership)
                    }
                    // A pending purchase anywhere in the list takes priority over both success
                    // messages, even when other purchases were synced in this pass.
                    if (purchases.any { it.purchaseState == Purchase.PurchaseState.PENDING }) {
                        activity.messageView.text = LocaleStrings.pickLocalized(
                            /* traditional = */ activity,
                            "購買待 Google Play 確認，完成後會同步。草稿已保留。",
                            /* simplified = */ "购买待 Google Play 确认，完成后会同步。草稿已保留。",
                            /* japanese = */ "Google Play の確認待ちです。下書きは保存済みです。",
                            /* english = */ "Waiting for Google Play confirmation. Your draft is saved."
                        )
                    } else {
                        // An empty purchased list means nothing was restored. For example, a list
                        // holding only pending or unpurchased entries reaches this branch only
                        // when none is pending.
                        activity.messageView.text = if (purchased.isEmpty()) {
                            LocaleStrings.pickLocalized(
                                activity,
                                /* traditional = */ "已查詢 Google Play，沒有新的待恢復訂單。",
                                /* simplified = */ "已查询 Google Play，没有新的待恢复订单。",
                                /* japanese = */ "新たに復元できる購入はありません。",
                                /* english = */ "Google Play checked. No new purchases to restore."
                            )
                        } else {
                            LocaleStrings.pickLocalized(
                                activity,
                                /* traditional = */ "購買已同步到帳號，返回後可繼續原草稿。",
                                /* simplified = */ "购买已同步到账号，返回后可继续原草稿。",
                                /* japanese = */ "購入を同期しました。下書きに戻れます。",
                                /* english = */ "Purchases synced. You can return to your draft."
                            )
                        }
                    }
                    // The sync job receives the counter after the second increment, so each later
                    // pass hands it a higher generation.
                    val generation = ++activity.resumeCount
                    activity.lifecycleScope.launch(block = MembershipSyncJob(generation, activity, null))
                } catch (e: Exception) {
                    activity.messageView.text = LocaleStrings.pickLocalized(
                        activity,
                        /* traditional = */ "Google Play 訂單尚未同步，可點恢復購買重試。草稿已保留。",
                        /* simplified = */ "Google Play 订单尚未同步，可点恢复购买重试。草稿已保留。",
                        /* japanese = */ "購入の同期が未完了です。購入を復元して再試行してください。下書きは保存済みです。",
                        /* english = */ "Purchase sync is incomplete. Try Restore purchases. Your draft is saved."
                    )
                } finally {
                    // Cleared on success and failure alike, so a restore can be started again.
                    activity.pending = false
                }
            }
            2 -> {
                val imeService = first as IMEService
                val text = second as String
                val binding = third as ImeWindowBinding
                val keyboard = fourth as FloatingKeyboardBinding
                // On true, tryApplySuggestions has handled the text and the fallback list is never
                // read.
                if (!imeService.tryApplySuggestions(text, binding, keyboard)) {
                    val suggestions = fifth as List<String>
                    imeService.applyFallbackSuggestions(keyboard, text, suggestions)
                }
            }
            3 -> {
                val imeService = first as IMEService
                val text = fourth as String
                val binding = fifth as ImeWindowBinding
                // Waits at most 2000 ms. On timeout result is null, which becomes an empty list
                // below, so nothing is shown.
                val result = withTimeoutOrNull(2000L, ImeSuspendTask4(imeService, text, null, 16) as suspend CoroutineScope.() -> Pair<Pair<Any?, List<String>>?, Any?>?)
                // Drops the result if, during the wait, the connection or converter object was
                // replaced, the composing text changed, or input finished. The first two are
                // identity checks against the captured objects.
                if (imeService.currentInputConnection === second as InputConnection
                    && imeService.kanaConverter === third as KanaConverter
                    && imeService.inputState.composingText.value == text
                    && !imeService.isInputFinished.get()
                ) {
                    // Only the second element of the inner pair is used; a null at either level
                    // gives an empty list.
                    val suggestions: List<String> = result?.first?.second ?: emptyList()
                    if (suggestions.isNotEmpty()) {
                        // Compared with true explicitly, so a null setting picks the standard
                        // display.
                        if (imeService.alternateSuggestionsEnabled == true) {
                            imeService.showAlternateSuggestions(binding, text, suggestions)
                        } else {
                            imeService.showSuggestions(binding, text, suggestions)
                        }
                    }
                }
            }
            else -> {
                val lifecycle = first as Lifecycle
                // A destroyed lifecycle never starts again, so the branch returns without
                // registering anything.
                if (lifecycle.currentState === Lifecycle.State.DESTROYED) {
                    return
                }
                // Ref boxes let the observer write the current job and let the finally block read
                // the job and observer after the suspension ends.
                val launchedJob = Ref.ObjectRef<Job?>()
                val observer = Ref.ObjectRef<LifecycleObserver?>()
                try {
                    // Suspends until the observer resumes the continuation or the caller cancels.
                    // The observer decides when resumption happens.
                    suspendCancellableCoroutine<Unit> { cont ->
                        val startWorkEvent = Lifecycle.Event.upTo(Lifecycle.State.STARTED)
                        val cancelWorkEvent = Lifecycle.Event.downFrom(Lifecycle.State.STARTED)
                        // One mutex is shared by every run this observer launches.
                        val mutex = Mutex()
                        val lifecycleObserver = LifecycleRepeatObserver(
                            startWorkEvent,
                            launchedJob,
                            second as CoroutineScope,
                            cancelWorkEvent,
                            cont,
                            mutex,
                            third as suspend CoroutineScope.() -> Unit
                        )
                        // Stored before registration so the finally block can always remove it.
                        observer.element = lifecycleObserver
                        lifecycle.addObserver(lifecycleObserver)
                    }
                } finally {
                    // Runs after both a normal resume and a cancellation, so no launched run
                    // outlives this block and the observer stops receiving events.
                    launchedJob.element?.cancel(null)
                    observer.element?.let { lifecycle.removeObserver(it) }
                }
            }
        }
    }
}
