package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The fixed buttons of a ComposeBar, by kind: 0 types Zhuyin's first tone mark, 1 deletes the last
 * lookup character, 2 inserts the translation into the editor, 3 types an ideographic full stop
 * into the draft.
 */
public final class ComposeBarAction implements Function0 {
    public final ComposeBar bar;
    public final byte kind;

    public ComposeBarAction(ComposeBar bar, byte kind) {
        this.bar = bar;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        ComposeBar bar = this.bar;
        switch (kind) {
            case 0:
                bar.appendChar('\u02c9');
                break;
            case 1:
                if (bar.composition.length() > 0) {
                    bar.composition = bar.composition.substring(0, bar.composition.length() - 1);
                    bar.requestDecode();
                }
                break;
            case 2:
                if (bar.translation != null) {
                    bar.onLookup.invoke(bar.translation);
                }
                break;
            default:
                bar.insertText("\u3002", false);
                break;
        }
        return Unit.INSTANCE;
    }
}
