package unnamed;

public class FlickState {
}
