package unnamed;

/** A navigation destination whose attributes are loaded from XML. */
public class BasePreference {
}
