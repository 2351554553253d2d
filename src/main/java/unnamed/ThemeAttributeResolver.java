package unnamed;

/** An edge treatment of a shape, and theme attribute helpers. */
public class ThemeAttributeResolver {
}
