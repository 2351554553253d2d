/*
 * Loads a custom keyboard layout for an input method service as a resumable coroutine task. It
 * reads the first layout emitted for the layout's id from the service's converter holder, converts
 * it, and hands it with the keyboard view to a SelectionActionsLoader run on Dispatchers.Main. In
 * invokeSuspend, label marks the resume point (0 start, 1 after the first emission, 2 after the
 * main-thread step), and the layoutId, stableId and scope fields hold values that must survive a
 * suspension. create must run before invokeSuspend, which invoke does in that order. Variant 0
 * also restores the romaji and direct modes and turns shift off; variant 1 skips those steps.
 */
package unnamed

import com.obvino.custom_keyboard.data.KeyboardLayout
import com.obvino.custom_keyboard.view.FlickKeyboardView
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.FullKeyboardLayout
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * variant chooses which of the two load paths invokeSuspend follows; the continuation is the
 * caller waiting for this task to finish.
 */
class CustomLayoutLoadTask(
    @JvmField val customLayout: CustomKeyboardLayout,
    @JvmField val service: IMEService,
    @JvmField val keyboardView: FlickKeyboardView,
    continuation: Continuation<*>?,
    @JvmField val variant: Byte
) : SuspendLambdaBase(2, continuation), Function2<CoroutineScope?, Continuation<*>?, Any?> {
    /**
     * Saved across the suspension at label 1 and cleared before the main-thread step, after it has
     * already been passed to the loader.
     */
    @JvmField
    var stableId: String? = null

    /**
     * Saved before each suspension so the label 1 resume can rebuild the conversion call with the
     * same id.
     */
    @JvmField
    var layoutId: Long = 0

    /**
     * Resume point of invokeSuspend: 0 before start, 1 while waiting for the first emitted layout,
     * 2 while the main-thread step runs; any other value is rejected.
     */
    @JvmField
    var label: Byte = 0

    /**
     * Receives the coroutine scope passed to create and is set to null before each suspension;
     * invokeSuspend never reads it.
     */
    @JvmField
    var scope: Any? = null

    /**
     * Builds a fresh task for one run, copying the inputs and the caller's completion; variant 0
     * stays 0 and any other value, for example 5, becomes 1.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (this.variant.toInt()) {
            0 -> {
                val task = CustomLayoutLoadTask(customLayout, service, keyboardView, completion, 0)
                task.scope = value
                return task
            }
            else -> {
                val task = CustomLayoutLoadTask(customLayout, service, keyboardView, completion, 1)
                task.scope = value
                return task
            }
        }
    }

    /**
     * Starts a run: a new task is created from the scope and continuation, then stepped once with
     * a successful Unit result, so a null continuation throws here.
     */
    override fun invoke(p1: CoroutineScope?, p2: Continuation<*>?): Any? = (create(p1, p2!!) as CustomLayoutLoadTask).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val customLayout = this.customLayout
        when (this.variant.toInt()) {
            // Full path: besides loading the layout, it restores the per-layout romaji and direct
            // modes and resets shift.
            0 -> {
                val label = this.label
                val service = this.service
                val layoutId: Long
                val stableId: String?
                val loaded: Any?
                if (label.toInt() != 0) {
                    if (label.toInt() != 1) {
                        if (label.toInt() == 2) {
                            // Resumed after the main-thread step: a failure from it is rethrown,
                            // otherwise the task is done.
                            result.getOrThrow()
                            return Unit
                        }
                        // Any label other than 0, 1 or 2 means the task was resumed without being
                        // started.
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Resumed with the first layout emitted by the repository.
                    layoutId = this.layoutId
                    stableId = this.stableId
                    // A failure delivered with the emission is wrapped in Failure, so it takes the
                    // same logging path as one thrown at the start.
                    loaded = try {
                        result.getOrThrow()
                        result.getOrNull() as FullKeyboardLayout?
                    } catch (e: Throwable) {
                        Failure(e)
                    }
                } else {
                    // Fresh start: the ids come from the custom layout, and a failed start result
                    // is rethrown before any work.
                    result.getOrThrow()
                    layoutId = customLayout.layoutId
                    stableId = customLayout.stableId
                    loaded = try {
                        val flow = service.converterHolder.observeKeyboardLayout(layoutId)
                        // The ids are stored and label is set to 1 before first is called, because
                        // a suspended first resumes this method at label 1 with only the fields to
                        // rely on.
                        this.scope = null
                        this.stableId = stableId
                        this.layoutId = layoutId
                        this.label = 1
                        val first = FlowOperators.first(flow, this)
                        if (first === suspended) {
                            return suspended
                        }
                        // first returned without suspending, so its value is used at once and the
                        // code below runs in this same call.
                        first as FullKeyboardLayout?
                    } catch (e: Throwable) {
                        Failure(e)
                    }
                }
                // loaded is either a layout, possibly null, or a Failure; only the non-Failure
                // case goes on, so a null layout still reaches convertLayout.
                if (ResultUtils.exceptionOrNull(loaded) == null) {
                    val keyboardLayout = loaded as FullKeyboardLayout?
                    service.converterHolder
                    val converted = service.converterHolder.convertLayout(keyboardLayout)
                    // Both modes are looked up by this layout id and stable id, with the converted
                    // layout's isRomaji and isDirectMode passed along.
                    service.isRomajiEnglish = service.loadRomajiMode(layoutId, stableId, converted.isRomaji)
                    service.isDirectMode = service.loadDirectMode(layoutId, stableId, converted.isDirectMode)
                    service.shiftState = ShiftState.OFF
                    val task = SelectionActionsLoader(service, layoutId, stableId, keyboardView, converted, null, 0)
                    // label 2 is set before withContext so the resume goes straight to the finish
                    // check; stableId is cleared since the loader already holds it.
                    this.scope = null
                    this.stableId = null
                    this.layoutId = layoutId
                    this.label = 2
                    if (BuildersKt.withContext(Dispatchers.Main, task, this) === suspended) {
                        return suspended
                    }
                } else {
                    // On failure only Logger2.log is called; nothing on the service or the view
                    // changes.
                    Logger2.log(arrayOf<Any?>())
                }
                return Unit
            }
            else -> {
                val label = this.label
                val service = this.service
                val layoutId: Long
                val stableId: String?
                val loaded: Any?
                if (label.toInt() != 0) {
                    if (label.toInt() != 1) {
                        if (label.toInt() == 2) {
                            result.getOrThrow()
                            return Unit
                        }
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Resumed with the first layout emitted by the repository.
                    layoutId = this.layoutId
                    stableId = this.stableId
                    loaded = try {
                        result.getOrThrow()
                        result.getOrNull() as FullKeyboardLayout?
                    } catch (e: Throwable) {
                        Failure(e)
                    }
                } else {
                    result.getOrThrow()
                    layoutId = customLayout.layoutId
                    stableId = customLayout.stableId
                    loaded = try {
                        val flow = service.converterHolder.observeKeyboardLayout(layoutId)
                        // Same save-then-suspend order as the full path, so the label 1 resume
                        // finds the ids in the fields.
                        this.scope = null
                        this.stableId = stableId
                        this.layoutId = layoutId
                        this.label = 1
                        val first = FlowOperators.first(flow, this)
                        if (first === suspended) {
                            return suspended
                        }
                        first as FullKeyboardLayout?
                    } catch (e: Throwable) {
                        Failure(e)
                    }
                }
                if (ResultUtils.exceptionOrNull(loaded) == null) {
                    val keyboardLayout = loaded as FullKeyboardLayout?
                    service.converterHolder
                    val converted = service.converterHolder.convertLayout(keyboardLayout)
                    val task = SelectionActionsLoader(service, layoutId, stableId, keyboardView, converted, null, 0)
                    this.scope = null
                    this.stableId = null
                    this.layoutId = layoutId
                    this.label = 2
                    // The loader runs on Dispatchers.Main; if it suspends, the resume lands on the
                    // label 2 check above.
                    if (BuildersKt.withContext(Dispatchers.Main, task, this) === suspended) {
                        return suspended
                    }
                } else {
                    Logger2.log(arrayOf<Any?>())
                }
                return Unit
            }
        }
    }
}
