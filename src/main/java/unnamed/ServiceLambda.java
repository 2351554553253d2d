package unnamed;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import java.util.concurrent.atomic.AtomicLong;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * A picked candidate tab's result (ImeTabSelectionListener launches it on the service's scope): the prediction's
 * candidates are shown in the suggestion bar of binding while text is still the composing text and the editor session
 * that it was asked under is still the current one; else it is dropped.
 */
public final class ServiceLambda extends SuspendLambdaBase implements Function2 {
    public final IMEService service;
    public final String text;
    public final ImeWindowBinding binding;
    public final Alignment candidateType;
    public final Prediction prediction;

    public ServiceLambda(IMEService service, String text, ImeWindowBinding binding, Alignment candidateType, Prediction prediction, Continuation continuation) {
        super(2, continuation);
        this.service = service;
        this.text = text;
        this.binding = binding;
        this.candidateType = candidateType;
        this.prediction = prediction;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ServiceLambda(this.service, this.text, this.binding, this.candidateType, this.prediction, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ServiceLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ViewHelpers.throwIfFailed(result);
        if (this.service.isInputCurrent(this.text) && this.prediction.sequence == ((AtomicLong) this.service.sequence.counter).get()) {
            this.service.showSuggestions(this.binding, this.text, this.prediction.candidates);
        }
        return Unit.INSTANCE;
    }
}
