/*
 * Runs one of many IME background jobs as a single hand-written state machine, picked by the byte
 * label given at construction: text conversion, candidate fetching and filtering, user-word and
 * template lookup, delayed list refreshes, flow collection and translation. Each job starts
 * through invoke, which makes a fresh copy via create and calls invokeSuspend once with a
 * successful Unit. The resumed flag is the only per-run state: it is set just before the branch's
 * one suspending call, so that a later entry after suspension reads that call's outcome from
 * result instead of starting it again. Some labels chain to others, for example label 4 runs label
 * 3 on Dispatchers.IO.
 */
package unnamed

import android.content.Intent
import com.obvino.markdownhelperkeyboard.edou.EdouAccountActivity
import com.obvino.markdownhelperkeyboard.edou.EdouMembershipActivity
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord
import com.obvino.markdownhelperkeyboard.user_template.database.UserTemplate
import java.io.Serializable
import java.util.ArrayList
import java.util.HashSet
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * label is fixed for the life of an instance and create copies it, so a copy always runs the same
 * branch; the instances built inside this class pass null as completion and are handed to
 * withContext as blocks.
 */
class ImeSuspendTask4(
    val service: IMEService,
    val input: String,
    completion: Continuation<Any?>?,
    val label: Byte
) : SuspendLambdaBase(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * False until the branch starts its suspending call; true on entry means invokeSuspend is
     * being resumed and result holds that call's outcome or failure.
     */
    var resumed = false

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The copy starts with resumed false and ignores value, so invoking a task twice runs the
        // branch twice from its beginning rather than sharing progress.
        return ImeSuspendTask4(service, input, completion as Continuation<Any?>?, label)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        // Starts the new copy directly with a successful Unit result; the branch's return value,
        // or COROUTINE_SUSPENDED, goes straight back to the caller.
        return (create(p1, p2) as ImeSuspendTask4).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED

        // label chọn khối suspend cần chạy
        when (label) {
            // Starts a manual long-press conversion of input and discards its result; the branch
            // always ends with Unit, either at once or after being resumed.
            0.toByte(), 1.toByte(), 2.toByte(), 17.toByte() -> {
                if (resumed) {
                    // On resume getOrThrow rethrows any failure of runConversion, so the error
                    // reaches the caller rather than being ignored here.
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Set before the call so that, if it suspends, the next entry takes the
                    // resumed path rather than converting a second time.
                    resumed = true

                    if (callSuspending(this) { service.runConversion(input, InputMode2.ManualConvertLongPress) } == suspended) {
                        return suspended
                    }
                }
                return Unit}

            3.toByte() -> {
                if (resumed) {
                    result.getOrThrow()
                    return result.getOrNull()
                } else {
                    result.getOrThrow()
                    // Label 3 returns whatever the fetch yields, unchanged; label 4 runs it on the
                    // IO dispatcher and treats the value as an iterable of Candidate2.
                    val e6 = service.fetchValueLazy.value as FetchValue

                    resumed = true
                    val r4: Serializable = e6.fetch(input, this)

                    if (r4 != suspended) {
                        return r4
                    } else {
                        return suspended
                    }
                }}

            4.toByte() -> {
                val list: Iterable<*>

                if (resumed) {
                    result.getOrThrow()
                    list = result.getOrNull() as Iterable<*>
                } else {
                    result.getOrThrow()

                    val b = Dispatchers.IO
                    // A nested task with label 3 does the fetch on Dispatchers.IO, while the
                    // filtering below runs after withContext returns, back on this task's own
                    // dispatcher.
                    val wo = ImeSuspendTask4(service, input, null, 3)

                    resumed = true
                    val fetched = BuildersKt.withContext(b, wo, this)

                    if (fetched == suspended) {
                        return suspended
                    }
                    list = fetched as Iterable<*>
                }
                // Keeps, in their original order, only the candidates whose word is not blank.
                val nonBlank = ArrayList<Candidate2>()

                for (next in list) {
                    // An element that is not a Candidate2 throws ClassCastException here and ends
                    // the task.
                    next as Candidate2

                    if (!next.string.isBlank()) {
                        nonBlank.add(next)
                    }
                }
                // Keeps the first Candidate2 for each word. For example, words [a, b, a] give [a,
                // b], using the first a.
                val seenWords = HashSet<Any?>()
                val unique = ArrayList<Candidate2>()
                for (next in nonBlank) {
                    if (seenWords.add(next.string)) {
                        unique.add(next)
                    }
                }

                // When isInputCurrent(input) is false, only this stale list is dropped; the
                // candidates of the current input are left as they are.
                if (!service.isInputCurrent(input)) {
                    return Unit
                }
                // An empty list after filtering clears the candidates instead of publishing an
                // empty list.
                if (unique.isEmpty()) {
                    service.resetCandidates()
                    return Unit
                } else {
                    // The list, the flag, the bumped version and the cleared selection are all set
                    // before the views are refreshed; for example a version of 4 becomes 5 for
                    // this list.
                    service.pendingCandidates = unique
                    service.hasPendingCandidates = true
                    service.pendingCandidateVersion = service.pendingCandidateVersion + 1
                    service.pendingCandidateSelection = null

                    IMEService.updateCandidateViews(service, false, 2)
                    return Unit
                }
            }

            5.toByte() -> {
                if (resumed) {
                    result.getOrThrow()
                    return result.getOrNull()
                } else {
                    result.getOrThrow()

                    resumed = true
                    val converted = callSuspending(this) { service.convertInput(input, Alignment.CONVERSION, null) }

                    if (converted == suspended) {
                        return suspended
                    }
                    return converted
                }}

            6.toByte(), 18.toByte() -> {
                if (resumed) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    resumed = true
                    // Labels 6 and 18 wait on the call made with 64L first; processInput runs only
                    // after that call completes, whether it returned at once or suspended and
                    // resumed.
                    if (sy1.o(64L, this) == suspended) {
                        return suspended
                    }
                }
                service.processInput(input)
                return Unit
            }

            7.toByte(), 8.toByte() -> {
                if (resumed) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()

                    resumed = true
                    if (sy1.o(64L, this) == suspended) {
                        return suspended
                    }
                }
                // Labels 7 and 8 read the adapter's current list before updating it for input,
                // while label 9 below updates first and reads the list afterwards.
                val listAdapter = service.listAdapter
                Objects.toString(listAdapter.currentList)
                mj2.h(*arrayOfNulls<Any>(0))
                service.updateListForInput(input)
                return Unit
            }

            9.toByte() -> {
                if (resumed) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()

                    resumed = true
                    if (sy1.o(64L, this) == suspended) {
                        return suspended
                    }
                }

                service.updateListForInput(input)

                val listAdapter2 = service.listAdapter
                Objects.toString(listAdapter2.currentList)
                mj2.h(*arrayOfNulls<Any>(0))
                return Unit
            }

            10.toByte() -> {
                val list2: List<*>
                if (resumed) {
                    result.getOrThrow()
                    list2 = result.getOrNull() as List<*>
                } else {
                    result.getOrThrow()
                    // Queries templates for input through the template DAO's database; the
                    // outcome, immediate or resumed, is a List of UserTemplate.
                    val eventFlow = service.userTemplateRepository
                    val observeFrequentlyUsedUserTemplates =
                        eventFlow.templateDao.database

                    resumed = true
                    val queried = DatabaseCalls.performSuspending(
                        this,
                        PressKey(
                            input,
                            26
                        ),
                        observeFrequentlyUsedUserTemplates,
                        true,
                        false
                    )

                    if (queried == suspended) {
                        return suspended
                    }
                    list2 = queried as List<*>
                }
                val list3: List<UserTemplate> = list2 as List<UserTemplate>
                // Each template becomes a Candidate2 with its word, the fixed byte 46, its reading
                // length as a byte and its posScore; a reading of 3 characters gives 3.
                val arrayList = ArrayList<Candidate2>(list3.size)
                for (userTemplate in list3) {
                    arrayList.add(
                        Candidate2(
                            userTemplate.word,
                            46.toByte(),
                            userTemplate.reading.length.toByte(),
                            userTemplate.posScore
                        )
                    )
                }
                // Returns a new sorted list; sortedWith is stable, so templates that compare equal
                // keep their query order.
                return arrayList.sortedWith(KeyComparator(20.toByte()))
            }

            11.toByte(), 14.toByte(), 15.toByte() -> {
                val list5: Iterable<*>
                if (resumed) {
                    result.getOrThrow()
                    list5 = result.getOrNull() as Iterable<*>
                } else {
                    result.getOrThrow()
                    // Only label 11 checks this setting, and Objects.equals with true treats a
                    // null setting as disabled; labels 14 and 15 skip the check.
                    if (label == 11.toByte() && !Objects.equals(
                            service.userWordSuggestionsEnabled,
                            true
                        )
                    ) {
                        return emptyList<Candidate2>()
                    }
                    // Input shorter than the minimum length gives an empty list; with
                    // userWordMinLength null the minimum is 2, so "a" (length 1, not above 1)
                    // stops here and "ab" goes on to search.
                    if (input.length <= (service.userWordMinLength?.toInt() ?: 2) - 1) {
                        return emptyList<Candidate2>()
                    }

                    val repository = service.userDictionaryRepository()
                    val limit = service.userWordLimit

                    resumed = true
                    val found = callSuspending(this) { repository.searchWords(input, limit) }

                    if (found == suspended) {
                        return suspended
                    }
                    list5 = found as Iterable<*>
                }
                val list6: Iterable<UserWord> = list5 as Iterable<UserWord>
                // Capacity is the exact count when the words come as a Collection, otherwise 10.
                val arrayList2 = ArrayList<Candidate2>(if (list6 is Collection<*>) list6.size else 10)
                for (userWord in list6) {
                    arrayList2.add(
                        Candidate2(
                            userWord.word,
                            28.toByte(),
                            userWord.reading.length.toByte(),
                            userWord.posScore
                        )
                    )
                }
                // Labels 11, 14 and 15 share the search and the mapping and differ only in
                // ordering: 11 uses KeyComparator, while 14 and 15 use CandidateComparator with
                // different bytes.
                return when (label) {
                    11.toByte() -> arrayList2.sortedWith(KeyComparator(29.toByte()))
                    14.toByte() -> arrayList2.sortedWith(CandidateComparator(1.toByte()))
                    else -> arrayList2.sortedWith(CandidateComparator(3.toByte()))
                }
            }

            12.toByte() -> {
                if (resumed) {
                    result.getOrThrow()
                    return result.getOrNull()
                } else {
                    result.getOrThrow()

                    resumed = true
                    // Delegates the lookup to ImeLookupTask with label 1 on Dispatchers.IO and
                    // returns its value unchanged.
                    val looked = BuildersKt.withContext(
                        Dispatchers.IO,
                        ImeLookupTask(
                            service,
                            input,
                            null,
                            1
                        ),
                        this
                    )

                    if (looked == suspended) {
                        return suspended
                    }
                    return looked
                }}

            13.toByte() -> {
                val converted: Any?
                if (resumed) {
                    result.getOrThrow()
                    converted = result.getOrNull()
                } else {
                    result.getOrThrow()

                    resumed = true
                    converted = callSuspending(this) { service.convertInput(input, Alignment.EISUKANA, null) }

                    if (converted == suspended) {
                        return suspended
                    }
                }
                // Unlike label 5, only the value inside the returned ImeState is handed back.
                return (converted as ImeState).value}

            16.toByte() -> {
                if (resumed) {
                    result.getOrThrow()
                    return result.getOrNull()
                } else {
                    result.getOrThrow()
                    val eventFlow2 = service.keyboardStateFlow
                    val preferences = service.preferenceFlow
                    // combine pairs the latest keyboard state with the latest preferences through
                    // this transform, and collectLatest passes each result to a collector that
                    // carries input, cancelling its work on a result when a newer one arrives.
                    val seq = ResultHandlerContinuation(3, null as Continuation<Any?>?)
                    val combined = combine(eventFlow2, preferences, seq as suspend (Any?, Any?) -> Any?)
                    val collector =
                        InputCollectorTask(
                            16.toByte(),
                            null,
                            input
                        )

                    resumed = true
                    val collected = FlowOperators.collectLatest(combined, collector, this)

                    if (collected == suspended) {
                        return suspended
                    }
                    return collected
                }}

            19.toByte() -> {
                if (resumed) {
                    result.getOrThrow()
                    return result.getOrNull()
                } else {
                    result.getOrThrow()

                    // The conversion context is built only on first entry, before resumed is set,
                    // so it is not rebuilt on resume; otherwise this matches label 5.
                    val da = service.buildConversionContext()

                    resumed = true
                    val converted = callSuspending(this) {
                        service.convertInput(
                        input,
                        Alignment.CONVERSION,
                        da
                    ) }

                    if (converted == suspended) {
                        return suspended
                    }
                    return converted
                }}

            else -> {
                // The try covers both entries, so a MembershipRequiredException or
                // LoginRequiredException from the translation is caught here even when it surfaces
                // on resume through getOrThrow.
                val translated: String? = try {
                    val outcome: Any?
                    if (resumed) {
                        result.getOrThrow()
                        outcome = result.getOrNull()
                    } else {
                        result.getOrThrow()
                        resumed = true
                        // TranslationTask with label 5 runs the translation on Dispatchers.IO and
                        // yields a String or null.
                        outcome = BuildersKt.withContext(
                            Dispatchers.IO,
                            TranslationTask(
                                service,
                                input,
                                null,
                                5
                            ),
                            this
                        )

                        if (outcome == suspended) {
                            return suspended
                        }
                    }
                    outcome as String?
                } catch (rq: MembershipRequiredException) {
                    // The earlier translation moves from lastTranslation back to translation
                    // before the pending fields are cleared, so it stays visible.
                    service.translationRequest = null
                    val panel = service.composeBar
                    if (panel != null) {
                        panel.translating = false

                        panel.translation = panel.lastTranslation
                        panel.lastTranslation = null
                        panel.overrideLabel = null

                        panel.overrideLabel = "請選擇雲會員或使用贊助次數，草稿與已有譯文已保留"

                        panel.updateButtonStates()
                    }
                    // Editor state is captured before the membership activity opens, and is saved
                    // even when there is no compose bar.
                    service.pendingEditorState = service.captureEditorState()

                    val intent =
                        Intent(
                            service,
                            EdouMembershipActivity::class.java
                        )
                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a
                    // service context, not from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    service.startActivity(intent)
                    return Unit
                } catch (iq: LoginRequiredException) {
                    service.translationRequest = null
                    val panel = service.composeBar
                    if (panel != null) {
                        // The exception's message is shown in the bar with no draft text.
                        panel.loadDraft(null, iq.message)
                    }
                    service.pendingEditorState = service.captureEditorState()

                    val intent =
                        Intent(
                            service,
                            EdouAccountActivity::class.java
                        )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    service.startActivity(intent)
                    return Unit
                }
                // The normal path and both caught exceptions clear translationRequest; any other
                // exception propagates without clearing it.
                service.translationRequest = null
                val panel = service.composeBar
                // A null translation shows a fixed retry message instead of a draft; either way
                // the branch returns Unit.
                if (translated != null) {
                    if (panel != null) {
                        panel.loadDraft(translated, null)
                    }
                    return Unit
                }
                if (panel != null) {
                    panel.loadDraft(null, "翻譯暫時無法使用，請再試一次")
                }
                return Unit
            }
        }
    }
}
