package unnamed;

/**
 * A macro block's new content after an edit (MacroEditorViewModel.updateItem). Kind 21 gives a
 * text block the edited text; kind 22 gives a token block the edited argument. Any other content
 * is returned unchanged.
 */
public final class KeyLookup implements SingleArgFunction {
    public final String text;
    public final byte kind;

    public KeyLookup(String text, byte kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        MacroBlockContent content = (MacroBlockContent) obj;
        if (this.kind == 21) {
            return content instanceof TextItem ? new TextItem(this.text) : content;
        }
        return content instanceof Token ? new Token(((Token) content).name, this.text) : content;
    }
}
