package unnamed;

public class KeyLayoutParams {
}
