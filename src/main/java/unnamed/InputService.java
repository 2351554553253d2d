package unnamed;

/** A view controller that refreshes its view while active. */
public class InputService {
}
