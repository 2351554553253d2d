/*
 * Turns one line of user input into a QueryResult through resolveQuery, which tries the branches
 * in a fixed order: an explicit calculation marked by a single leading or trailing '=', formula
 * detection, an explicit conversion written with '>' or 'to', and finally automatic conversion of
 * a bare quantity into up to eight alias units. Input is length-capped, NFKC-normalized and has
 * Unicode symbols folded to ASCII before any branch runs. parseConversion splits conversion
 * queries. TemperatureParser and UnitLookup turn the two sides into a ParsedQuantity and a
 * UnitFactor, and formatConverted maps the value into the target unit.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;

/** Interprets free-form calculator input as a calculation, a formula or a unit conversion. */
public final class InputInterpreter {

    /**
     * Needs at least one whitespace on each side of 'to', so '10 m to ft' splits while 'toe' or
     * '10mtoft' does not.
     */
    public static final RegexPattern toSeparator = new RegexPattern("\\s+to\\s+", 0);

    public final MathDefaults settings;
    public final Clock formulaParser;
    public final UnitLookup unitRegistry;
    public final TemperatureParser quantityParser;
    /**
     * 50 significant digits with HALF_EVEN rounding, used only by formatConverted; calculations
     * are evaluated with settings.mathContext instead.
     */
    public final MathContext mathContext = new MathContext(50, RoundingMode.HALF_EVEN);

    /** Creates an interpreter backed by the default formula and unit registries. */
    public InputInterpreter() {
        MathDefaults settings = new MathDefaults();
        Clock formulaParser = new Clock();
        // The same registry instance is handed to TemperatureParser, so parsing the source and
        // resolving the target draw on one set of units.
        UnitLookup unitRegistry = (UnitLookup) UnitLookup.defaultRules.getValue();
        TemperatureParser quantityParser = new TemperatureParser(unitRegistry);
        this.settings = settings;
        this.formulaParser = formulaParser;
        this.unitRegistry = unitRegistry;
        this.quantityParser = quantityParser;
    }

    /** Splits a query of the form {@code source > target} or {@code source to target}. */
    public static ConversionPair parseConversion(String normalizedQuery) {
        var query = SequenceUtils.trim(normalizedQuery).toString();
        // Counts arrows so that only input with exactly one '>' takes the arrow path; zero or
        // several arrows fall through to the 'to' split.
        int arrowCount = 0;
        for (int i = 0; i < query.length(); i++) if (query.charAt(i) == '>') arrowCount++;
        if (arrowCount == 1) {
            // Both sides are trimmed and each must be non-empty, so '5 kg >' returns null here
            // without trying the 'to' form.
            int idx = SequenceUtils.indexOf(query, '>', 0, 6);
            var left = SequenceUtils.trim(query.substring(0, idx)).toString();
            var right = SequenceUtils.trim(query.substring(idx + 1)).toString();
            if (left.length() > 0 && right.length() > 0) {
                return new ConversionPair(left, right);
            }
            return null;
        }
        // The results are used as match results with ranges; exactly one match is required, so 'a
        // to b to c' is rejected.
        var arrowMatches = RegexPattern.split(toSeparator, query);
        List arrowParts = SequencesKt.toList(arrowMatches);
        if (arrowParts.size() == 1) {
            var m = (RegexMatchResult) CollectionUtils.first(arrowParts);
            // The match range is inclusive, so the right side starts at last + 1; for '10 m to ft'
            // the match spans ' to ' (indices 4–7), leaving '10 m' and 'ft'.
            var left = SequenceUtils.trim(query.substring(0, m.range().getFirst())).toString();
            var right = SequenceUtils.trim(query.substring(m.range().getLast() + 1)).toString();
            if (left.length() > 0 && right.length() > 0) {
                return new ConversionPair(left, right);
            }
        }
        // Reached with no separator, with several 'to' matches, or with an empty side.
        return null;
    }

