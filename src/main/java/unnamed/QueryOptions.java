package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * The options of the utility candidates: which detections run (unit conversion, calculation,
 * formula fallback), the unit aliases and target units per category, the region for ambiguous
 * units, the angle unit of the calculator and how results are formatted.
 */
public final class QueryOptions {
    public final Map aliasesByDimension;
    public final boolean detectionEnabled;
    public final ParseContext parseContext;
    public final boolean calculationEnabled;
    public final AngleUnit calculator;
    public final NumberFormatStyle outputFormat;
    public final boolean formulaFallbackEnabled;
    public final boolean unitConversionEnabled;
    public final Map unitTargets;

    public QueryOptions(Map aliasesByDimension, boolean detectionEnabled, ParseContext parseContext, boolean calculationEnabled,
            AngleUnit calculator, NumberFormatStyle outputFormat, boolean formulaFallbackEnabled, boolean unitConversionEnabled,
            Map unitTargets) {
        this.aliasesByDimension = aliasesByDimension;
        this.detectionEnabled = detectionEnabled;
        this.parseContext = parseContext;
        this.calculationEnabled = calculationEnabled;
        this.calculator = calculator;
        this.outputFormat = outputFormat;
        this.formulaFallbackEnabled = formulaFallbackEnabled;
        this.unitConversionEnabled = unitConversionEnabled;
        this.unitTargets = unitTargets;
    }

    /** The defaults: every detection on, Japanese units first, no aliases or target units yet,
     * results in the automatic format (the precision dialog's first choice). */
    public QueryOptions() {
        this(Collections.emptyMap(), true, ParseContext.JP, true, AngleUnit.DEGREES, DefaultNumberFormat.INSTANCE, true, true, Collections.emptyMap());
    }

    /** A copy with other target units per category; the other options stay. */
    public static QueryOptions copy(QueryOptions options, Object unused, Map unitTargets, int keep) {
        return new QueryOptions(options.aliasesByDimension, options.detectionEnabled, options.parseContext, options.calculationEnabled,
                options.calculator, options.outputFormat, options.formulaFallbackEnabled, options.unitConversionEnabled, unitTargets);
    }

    /** A copy with another number format; the other options stay. */
    public static QueryOptions copyDefault(QueryOptions options, NumberFormatStyle outputFormat, Object unused, int keep) {
        return new QueryOptions(options.aliasesByDimension, options.detectionEnabled, options.parseContext, options.calculationEnabled,
                options.calculator, outputFormat, options.formulaFallbackEnabled, options.unitConversionEnabled, options.unitTargets);
    }
}
