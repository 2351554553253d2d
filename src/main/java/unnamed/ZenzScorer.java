package unnamed;

/** Scores and generates conversions with the on-device Zenz language model. */
public class ZenzScorer {
}
