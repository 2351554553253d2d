package unnamed;

public class ViewLifecycleObserver {
}
