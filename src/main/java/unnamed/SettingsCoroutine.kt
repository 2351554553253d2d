/*
 * Runs one of three settings startup sequences as a hand-built coroutine state machine, chosen by
 * `variant`. Variant 0 serves `MainActivity`: it loads a `PreferenceStore` and runs a font task,
 * then runs the startup check once the activity is STARTED, and again at RESUMED if that first
 * result was false. Variant 1 serves `SettingHomeFragment`: it runs a database task, checks
 * keyboard status and may navigate to the enable-keyboard screen. Variant 2 serves
 * `SettingMainFragment`: it runs a database task, then `navigateIfKeyboardDisabled`. `label`
 * records where to continue after each suspension, and `target` carries the activity or fragment
 * across it.
 */
package unnamed

import android.content.Context
import com.emysti.edou.R
import com.obvino.markdownhelperkeyboard.setting_activity.MainActivity
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingHomeFragment
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingMainFragment
import androidx.lifecycle.Lifecycle
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers

class SettingsCoroutine : SuspendLambdaBase, SingleArgFunction {

    /**
     * Resume point, starting at 0. Each step sets it before a call that may suspend, so the next
     * `invokeSuspend` enters the matching branch. A value with no branch reports an illegal-state
     * failure and returns null.
     */
    @JvmField
    var label: Byte = 0

    /**
     * 0 selects the activity flow, 1 the home flow; any other value runs the main-fragment flow.
     * `create` copies it into each new instance.
     */
    @JvmField
    val variant: Byte

    /**
     * In variant 0 this is the `MainActivity` itself, and both `create` and `runMain` cast it back
     * to that type.
     */
    @JvmField
    val appContext: Context

    /**
     * Holds the fragment for variants 1 and 2. In variant 0 it briefly holds the activity while
     * preferences load, then is set to null.
     */
    @JvmField
    var target: Any? = null

    constructor(
        fragment: androidx.fragment.app.Fragment,
        context: Context,
        completion: Continuation<*>?,
        variant: Byte
    ) : super(1, completion) {
        this.variant = variant
        target = fragment
        appContext = context
    }

    /**
     * Leaves `target` null; `runMain` fills it at label 0.
     */
    constructor(activity: MainActivity, completion: Continuation<*>?) : super(1, completion) {
        variant = 0
        appContext = activity
    }

    /**
     * Builds a fresh instance with the same variant and captured objects, so every run starts at
     * label 0.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> =
        when (variant) {
            0.toByte() -> SettingsCoroutine(appContext as MainActivity, completion)
            1.toByte() -> SettingsCoroutine(target as SettingHomeFragment, appContext, completion, 1)
            else -> SettingsCoroutine(target as SettingMainFragment, appContext, completion, 2)
        }

    /**
     * Starts a fresh copy with a successful Unit input. The return is either the final Unit or
     * `COROUTINE_SUSPENDED`.
     */
    override fun invoke(completion: Any?): Any? =
        (create(completion as Continuation<*>) as SettingsCoroutine).invokeSuspend(Result.success(UnitValue.INSTANCE))

    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (variant) {
            0.toByte() -> runMain(result)
            1.toByte() -> runHome(result)
            else -> runMainFragment(result)
        }

