package unnamed;

public class PostRunnable {
}
