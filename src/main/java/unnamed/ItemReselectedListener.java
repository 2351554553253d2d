package unnamed;

/**
 * Marks a bottom navigation listener whose activity also handles a tap on the selected item.
 */
public interface ItemReselectedListener {
}
