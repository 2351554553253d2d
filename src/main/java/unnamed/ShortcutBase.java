package unnamed;

public class ShortcutBase {
}
