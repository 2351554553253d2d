package unnamed;

public class DragStarter {
}
