package unnamed;

/**
 * Each method reports one modifier of the function symbol.
 */
public interface FunctionModifiers extends CallableSymbol, FunctionSymbol {

    boolean isSuspend();
    boolean isInline();
    boolean isExternal();
    boolean isOperator();
    boolean isInfix();
}
