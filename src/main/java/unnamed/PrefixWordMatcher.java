/*
 * Pairs a prefix with a Candidate3 word and tests whether a text starts with the prefix
 * immediately followed by the word's text. Equality and hashing cover both fields.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class PrefixWordMatcher {

    public final String prefix;
    public final Candidate3 word;

    public PrefixWordMatcher(String prefix, Candidate3 word) {
        this.prefix = prefix;
        this.word = word;
    }

    /**
     * Both checks are case-sensitive. The second starts at offset prefix.length(), so the word
     * must follow the prefix directly. With prefix "ab" and word text "cd", "abcdx" matches and
     * "abxcd" does not.
     */
    public final boolean matchesWordAfterPrefix(String text) {
        if (!StringsKt.startsWith(text, prefix, false)) {
            return false;
        }

        String wordText = this.word.text;
        int prefixLength = prefix.length();

        return text.startsWith(wordText, prefixLength);
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PrefixWordMatcher) {
                PrefixWordMatcher other = (PrefixWordMatcher) o;
                if (Objects2.areEqual(prefix, other.prefix) && word.equals(other.word)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the prefix hash plus the word hash, using the same two fields as
        // equals.
        int result = prefix.hashCode() * 31;
        return word.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "EdouPick(prefix=" + prefix + ", word=" + word + ")";
    }
}
