package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** Parses a calculation into an expression tree, and holds the number precision that a dialog edits. */
public class ExpressionParser {
    /** The precision kind the dialog edits (a PrecisionKind). */
    public Object mode;
    public int decimalPlaces;
    public int significantDigits;

    /** The calculation's tokens, ending with END, and the index of the next one. */
    private final List<Token> tokens;
    private int position;

    public ExpressionParser() {
        this.tokens = new ArrayList<>();
    }

    public ExpressionParser(List<Token> tokens) {
        this.tokens = tokens;
    }

    /** The next token, not consumed; END once the tokens are used up. */
    public final Token peek() {
        return this.position < this.tokens.size() ? this.tokens.get(this.position) : new Token(TokenType.END, "");
    }

    private boolean accept(TokenType type) {
        if (peek().type != type) {
            return false;
        }
        this.position++;
        return true;
    }

    /**
     * One expression from the next token on: sums of products of signed powers, where a power's
     * base may carry postfix '!' or '%' (a '%' followed by an operand is the remainder). Null on a
     * syntax error.
     */
    public final Expression parseExpression() {
        Expression left = parseTerm();
        while (left != null && (peek().type == TokenType.PLUS || peek().type == TokenType.MINUS)) {
            BinaryOp op = peek().type == TokenType.PLUS ? BinaryOp.ADD : BinaryOp.SUBTRACT;
            this.position++;
            Expression right = parseTerm();
            left = right == null ? null : new BinaryExpr(left, right, op);
        }
        return left;
    }

    private Expression parseTerm() {
        Expression left = parseUnary();
        while (left != null) {
            BinaryOp op;
            if (accept(TokenType.STAR)) {
                op = BinaryOp.MULTIPLY;
            } else if (accept(TokenType.SLASH)) {
                op = BinaryOp.DIVIDE;
            } else if (peek().type == TokenType.PERCENT && startsOperand(this.position + 1)) {
                this.position++;
                op = BinaryOp.REMAINDER;
            } else {
                break;
            }
            Expression right = parseUnary();
            left = right == null ? null : new BinaryExpr(left, right, op);
        }
        return left;
    }

    private Expression parseUnary() {
        if (accept(TokenType.MINUS)) {
            Expression operand = parseUnary();
            return operand == null ? null : new UnaryExpression(Sign.MINUS, operand);
        }
        if (accept(TokenType.PLUS)) {
            Expression operand = parseUnary();
            return operand == null ? null : new UnaryExpression(Sign.PLUS, operand);
        }
        Expression base = parsePostfix();
        if (base == null || !accept(TokenType.CARET)) {
            return base;
        }
        // Right-associative, and the exponent may be signed: 2^-1, 2^3^2 = 2^9.
        Expression exponent = parseUnary();
        return exponent == null ? null : new BinaryExpr(base, exponent, BinaryOp.POWER);
    }

    private Expression parsePostfix() {
        Expression expression = parsePrimary();
        while (expression != null) {
            if (accept(TokenType.BANG)) {
                expression = new Factorial(expression);
            } else if (peek().type == TokenType.PERCENT && !startsOperand(this.position + 1)) {
                this.position++;
                expression = new Percentage(expression);
            } else {
                break;
            }
        }
        return expression;
    }

    private Expression parsePrimary() {
        Token token = peek();
        if (accept(TokenType.NUMBER)) {
            return new NumberLiteral(new BigDecimal(token.name));
        }
        if (accept(TokenType.LEFT_PAREN)) {
            Expression inner = parseExpression();
            return inner != null && accept(TokenType.RIGHT_PAREN) ? inner : null;
        }
        if (!accept(TokenType.IDENTIFIER)) {
            return null;
        }
        if (!accept(TokenType.LEFT_PAREN)) {
            return new NamedConstant(token.name);
        }
        ArrayList arguments = new ArrayList();
        if (accept(TokenType.RIGHT_PAREN)) {
            return new FunctionCall(token.name, arguments);
        }
        do {
            Expression argument = parseExpression();
            if (argument == null) {
                return null;
            }
            arguments.add(argument);
        } while (accept(TokenType.COMMA));
        return accept(TokenType.RIGHT_PAREN) ? new FunctionCall(token.name, arguments) : null;
    }

    /** Whether the token at index can begin an operand: a number, a name or a '('. */
    private boolean startsOperand(int index) {
        if (index >= this.tokens.size()) {
            return false;
        }
        TokenType type = this.tokens.get(index).type;
        return type == TokenType.NUMBER || type == TokenType.IDENTIFIER || type == TokenType.LEFT_PAREN;
    }
}
