package unnamed;

public class ToolbarController {
}
