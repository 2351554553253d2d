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

    /** The keyboard's stable id, as MoveToCustomKeyboard stores it. */
    public String getStableId() {
        return this.id;
    }

    /** Whether the keyboard can be chosen as a switch target. */
    public boolean isAvailable() {
        return this.enabled;
    }

    /** The dropdown shows the keyboard's name. */
    @Override
    public String toString() {
        return this.name;
    }
}
