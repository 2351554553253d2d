package unnamed;

/** Creates instances through a constructor, or acts as an insets or frame callback, by kind. */
public class ConstructorCreator {
}
