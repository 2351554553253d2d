/*
 * Click callback for item lists on the input-method service: it receives a position, looks up that
 * item in the list given at construction and either commits its text or runs it as a macro,
 * depending on kind.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.user_template.database.UserTemplate;

import java.util.List;
import kotlin.Unit;

public final class ImeItemClickHandler implements SingleArgFunction {
    public final byte kind;
    public final IMEService service;
    public final List items;

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null Integer that is a valid index into items, or the
        // unboxing or lookup throws.
        int position = (Integer) obj;
        switch (kind) {
            case 0:
                List appendDronViewOnFlag = this.items;
                service.commitText((CharSequence) appendDronViewOnFlag.get(position), 1);
                return Unit.INSTANCE;
            case 1:
                List macros = this.items;
                service.applyMacro(((TextMacro) macros.get(position)).id);
                return Unit.INSTANCE;
            default:
                // Every kind other than 0 and 1 treats items as user templates and commits the
                // template's word.
                List templates = this.items;
                service.commitText(((UserTemplate) templates.get(position)).getWord(), 1);
                return Unit.INSTANCE;
        }
    }

    public ImeItemClickHandler(IMEService iMEService, List list, byte b) {
        this.kind = b;
        this.service = iMEService;
        this.items = list;
    }
}
