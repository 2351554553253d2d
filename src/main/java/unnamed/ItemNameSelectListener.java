package unnamed;

public class ItemNameSelectListener {
}
