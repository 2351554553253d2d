package unnamed;

/** Builds the conversion candidates for an input, for the IME and the text macro editor. */
public class CandidateProvider {
}
