package unnamed;

import java.util.ArrayList;

/** A settings search query: its normalized text and the non-blank words in it. */
public final class QueryTokens {
    public final String text;
    public final ArrayList<String> tokens;

    public QueryTokens(String text, ArrayList<String> tokens) {
        this.text = text;
        this.tokens = tokens;
    }
}