    /**
     * Label 1 resumes with the loaded preferences, label 2 after the font task, label 3 with the
     * STARTED-stage result, and label 4 finishes.
     */
    private fun runMain(result: Result<Any?>): Any? {
        val activity = appContext as MainActivity
        when (label.toInt()) {
            0 -> {
                result.getOrThrow()
                target = activity
                // Set before `withContext`, so a suspended load resumes in branch 1 with the
                // preferences as `result`.
                label = 1
                val preferences = BuildersKt.withContext(BackupCategory.PREFERENCES, CoroutineTask(activity, null), this)
                if (preferences === COROUTINE_SUSPENDED) {
                    return preferences
                }
                // The load completed without suspending, so its value is applied directly.
                return applyPreferences(activity, activity, preferences)
            }
            1 -> {
                val owner = target as MainActivity
                result.getOrThrow()
                return applyPreferences(activity, owner, result.getOrNull())
            }
            2 -> {
                result.getOrThrow()
                return awaitStarted(activity)
            }
            3 -> {
                result.getOrThrow()
                return awaitResumed(activity, result.getOrNull())
            }
            4 -> {
                result.getOrThrow()
                return UnitValue.INSTANCE
            }
            else -> {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
    }

    private fun applyPreferences(activity: MainActivity, owner: MainActivity, preferences: Any?): Any? {
        // The cast throws if the loaded value is not a `PreferenceStore`.
        owner.preferenceStore = preferences as PreferenceStore
        target = null
        // Resuming at label 2 ignores the font task's value and goes straight to `awaitStarted`.
        label = 2
        if (BuildersKt.withContext(BackupCategory.FONT, SettingsStartupTask(1, null, activity), this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        return awaitStarted(activity)
    }

    // Runs the startup check once the activity is at least STARTED, inline when no dispatch is needed.
    private fun awaitStarted(activity: MainActivity): Any? {
        val lcr = activity.lifecycle
        val dispatcher = Dispatchers.Main.immediate
        // `Main.immediate` reports no dispatch when already on the main thread, which allows the
        // inline state check below.
        val dispatchNeeded = dispatcher.isDispatchNeeded(context)
        if (!dispatchNeeded) {
            val state = lcr.currentState
            if (state == Lifecycle.State.DESTROYED) {
                throw CancelledException(null)
            }
            // Lifecycle states are ordered, so STARTED and RESUMED both run the check now without
            // suspending.
            if (state >= Lifecycle.State.STARTED) {
                return awaitResumed(activity, activity.runStartupCheck())
            }
        }
        target = null
        // Label 3 routes the resumed value, the STARTED-stage result, into `awaitResumed`.
        label = 3
        val started = suspend {
            KeyboardHelpers.awaitResult(lcr, Lifecycle.State.STARTED, dispatchNeeded, dispatcher, StartupCallback(activity, 1))
        }.startCoroutineUninterceptedOrReturn(this)
        if (started === COROUTINE_SUSPENDED) {
            return started
        }
        return awaitResumed(activity, started)
    }

    // Unless the STARTED check already finished, repeats it once the activity is RESUMED.
    private fun awaitResumed(activity: MainActivity, startedResult: Any?): Any? {
        // True means the earlier check is done. The cast throws on null.
        if (startedResult as Boolean) {
            return UnitValue.INSTANCE
        }
        val lcr = activity.lifecycle
        val dispatcher = Dispatchers.Main.immediate
        val dispatchNeeded = dispatcher.isDispatchNeeded(context)
        if (!dispatchNeeded) {
            val state = lcr.currentState
            if (state == Lifecycle.State.DESTROYED) {
                throw CancelledException(null)
            }
            // Only RESUMED runs the check inline, and its Boolean result is ignored here.
            if (state >= Lifecycle.State.RESUMED) {
                activity.runStartupCheck()
                return UnitValue.INSTANCE
            }
        }
        target = null
        // Label 4 just ends with Unit after the RESUMED wait completes.
        label = 4
        if (suspend {
                KeyboardHelpers.awaitResult(lcr, Lifecycle.State.RESUMED, dispatchNeeded, dispatcher, StartupCallback(activity, 0))
            }.startCoroutineUninterceptedOrReturn(this) !== COROUTINE_SUSPENDED
        ) {
            return UnitValue.INSTANCE
        }
        return COROUTINE_SUSPENDED
    }

    /**
     * Labels 0 and 1 lead to the keyboard-status call; label 2 resumes with its result.
     */
    private fun runHome(result: Result<Any?>): Any? {
        val fragment = target as SettingHomeFragment
        val isKeyboardEnabled: Any?
        if (label.toInt() == 2) {
            result.getOrThrow()
            isKeyboardEnabled = result.getOrNull()
        } else {
            when (label.toInt()) {
                0 -> {
                    result.getOrThrow()
                    // Set before the database task, so a suspended task resumes in branch 1 and
                    // continues to the status check.
                    label = 1
                    if (BuildersKt.withContext(BackupCategory.DATABASE, SettingsStartupTask(2, null, fragment), this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                1 -> result.getOrThrow()
                else -> {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // Set before the status call, so a suspended call re-enters through the label-2 branch
            // with the status as `result`.
            label = 2
            isKeyboardEnabled = BuildersKt.withContext(BackupCategory.KEYBOARD_STATUS, SuspendInputMethodCheck(appContext, null, 4), this)
            if (isKeyboardEnabled === COROUTINE_SUSPENDED) {
                return isKeyboardEnabled
            }
        }
        // A null result is not false, so it never navigates; navigation also requires the
        // fragment to be resumed.
        if ((isKeyboardEnabled as Boolean?) == false && fragment.isResumed) {
            TypefaceProvider.navigateSafely(fragment, R.id.enableKeyboardFragment, null)
        }
        return UnitValue.INSTANCE
    }

    private fun runMainFragment(result: Result<Any?>): Any? {
        val fragment = target as SettingMainFragment
        when (label.toInt()) {
            0 -> {
                result.getOrThrow()
                // Set before the database task, so a suspended task resumes in branch 1 and
                // proceeds to navigation.
                label = 1
                if (BuildersKt.withContext(BackupCategory.DATABASE, SettingsStartupTask(3, null, fragment), this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> result.getOrThrow()
            2 -> {
                result.getOrThrow()
                return UnitValue.INSTANCE
            }
            else -> {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // Label 2 means a suspended navigation check later resumes and returns Unit.
        label = 2
        if (suspend { fragment.navigateIfKeyboardDisabled(appContext) }.startCoroutineUninterceptedOrReturn(this) !== COROUTINE_SUSPENDED) {
            return UnitValue.INSTANCE
        }
        return COROUTINE_SUSPENDED
    }
}
