/*
 * Parses one JSON object or array starting at the parser's current position, with the kind byte
 * choosing which: 0 reads an object and any other value reads an array. Each loop reads one
 * element, skips whitespace and then needs either the closing bracket or a comma, so a missing
 * separator fails in expectChar. The parser's position is shared state that every call advances,
 * so the task must run while the parser sits at the opening bracket.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import kotlin.jvm.functions.Function0;

public final class JsonParseTask implements Function0 {
    public final byte kind;
    public final JsonParser parser;

    public JsonParseTask(JsonParser jsonParser, byte b) {
        this.kind = b;
        this.parser = jsonParser;
    }

    @Override
    public final Object invoke() {
        JsonParser jsonParser = this.parser;
        switch (this.kind) {
            case 0:
                jsonParser.expectChar('{');
                jsonParser.skipWhitespace();
                // LinkedHashMap keeps keys in input order, and a repeated key replaces the earlier
                // value but keeps its first position.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                if (!jsonParser.tryConsume('}')) {
                    while (true) {
                        jsonParser.skipWhitespace();
                        Character charAtOrNull = StringUtils.charAtOrNull(jsonParser.s, jsonParser.pos);
                        // Each key must start with a double quote. End of input (null) or any
                        // other character throws InvalidJsonException, so an object with a
                        // trailing comma before '}' also fails here.
                        if (charAtOrNull == null || charAtOrNull.charValue() != '\"') {
                            throw new InvalidJsonException();
                        }
                        String readString = jsonParser.readString();
                        jsonParser.skipWhitespace();
                        jsonParser.expectChar(':');
                        linkedHashMap.put(readString, jsonParser.readValue());
                        jsonParser.skipWhitespace();
                        if (!jsonParser.tryConsume('}')) {
                            jsonParser.expectChar(',');
                        } else {
                            return new ObjectValue(linkedHashMap);
                        }
                    }
                } else {
                    return new ObjectValue(linkedHashMap);
                }
            default:
                // Any kind other than 0 lands here. Elements are read through readValue and
                // collected in input order, and "[]" returns an empty JsonArray at once.
                jsonParser.expectChar('[');
                jsonParser.skipWhitespace();
                ArrayList arrayList = new ArrayList();
                if (!jsonParser.tryConsume(']')) {
                    while (true) {
                        arrayList.add(jsonParser.readValue());
                        jsonParser.skipWhitespace();
                        if (!jsonParser.tryConsume(']')) {
                            jsonParser.expectChar(',');
                        } else {
                            return new JsonArray(arrayList);
                        }
                    }
                } else {
                    return new JsonArray(arrayList);
                }
        }
    }
}
