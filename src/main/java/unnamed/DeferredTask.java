package unnamed;

public class DeferredTask {
}
