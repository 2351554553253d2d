package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

/**
 * A parsed text macro body: its parts in body order and the sources (selection, clipboard) whose
 * text it reads.
 */
public final class TemplateParts {
    public final ArrayList<TemplatePart> parts;
    public final Set<ClipboardSourceType> sourceTypes;

    public TemplateParts(ArrayList<TemplatePart> parts, Set<ClipboardSourceType> sourceTypes) {
        this.parts = parts;
        this.sourceTypes = sourceTypes;
    }

    /**
     * The text the parts give with the context's values: literals as they are, the selection and
     * clipboard variables as the context's texts, date and time formatted from its timestamp (by the
     * token's pattern, or the locale's short form without one) and newline as a line break. The
     * cursor offset is where the cursor marker stands, or the end of the text without one.
     */
    public final CommitRequest render(TemplateSampleContext context) {
        StringBuilder text = new StringBuilder();
        int cursor = -1;
        for (TemplatePart part : parts) {
            if (part instanceof LiteralValue) {
                text.append(((LiteralValue) part).value);
            } else if (part instanceof MacroToken) {
                MacroToken token = (MacroToken) part;
                TextMacro2 variable = TextMacro2.byName.get(token.name);
                if (variable == TextMacro2.DATE || variable == TextMacro2.TIME) {
                    DateFormat format = token.argument != null ? new SimpleDateFormat(token.argument, Locale.getDefault())
                            : variable == TextMacro2.DATE ? DateFormat.getDateInstance(DateFormat.SHORT) : DateFormat.getTimeInstance(DateFormat.SHORT);
                    text.append(format.format(new Date(context.timestamp)));
                } else if (variable == TextMacro2.SELECTION) {
                    text.append(context.selection);
                } else if (variable == TextMacro2.CLIPBOARD) {
                    text.append(context.clipboard);
                } else if (variable == TextMacro2.NEWLINE) {
                    text.append('\n');
                }
            } else if (part == CursorToken.INSTANCE) {
                cursor = text.length();
            }
        }
        return new CommitRequest(text.toString(), cursor < 0 ? text.length() : cursor);
    }
}
