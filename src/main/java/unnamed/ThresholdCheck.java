package unnamed;

/** Tells whether a point, in the window's coordinates, lies in an area of the keyboard. */
public interface ThresholdCheck {
    boolean test(float x, float y);
}
