package unnamed;

public class InputService {
}
