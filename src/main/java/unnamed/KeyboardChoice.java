package unnamed;

/**
 * A keyboard the key editor's keyboard dropdowns offer as a switch target. A disabled choice is
 * listed but cannot be picked.
 */
public final class KeyboardChoice {
    public final String id;
    public final String name;
    public final boolean enabled;

    public KeyboardChoice(String id, String name, boolean enabled) {
        this.id = id;
        this.name = name;
        this.enabled = enabled;
    }

    /** The dropdown shows the keyboard's name. */
    @Override
    public String toString() {
        return this.name;
    }
}
