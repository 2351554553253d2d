package unnamed;

import com.obvino.markdownhelperkeyboard.ng_word.database.NgWord;

import java.util.List;

/**
 * Writes NG words as the export file: one word per line, the reading, the word and the match
 * mode's name separated by tabs (NgWordParser reads it back).
 */
public final class ListEncoder {
    public final String encode(List words) {
        StringBuilder text = new StringBuilder();
        for (Object item : words) {
            NgWord word = (NgWord) item;
            text.append(word.getYomi()).append('\t').append(word.getTango()).append('\t').append(word.getMatchMode().name()).append('\n');
        }
        return text.toString();
    }
}
