/*
 * Saves a custom prompt entry built from the kana, romaji, flags and enum modes it was created
 * with, as a suspend lambda driven by stage. With an existing entry, it copies the entry with the
 * new values and dispatches DispatchAction kind 2. Without one, it asks the repository for the
 * next count, uses it as sortOrder and dispatches kind 1. The fields holder, inputText,
 * romajiText, startTime and deletable keep the locals across the nextCount suspension. Stages 2
 * and 3 only rethrow a failure or finish once the database call resumes.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class RomajiEntrySaver(
    val entry: GemmaPromptData?,
    val owner: RomajiOwner,
    val kana: String,
    val romaji: String,
    val flag: Boolean,
    val inputMode: InputModeEnum,
    val sokuonMode: SokuonModeEnum,
    val nMode: OutputLanguageEnum,
    val flags: Int,
    val allowSave: Boolean,
    completion: Continuation<Any?>?
) : SuspendLambdaBase(2, completion), (Any?, Any?) -> Any? {

    var startTime: Long = 0
    /**
     * These fields are written only just before nextCount is called, and stage 1 reads them back.
     */
    var holder: SyncUseCase? = null
    var inputText: String? = null
    var romajiText: String? = null
    var deletable: Boolean = false
    var stage: Byte = 0

    override fun create(o: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return RomajiEntrySaver(
            entry, owner, kana, romaji, flag, inputMode, sokuonMode, nMode, flags, allowSave,
            completion as Continuation<Any?>
        )
    }

    /**
     * The second argument is the completion; a fresh instance is created and started with a
     * successful Unit result.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        return (create(o, o1 as Continuation<*>) as RomajiEntrySaver).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(o: Result<Any?>): Any? {
        val currentHolder: SyncUseCase
        val currentKana: String?
        val currentRomaji: String?
        val currentStartTime: Long
        val currentFlag: Boolean
        val count: Any?

        // Stage 1 waits for the ranking count, stage 2 for the insert, stage 3 for the update.
        when (stage) {
            0.toByte() -> {
                o.getOrThrow()
                // One timestamp fills both createdAt and updatedAt of a new entry, so they are
                // equal on insert; an existing entry gets it only as updatedAt.
                currentStartTime = System.currentTimeMillis()
                currentHolder = owner.repository
                currentRomaji = romaji
                currentKana = kana

                val entry = this.entry
                if (entry != null) {
                    // Fields not named in copy, such as sortOrder and createdAt, keep the existing
                    // entry's values.
                    val updatedEntry = entry.copy(
                        title = currentKana,
                        prompt = this.romaji,
                        isEnabled = flag,
                        updatedAt = currentStartTime,
                        inputModality = inputMode.name,
                        taskKind = "CUSTOM",
                        outputMode = sokuonMode.name,
                        outputLanguage = nMode.name,
                        candidateCount = flags,
                        showInActionMenu = allowSave
                    )

                    startTime = currentStartTime
                    // stage is set before the database call, so a resume after suspension lands in
                    // the finishing branch.
                    stage = 3
                    val dao = currentHolder.repository
                    val nextActionMachine = DispatchAction(dao, updatedEntry, 2)
                    if (DatabaseCalls.performSuspending(this, nextActionMachine, dao.database, false, true) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    return Unit
                }

                // The locals are stored in fields before suspending, because this call returns and
                // a later resume starts the method again in stage 1.
                holder = currentHolder
                inputText = currentKana
                romajiText = currentRomaji
                startTime = currentStartTime
                currentFlag = flag
                deletable = currentFlag
                stage = 1
                count = callSuspending(this) { currentHolder.nextCount() }
                if (count === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }

            1.toByte() -> {
                currentFlag = deletable
                currentStartTime = startTime
                currentRomaji = romajiText
                currentKana = inputText
                // holder is non-null here only because stage 0 stored it before setting stage to
                // 1.
                currentHolder = holder!!
                o.getOrThrow()
                // getOrThrow has already rethrown any failure, so getOrNull yields the value
                // returned by nextCount.
                count = o.getOrNull()
            }

            2.toByte(), 3.toByte() -> {
                o.getOrThrow()
                return Unit
            }

            else -> {
                // Only stages 0 to 3 are ever set, so any other value means the instance was
                // resumed without being started.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }

        // The count becomes sortOrder; for example, a count of 4 gives the new entry sortOrder 4.
        val l: Int = (count as Number).toInt()
        val updatedEntry = GemmaPromptData(
            title = currentKana!!,
            prompt = currentRomaji!!,
            isEnabled = currentFlag,
            sortOrder = l,
            createdAt = currentStartTime,
            updatedAt = currentStartTime,
            inputModality = inputMode.name,
            taskKind = "CUSTOM",
            outputMode = sokuonMode.name,
            outputLanguage = nMode.name,
            candidateCount = flags,
            showInActionMenu = allowSave
        )

        // The spilled locals are cleared once read, and only startTime is written again.
        holder = null
        inputText = null
        romajiText = null
        startTime = currentStartTime
        stage = 2
        val dao = currentHolder.repository
        val nextActionMachine = DispatchAction(dao, updatedEntry, 1)
        // If the insert completes without suspending, the method returns Unit now; otherwise stage
        // 2 finishes when it resumes.
        if (DatabaseCalls.performSuspending(this, nextActionMachine, dao.database, false, true) !== COROUTINE_SUSPENDED) {
            return Unit
        }
        return COROUTINE_SUSPENDED
    }
}
