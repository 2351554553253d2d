package unnamed;

/** Builds the conversion candidates for an input, for the IME and the text macro editor. */
public class CandidateProvider {
    /** Whether the provider is in use; its result is shown only then, and only with a host. */
    public boolean active;
    public Object result;
    public Object host;
}
