/*
 * Function that forwards a string, along with the stored item id, to one of the adapter's two
 * callbacks: type 0 goes to onInsertClick and any other type goes to onDeleteClick. It always
 * returns UnitValue.INSTANCE.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ForwardingStringCallback implements kotlin.jvm.functions.Function1<Object, Object> {
    public final byte type;
    public final TextMacroBlockAdapter adapter;
    public final long itemId;

    public ForwardingStringCallback(TextMacroBlockAdapter adapter, long itemId, byte type) {
        this.type = type;
        this.adapter = adapter;
        this.itemId = itemId;
    }

    @Override
    public final Object invoke(Object textInput) {
        UnitValue result = UnitValue.INSTANCE;
        long id = this.itemId;
        TextMacroBlockAdapter target = this.adapter;
        // A non-String argument throws ClassCastException here, and a null string fails the
        // not-null check before either callback runs.
        String text = (String) textInput;
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(text, "it");
                target.onInsertClick.invoke(id, text);
                return result;
            default:
                Intrinsics.checkNotNullParameter(text, "it");
                target.onDeleteClick.invoke(id, text);
                return result;
        }
    }
}
