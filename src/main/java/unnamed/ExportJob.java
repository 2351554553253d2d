package unnamed;

/**
 * One-argument function whose behaviour is chosen by kind. Kind 18 gives a text macro block as it
 * stands in the macro body: text with its braces escaped ({{ and }}), a variable as its token.
 */
public final class ExportJob implements SingleArgFunction {
    public final byte kind;

    public ExportJob(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        switch (kind) {
            case 18: {
                MacroBlockContent content = (MacroBlockContent) arg;
                if (content instanceof TextItem) {
                    return ((TextItem) content).value.replace("{", "{{").replace("}", "}}");
                }
                Token token = (Token) content;
                return TextMacro2.byName.get(token.name).describe(token.argument);
            }
            default:
                // Only the kinds above are written so far; the other callers' kinds belong to their parts.
                throw new UnsupportedOperationException("ExportJob kind " + kind);
        }
    }
}
