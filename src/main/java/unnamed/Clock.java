package unnamed;

import android.content.Context;
import android.util.TypedValue;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The straight edge of a shape (subclasses draw other edges), and the theme colour lookup of the
 * tab and dialog code, and the parser of formula candidates' sources.
 */
public class Clock {
    /** TeX symbol names drawn as one character: a few operators and the lower-case Greek letters. */
    private static final Map<String, String> SYMBOLS = new HashMap<>();

    static {
        String[] names = {"times", "×", "div", "÷", "cdot", "·", "pm", "±", "mp", "∓", "le", "≤", "leq", "≤",
                "ge", "≥", "geq", "≥", "ne", "≠", "neq", "≠", "approx", "≈", "infty", "∞", "to", "→", "partial", "∂",
                "cdots", "⋯", "ldots", "…", "{", "{", "}", "}", "|", "‖", "%", "%", "_", "_", "#", "#", "&", "&"};
        for (int i = 0; i < names.length; i += 2) {
            SYMBOLS.put(names[i], names[i + 1]);
        }
        String[] greek = {"alpha", "beta", "gamma", "delta", "epsilon", "zeta", "eta", "theta", "iota", "kappa", "lambda",
                "mu", "nu", "xi", "omicron", "pi", "rho", null, "sigma", "tau", "upsilon", "phi", "chi", "psi", "omega"};
        for (int i = 0; i < greek.length; i++) {
            if (greek[i] != null) {
                SYMBOLS.put(greek[i], String.valueOf((char) ('α' + i)));
            }
        }
    }

    /**
     * A formula candidate's source (TeX, or plain Unicode math text) as the node tree that
     * FormulaView lays out at its own text size; null when braces or a command's arguments don't
     * match or a command is unknown, so the candidate's fallback text shows instead.
     */
    public ParsedFormula parse(String source) {
        try {
            return new ParsedFormula(parseRow(source, new int[1], null), null, null);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * A calculator query read as a formula (TeX, or plain text such as x^2 or a_1): its node tree
     * with its Unicode and TeX forms; null when it doesn't parse.
     */
    public FormulaRender parseFormula(String source) {
        ParsedFormula parsed = parse(source.trim());
        if (parsed == null) {
            return null;
        }
        MathNode node = (MathNode) parsed.expression;
        StringBuilder unicode = new StringBuilder();
        StringBuilder tex = new StringBuilder();
        write(node, unicode, false);
        write(node, tex, true);
        return new FormulaRender(node, unicode.toString(), tex.toString(), null);
    }

    private static final String SCRIPT_CHARS = "0123456789+-=()ni";
    private static final String SUPERSCRIPTS = "\u2070\u00b9\u00b2\u00b3\u2074\u2075\u2076\u2077\u2078\u2079\u207a\u207b\u207c\u207d\u207e\u207f\u2071";
    private static final String SUBSCRIPTS = "\u2080\u2081\u2082\u2083\u2084\u2085\u2086\u2087\u2088\u2089\u208a\u208b\u208c\u208d\u208e\u2099\u1d62";
    /** The combining mark of each AccentType in Unicode text, by ordinal; bold has none. */
    private static final String ACCENT_MARKS = "\u0302\u0304\u0305\u0307\u0308\u0303\u20d7\u0332";

    /** Writes node as TeX, or as Unicode text with script characters where they exist. */
    private static void write(MathNode node, StringBuilder out, boolean tex) {
        if (node instanceof TextNode) {
            out.append(((TextNode) node).text);
        } else if (node instanceof OperatorNode) {
            OperatorNode operator = (OperatorNode) node;
            out.append(tex && operator.tex != null ? operator.tex + " " : operator.text);
        } else if (node instanceof Row) {
            for (Object child : ((Row) node).children) {
                write((MathNode) child, out, tex);
            }
        } else if (node instanceof Fraction) {
            Fraction fraction = (Fraction) node;
            out.append(tex ? "\\frac{" : "").append(group(fraction.numerator, tex)).append(tex ? "}{" : "/").append(group(fraction.denominator, tex)).append(tex ? "}" : "");
        } else if (node instanceof RootNode) {
            RootNode root = (RootNode) node;
            if (tex) {
                out.append("\\sqrt").append(root.degree != null ? "[" + render(root.degree, true) + "]" : "").append('{').append(render(root.radicand, true)).append('}');
            } else {
                out.append(root.degree != null ? script(render(root.degree, false), true) : "").append('\u221a').append(group(root.radicand, false));
            }
        } else if (node instanceof BracketNode) {
            BracketNode bracket = (BracketNode) node;
            boolean sized = tex && bracket.typed;
            out.append(sized ? "\\left" + texDelimiter(bracket.open) : bracket.open);
            write(bracket.content, out, tex);
            out.append(sized ? "\\right" + texDelimiter(bracket.close) : bracket.close);
        } else if (node instanceof ScriptNode) {
            ScriptNode scripted = (ScriptNode) node;
            write(scripted.base, out, tex);
            appendScripts(out, scripted.subscript, scripted.superscript, tex);
        } else if (node instanceof BigOperator) {
            BigOperator operator = (BigOperator) node;
            out.append(tex ? "\\" + operator.symbol : SymbolTable.lookup(operator.symbol));
            appendScripts(out, operator.lower, operator.upper, tex);
            write(operator.body, out, tex);
        } else if (node instanceof AccentNode) {
            AccentNode accent = (AccentNode) node;
            if (tex) {
                out.append(accent.accent == AccentType.BOLD ? "\\mathbf" : "\\" + accent.accent.name().toLowerCase(java.util.Locale.ROOT)).append('{').append(render(accent.content, true)).append('}');
            } else {
                write(accent.content, out, false);
                if (accent.accent != AccentType.BOLD) {
                    out.append(ACCENT_MARKS.charAt(accent.accent.ordinal()));
                }
            }
        }
    }

    /** A \left or \right delimiter in TeX: '.' for none, braces and the double bar escaped. */
    private static String texDelimiter(String delimiter) {
        if (delimiter.isEmpty()) {
            return ".";
        }
        if (delimiter.equals("{") || delimiter.equals("}")) {
            return "\\" + delimiter;
        }
        return delimiter.equals("‖") ? "\\|" : delimiter;
    }

    private static String render(MathNode node, boolean tex) {
        StringBuilder out = new StringBuilder();
        write(node, out, tex);
        return out.toString();
    }

    /** A fraction's part: in Unicode text, parenthesized when longer than one character. */
    private static String group(MathNode node, boolean tex) {
        String text = render(node, tex);
        return tex || text.length() <= 1 ? text : "(" + text + ")";
    }

    private static void appendScripts(StringBuilder out, MathNode subscript, MathNode superscript, boolean tex) {
        if (subscript != null) {
            out.append(tex ? "_{" + render(subscript, true) + "}" : script(render(subscript, false), false));
        }
        if (superscript != null) {
            out.append(tex ? "^{" + render(superscript, true) + "}" : script(render(superscript, false), true));
        }
    }

    /** text in script characters, e.g. 2 as \u00b2; with a character that has none, ^(text) or _(text). */
    private static String script(String text, boolean upper) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            int index = SCRIPT_CHARS.indexOf(text.charAt(i));
            if (index < 0) {
                return (upper ? "^(" : "_(") + text + ")";
            }
            out.append((upper ? SUPERSCRIPTS : SUBSCRIPTS).charAt(index));
        }
        return out.toString();
    }

