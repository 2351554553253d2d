/*
 * Connects an IMEService to an ImeWindowBinding by running one of nine coroutine bodies, chosen by
 * the `case` byte. Most bodies start collecting one of the service's flows, with a collector or
 * task that gets that binding. A caller invokes an instance with a scope and a completion. invoke
 * then builds a fresh instance through create and runs invokeSuspend on it, so the coroutine state
 * lives in the new instance rather than in the one invoked. The Boolean p1 links the two passes
 * through invokeSuspend, except in case 3, where it carries an emitted toggle value; case 4 uses a
 * case-3 instance as its action for each value.
 */
package unnamed

import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Suppress(
    "NOTHING_TO_INLINE",
    "CAST_NEVER_SUCCEEDS",
    "UNCHECKED_CAST",
    "UNUSED_VARIABLE",
    "UNUSED_PARAMETER",
    "UNUSED_ANONYMOUS_PARAMETER",
    "UNUSED_CHANGED_VALUE",
    "USELESS_CAST",
    "USELESS_IS_CHECK",
    "REDUNDANT_ELSE_IN_WHEN",
    "REDUNDANT_MODALITY_MODIFIER",
    "REDUNDANT_VISIBILITY_MODIFIER",
    "UNREACHABLE_CODE",
    "USELESS_ELVIS",
    "VARIABLE_WITH_REDUNDANT_INITIALIZER",
)
/**
 * Reports arity 2 to SuspendLambdaBase to match Function2. The first argument is a scope, or a
 * Boolean for case 3, and the second is the completion.
 */
