package unnamed;

public class ParsedLayoutItem {
}
