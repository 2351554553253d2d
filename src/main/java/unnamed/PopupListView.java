package unnamed;

public class PopupListView {
}
