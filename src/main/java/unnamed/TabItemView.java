package unnamed;

public class TabItemView {
}
