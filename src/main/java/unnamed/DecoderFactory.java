package unnamed;

/** A role that KeyboardHelper is declared with; this commit calls none of its members. */
public interface DecoderFactory {
}
