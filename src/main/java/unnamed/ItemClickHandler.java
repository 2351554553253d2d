package unnamed;

/** The click handler that a KeyboardItemViewHolder keeps; its users call no member of it. */
public interface ItemClickHandler {
}
