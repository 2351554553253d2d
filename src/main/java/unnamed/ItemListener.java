package unnamed;

/** The listener that an ItemViewHolder2 keeps; its users call no member of it. */
public interface ItemListener {
}
