package unnamed;

/** The list view of a dropdown popup. */
public class PopupListView {
}
