/*
 * Parses JSON text by recursive descent over the string s, with pos as a shared cursor that each
 * read method advances past what it consumed. readValue skips whitespace, picks a value type from
 * the next character, and reads strings, literals and numbers itself. Objects and arrays are
 * handed to JsonParseTask objects run under withDepthGuard, which caps nesting. Malformed input
 * ends in a JsonException, with pos left where the failure happened.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.CharRange;

/**
 * Minimal strict JSON parser.
 */
public final class JsonParser{
    public String s;
    public int depth;
    public int pos;

    /**
     * Only s, depth and pos are kept; the last two arguments are ignored.
     */
    public JsonParser(String s, int depth, int pos, int i, long j) {
        this.s = s;
        this.depth = depth;
        this.pos = pos;
    }

    public JsonElement readValue() {
        skipWhitespace();
        Character c = StringUtils.charAtOrNull(s, pos);
        if (c != null && c == '{') return withDepthGuard(new JsonParseTask(this, (byte) 0));
        if (c != null && c == '[') return withDepthGuard(new JsonParseTask(this, (byte) 1));
        if (c != null && c == '"') return new JsonString(readString());
        if (c != null && c == 't') {
            JsonBoolean value = new JsonBoolean(true);
            consumeLiteral("true", value);
            return value;
        }
        if (c != null && c == 'f') {
            JsonBoolean value = new JsonBoolean(false);
            consumeLiteral("false", value);
            return value;
        }
        if (c != null && c == 'n') {
            JsonNull value = JsonNull.INSTANCE;
            consumeLiteral("null", value);
            return value;
        }
        // Numbers follow JSON's grammar: an optional minus, then a single 0 or a run of digits, an
        // optional fraction and an optional signed exponent, each part needing at least one digit.
        // The text is kept unconverted, so "-0.5e+3" yields JsonNumber("-0.5e+3"), while "012"
        // stops after the 0 and leaves pos on the 1.
        if ((c != null && c == '-') || (c != null && new CharRange('0', '9').contains(c))) {
            int start = pos;
            Character sign = StringUtils.charAtOrNull(s, start);
            if (sign != null && sign == '-') pos++;
            if (StringUtils.charAtOrNull(s, pos) != null && StringUtils.charAtOrNull(s, pos) == '0') {
                pos++;
            } else {
                if (StringUtils.charAtOrNull(s, pos) == null || !new CharRange('0', '9').contains(StringUtils.charAtOrNull(s, pos))) throw new JsonException();
                while (StringUtils.charAtOrNull(s, pos) != null && new CharRange('0', '9').contains(StringUtils.charAtOrNull(s, pos))) pos++;
            }
            Character dot = StringUtils.charAtOrNull(s, pos);
            if (dot != null && dot == '.') {
                pos++;
                if (StringUtils.charAtOrNull(s, pos) == null || !new CharRange('0', '9').contains(StringUtils.charAtOrNull(s, pos))) throw new JsonException();
                while (StringUtils.charAtOrNull(s, pos) != null && new CharRange('0', '9').contains(StringUtils.charAtOrNull(s, pos))) pos++;
            }
            Character exp = StringUtils.charAtOrNull(s, pos);
            if ((exp != null && exp == 'e') || (StringUtils.charAtOrNull(s, pos) != null && StringUtils.charAtOrNull(s, pos) == 'E')) {
                pos++;
                Character expSign = StringUtils.charAtOrNull(s, pos);
                if (expSign != null && expSign == '+') {
                    pos++;
                } else {
                    Character expNeg = StringUtils.charAtOrNull(s, pos);
                    if (expNeg != null && expNeg == '-') pos++;
                }
                if (StringUtils.charAtOrNull(s, pos) == null || !new CharRange('0', '9').contains(StringUtils.charAtOrNull(s, pos))) throw new JsonException();
                while (StringUtils.charAtOrNull(s, pos) != null && new CharRange('0', '9').contains(StringUtils.charAtOrNull(s, pos))) pos++;
            }
            return new JsonNumber(s.substring(start, pos));
        }
        // Any other leading character, including the end of input, is rejected.
        throw new JsonException();
    }

    public void skipWhitespace() {
        while (true) {
            Character c = StringUtils.charAtOrNull(s, pos);
            if (c != null && Assertions.isWhitespace(c)) {
                pos++;
            } else {
                return;
            }
        }
    }

    /**
     * Advances only on a match and reports whether it matched, leaving pos unchanged otherwise;
     * expectChar is the throwing form.
     */
    public boolean tryConsume(char c) {
        Character ch = StringUtils.charAtOrNull(s, pos);
        if (ch != null && ch == c) {
            pos++;
            return true;
        } else {
            return false;
        }
    }

    public void expectChar(char c) {
        Character ch = StringUtils.charAtOrNull(s, pos);
        if (ch == null || ch != c) throw new JsonException();
        pos++;
    }

    public void consumeLiteral(String literal, JsonElement result) {
        // The literal must appear exactly at pos, so "tru" fails, while "trueX" passes and leaves
        // pos on the X for the caller to judge.
        if (!s.startsWith(literal, pos)) throw new JsonException();
        pos += literal.length();
    }

    /**
     * Reads from the opening quote to the closing one, decoding escapes and leaving pos just past
     * the closing quote; reaching the end of input first throws.
     */
    public String readString() {
        String source = s;
        expectChar('"');
        StringBuilder sb = new StringBuilder();
        while (true) {
            Character ch = StringUtils.charAtOrNull(source, pos++);
            if (ch == null) throw new JsonException();
            char current = ch;
            if (current == '"') return sb.toString();
            if (current == '\\') {
                Character escChar = StringUtils.charAtOrNull(source, pos++);
                if (escChar == null) throw new JsonException();
                switch (escChar) {
                    case '"' -> sb.append('"');
                    case '\\' -> sb.append('\\');
                    case '/' -> sb.append('/');
                    case 'b' -> sb.append('\b');
                    case 'f' -> sb.append('\f');
                    case 'n' -> sb.append('\n');
                    case 'r' -> sb.append('\r');
                    case 't' -> sb.append('\t');
                    case 'u' -> {
                        int end = pos + 4;
                        if (end > source.length()) throw new JsonException();
                        Integer code = NumberParsingKt.parseIntOrNull(16, source.substring(pos, end));
                        if (code == null) throw new JsonException();
                        sb.append((char) code.intValue());
                        pos = end;
                    }
                    default -> throw new JsonException();
                }
            } else {
                // Raw control characters below 0x20 must be escaped in JSON, so they are rejected
                // here.
                if (ObjectEquality.compare(current, 0x20) < 0) throw new JsonException();
                sb.append(current);
            }
        }
    }

    public JsonElement withDepthGuard(Function0 parse) {
        // Depth rises before the check and falls in finally, even after an exception, so 16 nested
        // containers parse and the 17th throws. Either way depth returns to its prior value.
        depth++;
        try {
            if (depth > 16) {
                throw new JsonException();
            }
            return (JsonElement) parse.invoke();
        } finally {
            depth--;
        }
    }

    /**
     * Copies the cursor, depth and source into a separate JsonParserState; later reads on this
     * parser do not change the copy.
     */
    public JsonParserState copyState() {
        JsonParserState copy = new JsonParserState();
        copy.pos = pos;
        copy.depth = depth;
        copy.s = s;
        return copy;
    }

    public JsonParser() {}
}
