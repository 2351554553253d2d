/*
 * Runs when a candidate is picked with its index. It reads the current text, resolves the input
 * mode for the window binding, then either lets the service consume the candidate or commits it.
 * Both switch branches perform identical steps, so the stored id does not change the outcome.
 */
package unnamed;

import com.obvino.core.domain.state.InputMode;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InputModeAction implements Function2 {

    public final byte $id;
    public final ImeWindowBinding viewHolder;
    public final ExecutorHolder config;
    public final IMEService service;

    public InputModeAction(IMEService iMEService, ImeWindowBinding imeWindowBinding, ExecutorHolder executorHolder, byte b) {
        this.$id = b;
        this.service = iMEService;
        this.viewHolder = imeWindowBinding;
        this.config = executorHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.$id) {
            case 0:
                Candidate2 candidate2 = (Candidate2) obj;
                // The second argument must be a boxed Integer index; a null one throws
                // NullPointerException when unboxed.
                int intValue = ((Integer) obj2).intValue();
                Set set = IMEService.staticSet;
                // Text and input mode are read before the consume attempt, so the commit path uses
                // the state as of the selection.
                String str = (String) this.service.inputState.currentText.getValue();
                InputMode input = this.service.resolveInputMode(this.viewHolder);
                // A consumed candidate ends the action with nothing committed. The current text is
                // only passed in an array to mj2.h.
                if (this.service.tryConsumeCandidate(candidate2, str, null)) {
                    mj2 logger = t64.a;
                    Object[] objArr = {str};
                    logger.getClass();
                    mj2.h(objArr);
                    break;
                } else {
                    // Otherwise prepareCommit runs first, then the candidate is committed with its
                    // index, the text, the resolved mode and the configured commit option.
                    this.service.prepareCommit();
                    this.service.commitCandidate(candidate2, str, input, intValue, this.config.commitOption);
                    break;
                }
            default:
                Candidate2 candidate22 = (Candidate2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                Set set2 = IMEService.staticSet;
                String str2 = (String) this.service.inputState.currentText.getValue();
                InputMode input2 = this.service.resolveInputMode(this.viewHolder);
                if (this.service.tryConsumeCandidate(candidate22, str2, null)) {
                    mj2 logger2 = t64.a;
                    Object[] objArr2 = {str2};
                    logger2.getClass();
                    mj2.h(objArr2);
                    break;
                } else {
                    this.service.prepareCommit();
                    this.service.commitCandidate(candidate22, str2, input2, intValue2, this.config.commitOption);
                    break;
                }
        }
        return unit;
    }
}
