/*
 * Function2 adapter that unboxes its two Integer arguments and passes them to
 * IMEService.updateSelection. The captured first and second values go first, followed by the two
 * callback values.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImeIntPairCallback implements Function2 {
    public final IMEService service;
    public final int first;
    public final int second;

    public ImeIntPairCallback(IMEService service, int first, int second) {
        this.service = service;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The casts throw ClassCastException for non-Integer arguments, and unboxing a null throws
        // NullPointerException.
        int intValue = (Integer) obj;
        int intValue2 = (Integer) obj2;
        Set set = IMEService.KEY_SET;
        this.service.updateSelection(this.first, this.second, intValue, intValue2);
        return Unit.INSTANCE;
    }
}
