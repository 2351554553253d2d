package unnamed;

/** Hears which index of a list was selected. */
public interface d8 {
    void onItemSelectedIndex(int index);
}
