package unnamed;

/** Wraps a menu item for the support menu classes. */
public class MenuHandler {
}
