package unnamed;

/** A candidate of the suggestion list that the candidate view shows (SuggestionSource.suggestions). */
public final class KeyboardCandidate {
}
