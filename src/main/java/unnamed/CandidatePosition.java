package unnamed;

/**
 * Where the candidate area sits relative to the keys: above them, beside them on the left or
 * right, or centred between the halves of a split keyboard. name() is the stored value.
 */
public enum CandidatePosition {
    TOP,
    LEFT,
    RIGHT,
    CENTER
}
