/*
 * Runs one of five startup jobs for the settings screens as a single-step coroutine task, chosen
 * by variant. Variant 0 calls target as a suspending block, and 1 loads fonts from a
 * MainActivity's font cache. Variants 2 and 3 run a SettingsModule with a fragment's
 * settingDataInitializer on Dispatchers.IO, and 4 fetches a repository for a
 * SplitKeyboardPreferenceFragment and loads its layouts. Each job suspends at most once, so
 * invoked alone records whether the job has started; a resume only rethrows a failure and returns.
 */
package unnamed

import com.obvino.markdownhelperkeyboard.setting_activity.MainActivity
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingHomeFragment
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingMainFragment
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SplitKeyboardPreferenceFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers

class SettingsStartupTask(
    @JvmField val variant: Byte,
    continuation: Continuation<*>?,
    @JvmField val target: Any?
) : SuspendLambdaBase(1, continuation), Function1<Continuation<*>?, Any?> {
    /**
     * Set just before the job's call; once true, invokeSuspend treats every call as the resume
     * after that job.
     */
    @JvmField
    var invoked: Boolean = false

    /**
     * Each cast checks that target matches the variant; variant 4 and any value outside 0 to 3 are
     * treated as the split keyboard fragment case.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> = when (this.variant.toInt()) {
        0 -> SettingsStartupTask(0, completion, this.target as Function1<*, *>)
        1 -> SettingsStartupTask(1, completion, this.target as MainActivity)
        2 -> SettingsStartupTask(2, completion, this.target as SettingHomeFragment)
        3 -> SettingsStartupTask(3, completion, this.target as SettingMainFragment)
        else -> SettingsStartupTask(4, completion, this.target as SplitKeyboardPreferenceFragment)
    }

    /**
     * create and the first step happen together, with a successful Unit result as the start value.
     */
    override fun invoke(p1: Continuation<*>?): Any? = (create(p1!!) as SettingsStartupTask).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val target = this.target
        when (this.variant.toInt()) {
            0 -> {
                var outcome: Any? = Unit
                if (this.invoked) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    @Suppress("UNCHECKED_CAST")
                    val block = target as Function1<Any?, Any?>
                    this.invoked = true
                    // The block's own return value is dropped: the task ends with Unit unless the
                    // block suspended.
                    if (block.invoke(this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            1 -> {
                // On a resume this holds the value loadFonts finished with, so variants 1 and 4
                // return the job's result rather than Unit.
                var outcome: Any? = result.getOrNull()
                if (this.invoked) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val provider = (target as MainActivity).localFontRepositoryProvider
                    val fontCache = provider.get() as FontCache
                    this.invoked = true
                    outcome = suspend { fontCache.loadFonts() }.startCoroutineUninterceptedOrReturn(this)
                }
                return outcome
            }
            2 -> {
                var outcome: Any? = Unit
                if (this.invoked) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val initializer = (target as SettingHomeFragment).settingDataInitializer
                    this.invoked = true
                    // The initializer work runs on Dispatchers.IO while this task waits for it;
                    // any value it returns is replaced by Unit.
                    val done = BuildersKt.withContext(Dispatchers.IO, SettingsModule(initializer, null), this)
                    if ((if (done !== suspended) Unit else done) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            3 -> {
                var outcome: Any? = Unit
                if (this.invoked) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val initializer = (target as SettingMainFragment).settingDataInitializer
                    this.invoked = true
                    val done = BuildersKt.withContext(Dispatchers.IO, SettingsModule(initializer, null), this)
                    if ((if (done !== suspended) Unit else done) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val fragment = target as SplitKeyboardPreferenceFragment
                var outcome: Any? = result.getOrNull()
                if (this.invoked) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val provider = fragment.repositoryProvider
                    val repository = provider.get() as ConverterHolder
                    // The repository is stored on the fragment before loading, so it is set even
                    // if loadLayouts suspends or fails.
                    fragment.repository = repository
                    this.invoked = true
                    outcome = repository.loadLayouts(this)
                }
                return outcome
            }
        }
    }
}