    /** Items up to end (consumed; null: the end of the source), scripts attached to the item before them. */
    private static MathNode parseRow(String source, int[] at, String end) {
        List<MathNode> items = new ArrayList<>();
        while (true) {
            while (at[0] < source.length() && source.charAt(at[0]) == ' ') {
                at[0]++;
            }
            if (at[0] >= source.length()) {
                if (end != null) {
                    throw new IllegalArgumentException("Missing " + end);
                }
                break;
            }
            if (end != null && source.startsWith(end, at[0])) {
                at[0] += end.length();
                break;
            }
            char c = source.charAt(at[0]);
            if (c != '^' && c != '_') {
                MathNode item = parseAtom(source, at);
                if (item != null) {
                    items.add(item);
                }
                continue;
            }
            at[0]++;
            MathNode script = parseAtom(source, at);
            boolean upper = c == '^';
            MathNode base = items.isEmpty() ? new TextNode("") : items.remove(items.size() - 1);
            if (base instanceof BigOperator) {
                BigOperator operator = (BigOperator) base;
                base = new BigOperator(operator.symbol, upper ? operator.lower : script, upper ? script : operator.upper, null);
            } else if (base instanceof ScriptNode && (upper ? ((ScriptNode) base).superscript : ((ScriptNode) base).subscript) == null) {
                ScriptNode scripted = (ScriptNode) base;
                base = new ScriptNode(scripted.base, upper ? script : scripted.superscript, upper ? scripted.subscript : script);
            } else {
                base = new ScriptNode(base, upper ? script : null, upper ? null : script);
            }
            items.add(base);
        }
        return items.size() == 1 ? items.get(0) : new Row(items);
    }

