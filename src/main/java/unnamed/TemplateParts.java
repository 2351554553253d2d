package unnamed;

import java.util.ArrayList;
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
}