    /**
     * Maps the parsed value into the target unit as (value − offset) ÷ scale at 50 digits, then
     * formats it and appends the unit suffix; e.g. value 300, offset 273.15, scale 1 gives 26.85
     * followed by the suffix.
     */
    public final String formatConverted(ParsedQuantity parsedQuantity, UnitFactor unitFactor, NumberFormatStyle outputFormat) {
        try {
            var bigDecimal = parsedQuantity.value.subtract(unitFactor.offset, mathContext).divide(unitFactor.scale, mathContext);
            String numberText = KeyboardUtils.formatDecimal(bigDecimal, outputFormat);
            return numberText.concat(unitFactor.suffix);
        } catch (ArithmeticException e) {
            return null;
        }
    }

    /**
     * options supplies the per-branch switches (calculationEnabled, detectionEnabled,
     * formulaFallbackEnabled, unitConversionEnabled), the alias lists keyed by dimension, the
     * parse context and the output format. Once an '=' trigger is found, the method returns from
     * the calculation branch whatever its outcome.
     */
    public final QueryResult resolveQuery(String rawQuery, QueryOptions options) {
        Map aliasesByDimension = options.aliasesByDimension;
        boolean detectionEnabled = options.detectionEnabled;
        ParseContext parseContext = options.parseContext;

        // Measured before normalization: 150 emoji are 300 UTF-16 chars and fail the first test
        // even though they are only 150 code points.
        if (rawQuery.length() > 255 || rawQuery.codePointCount(0, rawQuery.length()) > 200) {
            return QueryResult.EMPTY;
        }

        // NFKC first, then fold common Unicode math symbols and spaces to ASCII.
        String normalizedInput = Normalizer.normalize(rawQuery, Normalizer.Form.NFKC);

        // Folding is one char for one char, so the length does not change; NFKC has already turned
        // full-width forms such as '＋' into ASCII by this point.
        var sb = new StringBuilder(normalizedInput.length());
        for (int i = 0; i < normalizedInput.length(); i++) {
            char c = normalizedInput.charAt(i);

            switch (c) {
                // Unicode spaces
                case '\u00A0', '\u202F', '\u205F', '\u3000':
                case '\u2000', '\u2001', '\u2002', '\u2003', '\u2004', '\u2005',
                        '\u2006', '\u2007', '\u2008', '\u2009', '\u200A':
                    c = ' ';
                    break;

                case '\u00D7': c = '*'; break; // ×
                case '\u00F7': c = '/'; break; // ÷
                case '\u2212': c = '-'; break; // −
                // NFKC turns the micro sign into Greek mu, so this maps it back; both spellings
                // end up as U+00B5 for unit matching.
                case '\u03BC': c = '\u00B5'; break; // μ -> µ
                // Arrows become '>' so that parseConversion reads them as the conversion
                // separator.
                case '\u2192': // →
                case '\u21D2': // ⇒
                    c = '>';
                    break;
                // Dashes → ASCII hyphen-minus
                case '\u2013', '\u2014':  // – —
                    c = '-';
                    break;
            }

            sb.append(c);
        }
        String query = sb.toString();

        // Input made only of whitespace, including folded Unicode spaces, returns EMPTY.
        if (SequenceUtils.isBlank(query)) return QueryResult.EMPTY;

        CalculationTrigger triggerInfo = null;
        var trimmedQuery = SequenceUtils.trim(query).toString();
        if (trimmedQuery.length() != 0) {
            // A trigger needs '=' at exactly one end: '=2+3' (prefix) and '2+3=' (suffix) qualify,
            // while '=5=' sets both flags and, like plain '5', is not a trigger.
            char startTrigger = SequenceUtils.first(trimmedQuery);
            boolean isPrefix = startTrigger == '=';
            boolean isSuffix = SequenceUtils.last(trimmedQuery) == '=';

            // Check for exactly one trigger
            if (isPrefix != isSuffix) {
                // Strips only the trigger character and trims the rest, e.g. '= 2*3' becomes
                // '2*3'.
                String cleanExpr = SequenceUtils.trim(isPrefix
                        ? SequenceUtils.drop(1, trimmedQuery)
                        : SequenceUtils.dropLast(1, trimmedQuery)
                ).toString();

                // Don't treat "==" or empty as trigger
                if (cleanExpr.length() != 0 && !SequenceUtils.containsChar('=', cleanExpr)) {
                    triggerInfo = new CalculationTrigger(cleanExpr, isPrefix);
                }
            }
        }

        boolean triggered = triggerInfo != null;
        // Every exit of this block returns, so a triggered expression never reaches formula
        // detection or unit conversion; with calculation disabled it yields EMPTY.
        if (triggered) {
            String expression = triggerInfo.expression;
            if (!options.calculationEnabled) return QueryResult.EMPTY;
            boolean isPrefixTrigger = triggerInfo.prefix;
            AngleUnit expressionCalculator = options.calculator;

            // Tokenize; an unknown character or more than 128 tokens rejects the expression.
            ArrayList<Token> tokens = new ArrayList<>();
            int pos = 0;
            while (true) {
                // The END sentinel lets the parser's final peek confirm that all input was
                // consumed.
                if (pos >= expression.length()) {
                    tokens.add(new Token(TokenType.END, ""));
                    break;
                }
                char ch = expression.charAt(pos);
                // Any 'break scan' falls through to 'tokens = null' and rejects the whole
                // expression; a normal pass reaches the size check and continues the loop.
                scan: {
                    Character next;
                    if (Assertions.isWhitespace(ch)) {
                        pos++;
                    } else if (Character.isDigit(ch) || (ch == '.' && (next = SequenceUtils.getOrNull(expression, pos + 1)) != null
                            && Character.isDigit(next))) {
                        int end = pos;
                        int leadingDigits = 0;
                        int digitCount = 0;
                        // Integer digits; for '.5' this loop counts none and leadingDigits stays
                        // 0, so comma grouping is skipped.
                        while (true) {
                            Character digit = SequenceUtils.getOrNull(expression, end);
                            if (digit == null || !Character.isDigit(digit)) break;
                            end++;
                            digitCount++;
                            leadingDigits++;
                        }
                        if (leadingDigits > 0) {
                            boolean grouped = false;
                            // Each ',ddd' group is taken by skipping the comma and three digits:
                            // '1,234,567' gives digitCount 7, while '12,34' and '1234,567' stop at
                            // the comma, which is later tokenized as COMMA.
                            while (true) {
                                Character separator = SequenceUtils.getOrNull(expression, end);
                                if (separator == null || separator != ',') break;
                                int groupDigits = 0;
                                while (true) {
                                    Character digit = SequenceUtils.getOrNull(expression, end + 1 + groupDigits);
                                    if (digit == null || !Character.isDigit(digit)) break;
                                    groupDigits++;
                                }
                                // Thousands groups: 1-3 leading digits, then exactly three digits per group
                                if (groupDigits != 3 || (!grouped && (leadingDigits < 1 || leadingDigits >= 4))) break;
                                end += 4;
                                digitCount += 3;
                                grouped = true;
                            }
                        }
                        Character point = SequenceUtils.getOrNull(expression, end);
                        // Fractional part; '5.' is accepted with no digits after the point.
                        if (point != null && point == '.') {
                            end++;
                            while (true) {
                                Character digit = SequenceUtils.getOrNull(expression, end);
                                if (digit == null || !Character.isDigit(digit)) break;
                                end++;
                                digitCount++;
                            }
                        }
                        String numberText;
                        // A mantissa longer than 64 digits, with grouping commas not counted,
                        // rejects the whole expression.
                        if (digitCount != 0 && digitCount <= 64) {
                            Character marker = SequenceUtils.getOrNull(expression, end);
                            // Optional exponent: 'e' or 'E', an optional sign, then digits. More
                            // than six exponent digits rejects the expression, e.g. '1e1000000'
                            // has seven.
                            if (marker != null && (marker == 'e' || marker == 'E')) {
                                int expStart = end + 1;
                                Character sign = SequenceUtils.getOrNull(expression, expStart);
                                if (sign != null && (sign == '+' || sign == '-')) {
                                    expStart = end + 2;
                                }
                                int expEnd = expStart;
                                while (true) {
                                    Character digit = SequenceUtils.getOrNull(expression, expEnd);
                                    if (digit == null || !Character.isDigit(digit)) break;
                                    expEnd++;
                                }
                                if (expEnd > expStart) {
                                    if (expEnd - expStart > 6) {
                                        numberText = null;
                                    } else {
                                        end = expEnd;
                                        // Grouping commas are removed from the token text, so
                                        // '1,234.5' is stored as '1234.5'.
                                        numberText = SpaceStrings.replace(expression.substring(pos, end), ",", "");
                                    }
                                } else {
                                    // An 'e' with no digits after it is left outside the number,
                                    // so '2e' becomes NUMBER 2 followed by the identifier 'e'.
                                    numberText = SpaceStrings.replace(expression.substring(pos, end), ",", "");
                                }
                            } else {
                                numberText = SpaceStrings.replace(expression.substring(pos, end), ",", "");
                            }
                        } else {
                            numberText = null;
                        }
                        if (numberText == null) break scan;
                        tokens.add(new Token(TokenType.NUMBER, numberText));
                        pos = end;
                    } else if (Character.isLetter(ch) || ch == '\u03c0') {
                        int end = pos;
                        while (true) {
                            Character letter = SequenceUtils.getOrNull(expression, end);
                            if (letter == null) break;
                            char letterValue = letter;
                            if (!Character.isLetter(letterValue) && letterValue != '\u03c0') break;
                            end++;
                        }
                        String name = expression.substring(pos, end).toLowerCase(Locale.ROOT);
                        tokens.add(new Token(TokenType.IDENTIFIER, name));
                        pos = end;
                    } else {
                        // Single-character operators; any other character, such as '&' or '=',
                        // rejects the expression.
                        TokenType type;
                        switch (ch) {
                            case '!': type = TokenType.BANG; break;
                            case '%': type = TokenType.PERCENT; break;
                            case '/': type = TokenType.SLASH; break;
                            case '^': type = TokenType.CARET; break;
                            case '(': type = TokenType.LEFT_PAREN; break;
                            case ')': type = TokenType.RIGHT_PAREN; break;
                            case '*': type = TokenType.STAR; break;
                            case '+': type = TokenType.PLUS; break;
                            case ',': type = TokenType.COMMA; break;
                            case '-': type = TokenType.MINUS; break;
                            default: break scan;
                        }
                        tokens.add(new Token(type, String.valueOf(ch)));
                        pos++;
                    }
                    // Checked after every step, whitespace included, so a 129th token rejects the
                    // expression; the END sentinel is appended without this check.
                    if (tokens.size() <= 128) continue;
                }
                tokens = null;
                break;
            }

            Expression expr = null;
            if (tokens != null) {
                ExpressionParser parser = new ExpressionParser(tokens);
                expr = parser.parseExpression();
                // The parse must reach END; if any tokens are left that the grammar did not take,
                // the expression is discarded.
                if (expr == null || parser.peek().type != TokenType.END) {
                    expr = null;
                }
            }

            BigDecimal result = null;
            if (expr != null) {
                try {
                    // Evaluation uses options.calculator together with settings.mathContext, not
                    // this class's conversion context.
                    result = new MultiRoleAdapter(expressionCalculator, settings.mathContext).evaluate(expr);

                    // Reject results whose digit span is too large to render.
                    if (result != null) {
                        // Computed in long because scale can lie near Integer.MIN_VALUE. For
                        // example, 1E+200000 has precision 1 and scale −200000, a difference of
                        // 200001, so it is dropped.
                        long scaleDifference = Math.abs((long) result.precision() - result.scale());
                        if (scaleDifference > 100000L) {
                            result = null;
                        }
                    }
                } catch (ArithmeticException | IllegalArgumentException e) {
                    result = null; // Division by zero etc.
                }
            }

            // A failed tokenize, parse or evaluation ends here as EMPTY rather than falling
            // through to the conversion branches.
            if (result == null) {
                return QueryResult.EMPTY;
            }

            String resultText = KeyboardUtils.formatDecimal(result, options.outputFormat);

            // The raw result, optionally followed by the expression written as an equation.
            java.util.List candidates = HiltUtils.newListBuilder();
            // The plain result is the first candidate.
            candidates.add(new UtilityCandidate(resultText, CalculationKind.CALCULATION, null));

            if (options.formulaFallbackEnabled) {
                FormulaRender formula = detectionEnabled ? formulaParser.parseFormula(expression) : null;

                // Math notation means one of ^ _ √ | ‖, a backslash, or a whole-word function name
                // such as sqrt or integral in any case; '2+3' has none.
                boolean hasOperators = false;
                for (int j = 0; j < expression.length(); j++) {
                    char ch = expression.charAt(j);
                    if (ch == '^' || ch == '_' || ch == '√' || ch == '|' || ch == '‖') { hasOperators = true; break; }
                }
                if (!hasOperators && (SequenceUtils.containsChar('\\', expression) || Pattern.compile("(?i)\\b(?:sqrt|root|nroot|sum|sigma|prod|product|int|integral|lim|abs|norm|floor|ceil|hat|bar|vec)\\b").matcher(expression).find())) {
                     hasOperators = true;
                }

                // The parsed formula is only used when the expression uses math notation.
                FormulaRender notation = formula != null && hasOperators ? formula : null;
                String formulaUnicode = notation != null ? notation.unicode : null;
                if (formulaUnicode == null) {
                    // Without notation, the expression is shown with × and ÷ in place of * and /,
                    // e.g. '6*7' becomes '6×7'.
                    formulaUnicode = SpaceStrings.replace(SpaceStrings.replace(expression, "*", "×"), "/", "÷");
                }
                // The result sits on the same side as the trigger: first for a prefix '=', last
                // for a suffix '='.
                String scientificForm = isPrefixTrigger
                        ? StringFormatter.join(resultText, "=", formulaUnicode)
                        : StringFormatter.join(formulaUnicode, "=", resultText);
                // The equation is added only when its text differs from the plain result text.
                if (!scientificForm.equals(resultText)) {
                    FormulaRender formulaCompanion = null;
                    if (notation != null) {
                         MathNode texNode = notation.node;
                         String unicodeText = notation.unicode;
                         String uStr = isPrefixTrigger
                                 ? StringFormatter.join(resultText, "=", unicodeText)
                                 : unicodeText + "=" + resultText;
                         String texText = notation.tex;
                         String tStr = isPrefixTrigger
                                 ? StringFormatter.join(resultText, "=", texText)
                                 : texText + "=" + resultText;
                         // The node list is result, '=', formula for a prefix trigger and is
                         // reversed for a suffix trigger, so the rendered equation keeps the same
                         // order as its text.
                         List nodes = ArrayUtils.asList(new MathNode[]{new TextNode(resultText), new OperatorNode("=", null), texNode});
                         if (!isPrefixTrigger) {
                             nodes = ArrayUtils.asList(new MathNode[]{texNode, new OperatorNode("=", null), new TextNode(resultText)});
                         }
                         texNode = StreamUtils.concat(nodes);
                         // The companion carries both the Unicode and the TeX equations and is
                         // tagged as Unicode notation.
                         formulaCompanion = new FormulaRender(texNode, uStr, tStr, FormulaNotation.UNICODE);
                    }
                    candidates.add(new UtilityCandidate(scientificForm, CalculationKind.CALCULATION, formulaCompanion));
                }
            }

            java.util.List frozenCandidates = HiltUtils.build(candidates);

            return new QueryResult(
                frozenCandidates,
                CalculationKind2.EXPLICIT_CALCULATION,
                4
            );
        }

        if (detectionEnabled) {
            ConversionPair conv = parseConversion(query);

            // Decides whether formula detection is skipped. It becomes true when the input is a
            // conversion with a resolvable target, or when it contains a number followed by a
            // known unit.
            boolean isUnitQuery = false;
            if (conv != null) {
                // Uses the same checks as the later explicit conversion: the source must parse and
                // the target must resolve within the source's dimension.
                var parsedQuantity = quantityParser.parse(conv.source, parseContext);
                if (parsedQuantity != null && unitRegistry.resolve(conv.target, parsedQuantity.dimension, parseContext) != null)
                    isUnitQuery = true;
            }
            if (!isUnitQuery) {
                // A number followed by a known unit also counts as a unit query.
                int k = 0;
                // Each run of digits, '.' and ',' is followed past any whitespace, and matchAt is
                // asked whether a unit starts there; in '3 kg' it is asked at the 'k'. After a
                // miss, the outer loop resumes from that position.
                numbers:
                while (k < query.length()) {
                    if (!Character.isDigit(query.charAt(k)) && query.charAt(k) != '.') {
                        k++;
                        continue;
                    }
                    while (true) {
                        Character ch = SequenceUtils.getOrNull(query, k);
                        if (ch != null && (Character.isDigit(ch) || ch == '.' || ch == ',')) {
                            k++;
                            continue;
                        }
                        while (true) {
                            Character space = SequenceUtils.getOrNull(query, k);
                            if (space == null || !Assertions.isWhitespace(space)) break;
                            k++;
                        }
                        if (unitRegistry.matchAt(query, k, null, parseContext) != null) {
                            isUnitQuery = true;
                            break numbers;
                        }
                        break;
                    }
                }
            }

            if (!isUnitQuery) {
                // Fold full-width forms and Unicode spaces of the raw input before formula parsing
                var stripped = new StringBuilder(rawQuery.length());
                for (int k = 0; k < rawQuery.length(); k++) {
                    char c = rawQuery.charAt(k);
                    // U+FF01–U+FF5E map onto ASCII '!'–'~' by subtracting 0xFEE0, e.g. '＋'
                    // (U+FF0B) becomes '+' (U+002B).
                    if (c >= 0xFF01 && c < 0xFF5F) {
                        stripped.append((char)(c - 0xFEE0));
                    } else if (c == 0x3000 || c == 0x00A0 || (c >= 0x2000 && c <= 0x200A) || c == 0x202F || c == 0x205F) {
                        stripped.append(' ');
                    } else {
                        stripped.append(c);
                    }
                }
                // This is built from rawQuery, not from the NFKC-folded query, so characters such
                // as × or → reach the formula parser unchanged.
                String asciiInput = stripped.toString();

                FormulaRender formula = formulaParser.parseFormula(asciiInput);
                if (formula != null) {
                    // Only show if it's actually different from the input
                    if (ObjectEquality.areEqual(formula.unicode, SequenceUtils.trim(asciiInput).toString()) && ObjectEquality.areEqual(formula.tex, SequenceUtils.trim(asciiInput).toString())) {
                        formula = null;
                    }
                    if (formula != null) {
                        // Two candidates, Unicode first and TeX second, share the same node and
                        // differ only in text and notation tag.
                        return new QueryResult(
                            ArrayUtils.asList(new UtilityCandidate[]{
                                new UtilityCandidate(formula.unicode, CalculationKind.FORMULA_UNICODE, new FormulaRender(formula.node, formula.unicode, formula.tex, FormulaNotation.UNICODE)),
                                new UtilityCandidate(formula.tex, CalculationKind.FORMULA_TEX, new FormulaRender(formula.node, formula.unicode, formula.tex, FormulaNotation.TEX))
                            }),
                            CalculationKind2.FORMULA,
                            4
                        );
                    }
                }
            }
        }

        // Input containing '=' is not a unit query.
        var tq = SequenceUtils.trim(query).toString();
        // Reached only without a single trigger, so inputs such as '=5=' or 'x = 2' stop here
        // instead of being parsed as quantities.
        boolean hasEqualsSign = tq.length() > 0 && Assertions.charEquals(tq.charAt(0), '=', false) || SequenceUtils.endsWithChar('=', tq) || SequenceUtils.containsChar('=', tq);
        if (hasEqualsSign) {
            return QueryResult.EMPTY;
        }
        if (!options.unitConversionEnabled) {
            return QueryResult.EMPTY;
        }

        // The query is split again because the detection branch above may not have run.
        ConversionPair conv = parseConversion(query);
        if (conv != null) {
            var parsedQuantity = quantityParser.parse(conv.source, parseContext);
            if (parsedQuantity == null) return QueryResult.EMPTY;
            UnitCategory dimension = parsedQuantity.dimension;
            UnitFactor unitFactor = unitRegistry.resolve(conv.target, dimension, parseContext);
            if (unitFactor == null) return QueryResult.EMPTY;

            // Use the unit's registered output format if available, else default
            List<UnitAlias> aliasEntries = (List<UnitAlias>) aliasesByDimension.get(dimension);
            NumberFormatStyle numberFormat;
            if (aliasEntries != null) {
                UnitAlias matchingAlias = null;
                // Lookup is by exact unit name and the first match wins.
                for (UnitAlias alias : aliasEntries) {
                    if (alias.unitName.equals(unitFactor.name)) {
                        matchingAlias = alias;
                        break;
                    }
                }
                numberFormat = matchingAlias != null
                        ? matchingAlias.format
                        : DefaultNumberFormat.INSTANCE;
            } else {
                numberFormat = DefaultNumberFormat.INSTANCE;
            }
            String outputString = formatConverted(parsedQuantity, unitFactor, numberFormat);

            if (outputString == null) {
                return QueryResult.EMPTY;
            }

            UtilityCandidate conversionResult = new UtilityCandidate(outputString, CalculationKind.UNIT_CONVERSION, null);
            return new QueryResult(
                    HiltUtils.listOf(conversionResult),
                    CalculationKind2.EXPLICIT_UNIT_CONVERSION,
                    4);
        }

        // Reached only when parseConversion returned null, e.g. for '5 kg >' or 'a > b > c'; such
        // input gets no automatic suggestions.
        if (SequenceUtils.containsChar('>', query) || toSeparator.pattern.matcher(query).find()) {
            // Input was meant as an explicit conversion but couldn't be parsed.
            return QueryResult.EMPTY;
        }

        // AUTOMATIC unit conversion: show available units for the detected dimension
        var simpleQuery = SequenceUtils.trim(query).toString();
        // Automatic mode parses the whole trimmed query as one quantity, e.g. '5 kg'.
        var parsedQuantity = quantityParser.parse(simpleQuery, parseContext);
        if (parsedQuantity == null) {
            return QueryResult.EMPTY;
        }

        UnitCategory dimension = parsedQuantity.dimension;
        List<UnitAlias> list = (List<UnitAlias>) aliasesByDimension.get(dimension);
        if (list == null) list = CollectionsKt.emptyList();
        // Only the first eight aliases are tried, and the source unit and mismatched units are
        // removed afterwards, so fewer than eight candidates may result.
        List aliasEntries = CollectionUtils.take(list, 8);
        if (aliasEntries.isEmpty()) {
            return QueryResult.EMPTY;
        }
        // The source unit is skipped among the targets
        var sourceTerm = (UnitTerm) CollectionUtils.firstOrNull(parsedQuantity.terms);
        // Only the first term's unit name is compared; when there are no terms, no target is
        // skipped.
        var sourceUnitName = sourceTerm != null ? sourceTerm.unit.name : null;
        List<UtilityCandidate> resultList = new ArrayList<>();
        for (UnitAlias entry : (List<UnitAlias>) aliasEntries) {
            var unitFactor = unitRegistry.getByName(entry.unitName);
            // A target is dropped when its name is unknown, when it belongs to another dimension,
            // when it is the source unit, or when formatting fails.
            String converted = (unitFactor == null) ? null
                    : (unitFactor.dimension != dimension) ? null
                    : (sourceUnitName == null || !unitFactor.name.equals(sourceUnitName))
                    ? formatConverted(parsedQuantity, unitFactor, entry.format)
                    : null;
            UtilityCandidate candidate = converted == null ? null : new UtilityCandidate(converted, CalculationKind.UNIT_CONVERSION, null);
            if (candidate != null) resultList.add(candidate);
        }

        // Candidates with identical text are merged and the first is kept, e.g. two aliases that
        // format to the same string.
        HashSet<String> seen = new HashSet<>();
        ArrayList<UtilityCandidate> deduped = new ArrayList<>();
        for (Object o : resultList) {
            UtilityCandidate it = (UtilityCandidate) o;
            if (seen.add(it.text)) deduped.add(it);
        }
        if (deduped.isEmpty()) {
            return QueryResult.EMPTY;
        }
        // Surface the interpreted form when it differs from the input.
        String canonical = null;
        // canonical stays null unless the parser reinterpreted the input into text that differs
        // from the trimmed query.
        if (parsedQuantity.reinterpreted) {
            String interpreted = parsedQuantity.interpreted;
            boolean sameAsInput = interpreted.equals(SequenceUtils.trim(query).toString());
            if (!sameAsInput) canonical = interpreted;
        }
        return new QueryResult(
                deduped,
                CalculationKind2.AUTOMATIC_UNIT_CONVERSION,
                canonical);
    }
}
