package unnamed;

import java.util.Iterator;

public final class TextCursor {
    public final Iterator iterator;
    public final TextSource source;
    public final String text;

    public TextCursor(TextSource textSource, Iterator iterator, String text) {
        this.source = textSource;
        this.iterator = iterator;
        // Text is normalized once here, so the field always holds the normalized form.
        this.text = RoundingUtils.normalizeText(text);
    }
}
