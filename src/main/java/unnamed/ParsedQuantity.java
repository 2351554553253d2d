package unnamed;

import java.math.BigDecimal;
import java.util.List;

/**
 * A quantity read by TemperatureParser: its dimension, its value in the dimension's base unit, its
 * terms (UnitTerm), the input as interpreted (each term with its unit symbol), and whether the
 * input was reinterpreted (a unit word or rewritten form), so the interpreted form is worth showing.
 */
public final class ParsedQuantity {
    public final UnitCategory dimension;
    public final BigDecimal value;
    public final List terms;
    public final String interpreted;
    public final boolean reinterpreted;

    public ParsedQuantity(UnitCategory dimension, BigDecimal value, List terms, String interpreted, boolean reinterpreted) {
        this.dimension = dimension;
        this.value = value;
        this.terms = terms;
        this.interpreted = interpreted;
        this.reinterpreted = reinterpreted;
    }
}
