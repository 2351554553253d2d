package unnamed;

public class DefaultSource {
}
