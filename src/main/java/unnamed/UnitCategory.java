package unnamed;

/**
 * The physical dimension a unit measures. Units convert only within one category, and the unit
 * conversion settings keep a target list per category; name() is stored in those settings.
 */
public enum UnitCategory {
    LENGTH,
    AREA,
    VOLUME,
    MASS,
    TEMPERATURE,
    SPEED,
    PRESSURE,
    ENERGY,
    POWER,
    TIME,
    DATA
}
