package unnamed;

/** Search result helpers. */
public class hz2 {
}
