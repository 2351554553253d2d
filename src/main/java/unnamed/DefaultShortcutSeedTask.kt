/*
 * Seeds the shortcut table with the entries of DefaultSource.DEFAULT_SHORTCUTS as a resumable
 * coroutine task. It first counts rows through the dao's database. An empty table gets every
 * default in one insert, while a non-empty one has each default looked up through findShortcut and
 * inserted alone only when the lookup returns null. label records where to resume (1 after the
 * count, 2 after the bulk insert, 3 after a lookup, 4 after a single insert), and the fields keep
 * the iterator and current shortcut alive across suspensions.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

/**
 * defaultSource supplies the dao, the lookup and the default list for every run.
 */
class DefaultShortcutSeedTask(
    @JvmField val defaultSource: DefaultSource,
    continuation: Continuation<*>?
) : SuspendLambdaBase(2, continuation), Function2<CoroutineScope?, Continuation<*>?, Any?> {
    /**
     * source, iterator, shortcut and the two counters hold the loop state while the task is
     * suspended at label 3 or 4.
     */
    @JvmField
    var source: DefaultSource? = null

    @JvmField
    var iterator: Iterator<*>? = null

    @JvmField
    var shortcut: PhysicalShortcut? = null

    @JvmField
    var outerCounter: Int = 0

    @JvmField
    var innerCounter: Int = 0

    @JvmField
    var label: Byte = 0

    /**
     * Each run gets a new task bound to the same source; none of this task's saved loop state is
     * copied.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = DefaultShortcutSeedTask(this.defaultSource, completion)

    override fun invoke(p1: CoroutineScope?, p2: Continuation<*>?): Any? = (create(p1, p2!!) as DefaultShortcutSeedTask).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        var source: DefaultSource? = this.defaultSource
        val dao = this.defaultSource.dao
        val label = this.label
        val suspended = COROUTINE_SUSPENDED
        // On a resume this is the value of the awaited call: the row count at label 1 or the
        // lookup result at label 3.
        var value: Any? = result.getOrNull()
        var iterator: Iterator<*>? = null
        var outerCounter = 0
        // Resuming inside the loop skips the row count check.
        seed@ do {
            if (label.toInt() != 0) {
                if (label.toInt() != 1) {
                    if (label.toInt() != 2) {
                        if (label.toInt() != 3) {
                            if (label.toInt() != 4) {
                                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                                return null
                            }
                            // Resumed after a single insert: the loop state is restored and the
                            // loop moves on to the next default.
                            outerCounter = this.outerCounter
                            iterator = this.iterator
                            source = this.source
                            result.getOrThrow()
                        } else {
                            // Resumed after a lookup, with value holding what findShortcut
                            // returned.
                            val innerCounter = this.innerCounter
                            outerCounter = this.outerCounter
                            val shortcut = this.shortcut
                            iterator = this.iterator
                            source = this.source
                            result.getOrThrow()
                            // The lookup found nothing, so the default shortcut is stored.
                            if (value == null) {
                                val shortcutDao = source!!.dao
                                this.source = source
                                this.iterator = iterator
                                // The shortcut is not kept once its insert starts, since the loop
                                // only needs the iterator afterwards.
                                this.shortcut = null
                                this.outerCounter = outerCounter
                                this.innerCounter = innerCounter
                                this.label = 4
                                val db = shortcutDao.db
                                if (DatabaseCalls.performSuspending(this, ShortcutDaoLambda(shortcutDao, shortcut, 0), db, false, true) === suspended) {
                                    return suspended
                                }
                            }
                        }
                        // Both resume cases leave the do block here and continue the shared loop
                        // with the restored iterator.
                        break@seed
                    }
                    // Resumed after the bulk insert, so seeding is complete.
                    result.getOrThrow()
                    return Unit
                }
                // Resumed with the row count, which falls through to the count check below.
                result.getOrThrow()
            } else {
                result.getOrThrow()
                // label is set to 1 before the count query so that a suspended query resumes with
                // its result as value.
                this.label = 1
                val db = dao.db
                value = DatabaseCalls.performSuspending(this, StatementLambda(24), db, true, false)
                if (value === suspended) {
                    return suspended
                }
            }
            // An empty table receives all defaults at once.
            if ((value as Number).toInt() == 0) {
                val defaults = DefaultSource.DEFAULT_SHORTCUTS
                this.label = 2
                val db = dao.db
                val inserted = DatabaseCalls.performSuspending(this, DaoListLambda(dao, defaults, 26), db, false, true)
                if ((if (inserted !== suspended) Unit else inserted) === suspended) {
                    return suspended
                }
                return Unit
            }
            // A non-empty table, for example one with 3 rows, is checked one default at a time, so
            // a default that the lookup finds is not inserted again.
            iterator = DefaultSource.DEFAULT_SHORTCUTS.iterator()
            outerCounter = 0
        } while (false)
        while (true) {
            if (!iterator!!.hasNext()) {
                return Unit
            }
            val shortcut = iterator.next() as PhysicalShortcut?
            this.source = source
            this.iterator = iterator
            this.shortcut = shortcut
            this.outerCounter = outerCounter
            // label 3 and the loop state are saved before findShortcut, since a suspended lookup
            // resumes this method from the top.
            this.innerCounter = 0
            this.label = 3
            val found = source!!.findShortcut(shortcut, 0L, this)
            if (found === suspended) {
                break
            }
            val innerCounter = 0
            if (found == null) {
                val shortcutDao = source.dao
                this.source = source
                this.iterator = iterator
                this.shortcut = null
                this.outerCounter = outerCounter
                this.innerCounter = innerCounter
                this.label = 4
                val db = shortcutDao.db
                if (DatabaseCalls.performSuspending(this, ShortcutDaoLambda(shortcutDao, shortcut, 0), db, false, true) === suspended) {
                    break
                }
            }
        }
        // Reached only through the breaks, when a lookup or an insert suspended; the task
        // continues later at label 3 or 4.
        return suspended
    }
}
