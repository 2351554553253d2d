package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

/**
 * Tells the list adapters which rows stay the same item. Text macro blocks keep their id, a
 * dictionary browser row is its reading and word, and the other lists compare whole items.
 * Contents are the same when the items are equal.
 */
public final class ItemDiffCallback extends DiffUtil.ItemCallback {
    public static final ItemDiffCallback INSTANCE = new ItemDiffCallback((byte) 0);
    public static final ItemDiffCallback TEXT_MACRO_BLOCKS = new ItemDiffCallback((byte) 1);

    public final byte kind;

    public ItemDiffCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (this.kind) {
            case 1:
                return ((TextMacroBlockItem) oldItem).id == ((TextMacroBlockItem) newItem).id;
            case 16: {
                DictionaryBrowserRow oldRow = (DictionaryBrowserRow) oldItem;
                DictionaryBrowserRow newRow = (DictionaryBrowserRow) newItem;
                return Objects.equals(oldRow.reading, newRow.reading) && Objects.equals(oldRow.word, newRow.word);
            }
            default:
                return oldItem.equals(newItem);
        }
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        return oldItem.equals(newItem);
    }

    /**
     * A macro block that kept its kind (text or variable) changed only its text, so the row
     * updates its inputs in place (TextMacroPayload.CONTENT) instead of rebinding under the user's
     * typing.
     */
    @Override
    public final Object getChangePayload(Object oldItem, Object newItem) {
        if (this.kind == 1) {
            MacroBlockContent oldContent = ((TextMacroBlockItem) oldItem).content;
            MacroBlockContent newContent = ((TextMacroBlockItem) newItem).content;
            if (oldContent instanceof TextItem && newContent instanceof TextItem) {
                return TextMacroPayload.CONTENT;
            }
            if (oldContent instanceof Token && newContent instanceof Token
                    && ((Token) oldContent).name.equals(((Token) newContent).name)) {
                return TextMacroPayload.CONTENT;
            }
        }
        return null;
    }
}
