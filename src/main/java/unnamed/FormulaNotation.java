package unnamed;

/** How a formula candidate is written out: Unicode math text or TeX source. */
public enum FormulaNotation {
    UNICODE,
    TEX
}
