package unnamed;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import java.util.List;

/**
 * The candidate tabs' conversion (IMEService.predictor, which ImeTabSelectionListener calls): the composing text's
 * candidates for the picked tab, through the service's conversion for a tab (convertInput), on the calling thread.
 */
public final class Predictor {
    public final IMEService service;

    public Predictor(IMEService service) {
        this.service = service;
    }

    public Prediction predict(String input, Alignment candidateType, Object context, long sequence) {
        return new Prediction((List) this.service.convertInput(input, candidateType, context).value, sequence);
    }
}
