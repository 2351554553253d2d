package unnamed;

/** One node of a typeset formula: text, an operator, a row, a fraction, a script and so on. */
public interface MathNode {
}
