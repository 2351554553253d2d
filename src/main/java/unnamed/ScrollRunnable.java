package unnamed;

public class ScrollRunnable {
}
