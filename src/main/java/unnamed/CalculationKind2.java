/*
 * Five calculation kinds: none, formula, explicit calculation, and explicit or automatic unit
 * conversion.
 */
package unnamed;

public enum CalculationKind2 {
    NONE,
    FORMULA,
    EXPLICIT_CALCULATION,
    EXPLICIT_UNIT_CONVERSION,
    AUTOMATIC_UNIT_CONVERSION;

    CalculationKind2() {
    }
}