    /** One braced group, command, number, letter or symbol; null for a spacing command. */
    private static MathNode parseAtom(String source, int[] at) {
        while (at[0] < source.length() && source.charAt(at[0]) == ' ') {
            at[0]++;
        }
        if (at[0] >= source.length()) {
            throw new IllegalArgumentException("Missing argument");
        }
        int start = at[0];
        char c = source.charAt(start);
        if (c == '{') {
            at[0]++;
            return parseRow(source, at, "}");
        }
        if (c == '}' || c == '^' || c == '_') {
            throw new IllegalArgumentException("Unexpected " + c);
        }
        if (c == '\\') {
            return parseCommand(source, at);
        }
        if (Character.isDigit(c)) {
            while (at[0] < source.length() && (Character.isDigit(source.charAt(at[0])) || source.charAt(at[0]) == '.')) {
                at[0]++;
            }
            return new TextNode(source.substring(start, at[0]));
        }
        at[0] += Character.charCount(source.codePointAt(start));
        String text = source.substring(start, at[0]);
        return Character.isLetter(c) ? new TextNode(text) : new OperatorNode(text, null);
    }

    private static MathNode parseCommand(String source, int[] at) {
        int start = ++at[0];
        while (at[0] < source.length() && Character.isLetter(source.charAt(at[0]))) {
            at[0]++;
        }
        if (at[0] == start && at[0] < source.length()) {
            at[0]++;
        }
        String name = source.substring(start, at[0]);
        switch (name) {
            case "frac":
            case "dfrac":
            case "tfrac":
                return new Fraction(parseAtom(source, at), parseAtom(source, at));
            case "sqrt": {
                MathNode degree = null;
                if (source.startsWith("[", at[0])) {
                    at[0]++;
                    degree = parseRow(source, at, "]");
                }
                return new RootNode(parseAtom(source, at), degree, false);
            }
            case "left": {
                String open = parseDelimiter(source, at);
                MathNode content = parseRow(source, at, "\\right");
                return new BracketNode(open, content, parseDelimiter(source, at), true);
            }
            case "text":
            case "mathrm":
            case "operatorname": {
                int close = source.indexOf('}', at[0]);
                if (!source.startsWith("{", at[0]) || close < 0) {
                    throw new IllegalArgumentException("Missing text");
                }
                String text = source.substring(at[0] + 1, close);
                at[0] = close + 1;
                return name.equals("operatorname") ? new OperatorNode(text, null) : new TextNode(text);
            }
            case "mathbf":
            case "boldsymbol":
                return new AccentNode(parseAtom(source, at), AccentType.BOLD);
            case ",":
            case ";":
            case ":":
            case "!":
            case " ":
            case "quad":
            case "qquad":
                return null;
            default:
                break;
        }
        if (SymbolTable.SYMBOLS.containsKey(name)) {
            return new BigOperator(name, null, null, null);
        }
        for (AccentType accent : AccentType.values()) {
            if (accent.name().equalsIgnoreCase(name)) {
                return new AccentNode(parseAtom(source, at), accent);
            }
        }
        if (KeyboardHelper.isMathFunction(new OperatorNode(name, null))) {
            return new OperatorNode(name, "\\" + name);
        }
        String symbol = SYMBOLS.get(name);
        if (symbol == null) {
            throw new IllegalArgumentException("Unknown command " + name);
        }
        return new OperatorNode(symbol, "\\" + name);
    }

    /** The delimiter after \left or \right: one character, an escaped brace or bar, or '.' for none. */
    private static String parseDelimiter(String source, int[] at) {
        if (at[0] >= source.length()) {
            throw new IllegalArgumentException("Missing delimiter");
        }
        if (source.charAt(at[0]) == '\\') {
            MathNode symbol = parseCommand(source, at);
            return symbol instanceof OperatorNode ? ((OperatorNode) symbol).text : "";
        }
        char c = source.charAt(at[0]++);
        return c == '.' ? "" : String.valueOf(c);
    }

    /** Draws the edge from its start to length along the x axis. */
    public void buildEdge(float length, float center, float interpolation, PathBuilder path) {
        path.lineTo(length, 0.0f);
    }

    /** Whether the edge is always joined into the outline as a separate path; a straight edge is not. */
    public boolean forcesIntersection() {
        return false;
    }

    /**
     * The colour of the resource, else of the theme attribute, else 0. mask carries Kotlin's
     * default-argument bits: 2 no resource, 8 no fallback.
     */
    public static int resolveThemeColor(Context context, Integer colorRes, Integer attr, Object fallback, int mask) {
        if ((mask & 2) == 0 && colorRes != null) {
            return ContextCompat.getColor(context, colorRes);
        }
        if (attr != null) {
            TypedValue value = new TypedValue();
            if (context.getTheme().resolveAttribute(attr, value, true)) {
                return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
            }
        }
        return 0;
    }

    /** The handwriting language stored as value; an unknown or missing value lets the model infer it. */
    public static HandwritingLanguage parseLanguage(String value) {
        for (HandwritingLanguage language : HandwritingLanguage.values()) {
            if (language.code.equals(value)) {
                return language;
            }
        }
        return HandwritingLanguage.AUTO;
    }
}
