package unnamed;

/** One drawing step of a laid-out formula: a text run (TextItem2) or a line (Line). */
public interface DrawOp {
}
