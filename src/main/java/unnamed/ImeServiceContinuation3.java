package unnamed;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ImeServiceContinuation3 extends ContinuationImpl {
    public String text;

    public ZenzCorrectionContext state;

    public List candidates;

    public String pendingText;

    public Object result;

    public int label;

    public final IMEService owner;


    /**
     * Keeps applyCorrection's local values across suspensions so they survive a resume.
     */
    public ImeServiceContinuation3(final IMEService owner, final ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }


    @Override
    public Object invokeSuspend(final Object object$iv) {
        this.result = object$iv;
        // The sign bit marks a resumed call, so applyCorrection resumes from the stored label; the
        // null arguments are not used on that path.
        this.label |= 0x80000000;
        return this.owner.applyCorrection(null, null, this);
    }
}
