package unnamed;

/** The delegate that manages an activity's toolbar, action mode and panels. */
public class ToolbarController {
}
