package unnamed;

/** Where the keyboard editor places a key: above a row group, or before or after an item. */
public interface CycleState {
}
