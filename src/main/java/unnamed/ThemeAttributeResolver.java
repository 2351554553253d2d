package unnamed;

public class ThemeAttributeResolver {
}
