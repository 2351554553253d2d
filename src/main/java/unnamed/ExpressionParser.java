package unnamed;

public class ExpressionParser {
}
