package unnamed;

public class TextCallbackProvider {
}
