package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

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
            case 4: {
                // Every saved Sumire special-key action override, for the flow that observes its table.
                ArrayList<Object> rows = new ArrayList<>();
                try (SQLiteStatement s = ((SQLiteConnection) arg).prepare("SELECT layout_type, input_mode, key_id, direction, override_type, action_string, input_text, updated_at FROM sumire_special_key_action_overrides")) {
                    while (s.step()) {
                        rows.add(new SumireSpecialKeyActionOverride(s.getText(0), s.getText(1), s.getText(2), s.getText(3), s.getText(4),
                                s.isNull(5) ? null : s.getText(5), s.isNull(6) ? null : s.getText(6), s.getLong(7)));
                    }
                }
                return rows;
            }
            case 5: {
                // Every saved Sumire special-key placement override, for the flow that observes its table.
                ArrayList<Object> rows = new ArrayList<>();
                try (SQLiteStatement s = ((SQLiteConnection) arg).prepare("SELECT layout_type, input_mode, key_id, row_units, column_units, row_span_units, column_span_units, updated_at FROM sumire_special_key_placement_overrides")) {
                    while (s.step()) {
                        rows.add(new SpecialKeyPlacementOverrideEntity(s.getText(0), s.getText(1), s.getText(2), (int) s.getLong(3),
                                (int) s.getLong(4), (int) s.getLong(5), (int) s.getLong(6), s.getLong(7)));
                    }
                }
                return rows;
            }
            default:
                // Only the kinds above are written so far; the other callers' kinds belong to their parts.
                throw new UnsupportedOperationException("ExportJob kind " + kind);
        }
    }
}
