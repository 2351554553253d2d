package unnamed;

/** A corner treatment that draws a shape's corner path. */
public class au4 {
}