class ImeSetupContinuation(
    service: IMEService,
    p1: ImeWindowBinding,
    completion: Continuation<*>?,
    `case`: Byte
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Selects the body. Any value outside 0 through 7 runs the last branch of invokeSuspend, and
     * create turns it into 8.
     */
    val `case`: Byte = `case`

    val service: IMEService = service

    /**
     * The window binding that every collector and task receives. The constructor parameter p1 is
     * stored here, and the field named p1 below is a separate thing.
     */
    val p0: ImeWindowBinding = p1

    /**
     * Starts false. In every case but 3 it is set to true just before a collection starts, so the
     * next invokeSuspend call is read as the resume after that collection returned or failed. In
     * case 3 it holds the toggle value.
     */
    var p1: Boolean = false

    /**
     * Copies service, binding and case into a new instance for the given completion. value is
     * ignored except in case 3, where it must be a Boolean or the cast throws.
     */
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (`case`.toInt()) {
            0 -> {
                return ImeSetupContinuation(service, p0, completion, 0)
            }
            1 -> {
                return ImeSetupContinuation(service, p0, completion, 1)
            }
            2 -> {
                return ImeSetupContinuation(service, p0, completion, 2)
            }
            3 -> {
                val continuation = ImeSetupContinuation(service, p0, completion, 3)
                val p2: Boolean = value as Boolean
                continuation.p1 = p2
                return continuation
            }
            4 -> {
                return ImeSetupContinuation(service, p0, completion, 4)
            }
            5 -> {
                return ImeSetupContinuation(service, p0, completion, 5)
            }
            6 -> {
                return ImeSetupContinuation(service, p0, completion, 6)
            }
            7 -> {
                return ImeSetupContinuation(service, p0, completion, 7)
            }
            else -> {
                // Any other case value is turned into 8 here, so the copy runs the last branch of
                // invokeSuspend.
                return ImeSetupContinuation(service, p0, completion, 8)
            }
        }
    }

    /**
     * Runs a fresh instance built by create. Cases 0, 1 and 7 return COROUTINE_SUSPENDED whatever
     * the body returned, case 3 returns Unit, and the other cases return the body's own result.
     */
    public override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (`case`.toInt()) {
            0 -> {
                (create(
                    p1 as CoroutineScope?,
                    p2 as Continuation<*>
                ) as ImeSetupContinuation?)!!.invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }
            1 -> {
                (create(
                    p1 as CoroutineScope?,
                    p2 as Continuation<*>
                ) as ImeSetupContinuation?)!!.invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }
            2 -> (create(
                p1 as CoroutineScope?,
                p2 as Continuation<*>
            ) as ImeSetupContinuation?)!!.invokeSuspend(Result.success(Unit))
            // A null first argument throws at the !! before create is reached.
            3 -> {
                (create(
                    (p1 as Boolean?)!!,
                    p2 as Continuation<*>
                ) as ImeSetupContinuation?)!!.invokeSuspend(Result.success(Unit))
                Unit
            }
            4 -> (create(
                p1 as CoroutineScope?,
                p2 as Continuation<*>
            ) as ImeSetupContinuation?)!!.invokeSuspend(Result.success(Unit))
            5 -> (create(
                p1 as CoroutineScope?,
                p2 as Continuation<*>
            ) as ImeSetupContinuation?)!!.invokeSuspend(Result.success(Unit))
            6 -> (create(
                p1 as CoroutineScope?,
                p2 as Continuation<*>
            ) as ImeSetupContinuation?)!!.invokeSuspend(Result.success(Unit))
            7 -> {
                (create(
                    p1 as CoroutineScope?,
                    p2 as Continuation<*>
                ) as ImeSetupContinuation?)!!.invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }
            else -> (create(
                p1 as CoroutineScope?,
                p2 as Continuation<*>
            ) as ImeSetupContinuation?)!!.invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Dispatches on case and then, except in case 3, on p1. A false p1 means the first run, and a
     * true p1 means the resume after the started collection finished.
     */
    public override fun invokeSuspend(param: Result<Any?>): Any? {
        when (`case`.toInt()) {
            0 -> {
                when (p1) {
                    false -> {
                        // Rethrows a failure passed to the first run before anything is
                        // subscribed.
                        param.getOrThrow()
                        val inputEventStream: MutableSharedFlow<Any?> = service.inputEventStream
                        val collector = InputEventCollector(service, p0)
                        // Set before collect so that, when this continuation is resumed, the true
                        // branch runs instead of subscribing a second time.
                        p1 = true
                        FlowOperators.collect(inputEventStream, collector, this)
                        return COROUTINE_SUSPENDED
                    }
                    // Collection of the input stream is not meant to end. A resume rethrows its
                    // failure, or throws an IllegalStateException if collect returned normally.
                    true -> throw (param.exceptionOrNull() ?: IllegalStateException("collect returned"))
                }
            }
            1 -> {
                when (p1) {
                    false -> {
                        param.getOrThrow()
                        val settingsState: StateFlowHolder = service.settingsState
                        val collector = BindingStateCollector(service, p0)
                        p1 = true
                        FlowOperators.collect(settingsState.flow, collector, this)
                        return COROUTINE_SUSPENDED
                    }
                    true -> throw (param.exceptionOrNull() ?: IllegalStateException("collect returned"))
                }
            }
            2 -> {
                when (p1) {
                    false -> {
                        param.getOrThrow()
                        // A new holder for each run, passed to the task that handles each
                        // suggestion value.
                        val latestValue = ValueHolder()
                        val suggestionState: StateFlowHolder = service.suggestionState
                        val updateTask = SuggestionUpdateTask(service, latestValue, p0, null)
                        p1 = true
                        // If the collection finishes without suspending, Unit is returned at once.
                        // Otherwise the true branch later rethrows any failure or returns Unit.
                        if (FlowOperators.collectLatest(
                                suggestionState,
                                updateTask,
                                this
                            ) === COROUTINE_SUSPENDED
                        ) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    true -> {
                        param.getOrThrow()
                        return Unit
                    }
                }
            }
            3 -> {
                // Read before getOrThrow. create filled p1 from the emitted value: toggleState
                // emits true, create stores true, and applyToggle(p0, true) runs.
                val enabled = p1
                param.getOrThrow()
                Logger2.debug()
                service.applyToggle(p0, enabled)
                return Unit
            }
            4 -> {
                when (p1) {
                    false -> {
                        param.getOrThrow()
                        val flow = service.toggleState
                        // A case-3 instance with no completion is handed over as the action. When
                        // it is invoked with a value, it builds through create a new instance that
                        // holds that value, and applies it.
                        val flowCollector = ImeSetupContinuation(service, p0, null, 3)
                        p1 = true
                        if (FlowOperators.collectLatest(
                                flow,
                                flowCollector,
                                this
                            ) === COROUTINE_SUSPENDED
                        ) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    true -> {
                        param.getOrThrow()
                        return Unit
                    }
                }
            }
            5 -> {
                when (p1) {
                    false -> {
                        param.getOrThrow()
                        val flow_1 = service.inputState
                        val flowCollector_1 = InputStateTask(service, p0, null, 3)
                        p1 = true
                        if (FlowOperators.collectLatest(
                                flow_1,
                                flowCollector_1,
                                this
                            ) === COROUTINE_SUSPENDED
                        ) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    true -> {
                        param.getOrThrow()
                        return Unit
                    }
                }
            }
            6 -> {
                when (p1) {
                    false -> {
                        param.getOrThrow()
                        val flow_2 = service.bindingState
                        val bindingTask = BindingTask(8, null, p0)
                        p1 = true
                        if (FlowOperators.collectLatest(
                                flow_2,
                                bindingTask,
                                this
                            ) === COROUTINE_SUSPENDED
                        ) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    true -> {
                        param.getOrThrow()
                        return Unit
                    }
                }
            }
            7 -> {
                when (p1) {
                    false -> {
                        param.getOrThrow()
                        val displayState: MutableStateFlow<Any?> = service.displayState
                        val collector = BindingStateCollector(p0, service)
                        p1 = true
                        FlowOperators.collect(displayState, collector, this)
                        return COROUTINE_SUSPENDED
                    }
                    // As in cases 0 and 1, a normal return from collect becomes an
                    // IllegalStateException.
                    true -> throw (param.exceptionOrNull() ?: IllegalStateException("collect returned"))
                }
            }
            else -> {
                when (p1) {
                    false -> {
                        param.getOrThrow()
                        // The controller's state source must be a StateFlow. Any other type makes
                        // the cast throw before p1 is set.
                        val controllerState: StateFlow<Any?> =
                            service.controller().stateSource as StateFlow<Any?>
                        val stateTask = ControllerStateTask(service, p0, null)
                        p1 = true
                        if (FlowOperators.collectLatest(
                                controllerState,
                                stateTask,
                                this
                            ) === COROUTINE_SUSPENDED
                        ) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    // Resume after the controller collection: rethrows its failure, or completes
                    // with Unit.
                    true -> {
                        param.getOrThrow()
                        return Unit
                    }
                }
            }
        }
    }
}
