package unnamed;

/**
 * The candidate indicator styles that ImeKeyboardAppearance carries (the screen
 * CandidateIndicatorPreferenceFragment edits them); its users call no member of it yet.
 */
public final class CandidateIndicatorStyles {
}
