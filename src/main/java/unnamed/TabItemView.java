package unnamed;

/** The view of one tab of a tab layout. */
public class TabItemView {
}
