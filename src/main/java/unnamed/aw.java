package unnamed;

/** A pager data observer target. */
public class aw {
}
