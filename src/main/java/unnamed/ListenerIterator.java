package unnamed;

public class ListenerIterator {
}
