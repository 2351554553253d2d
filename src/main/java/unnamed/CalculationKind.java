/*
 * Declares five constants, each naming a kind of calculation or formula output.
 */
package unnamed;

public enum CalculationKind {
    CALCULATION,
    UNIT_CONVERSION,
    LITERAL,
    FORMULA_UNICODE,
    FORMULA_TEX
}
