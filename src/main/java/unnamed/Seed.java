/*
 * Builds a UnitLookup from the UNITS table. Each row's id prefix, up to the first dot, names its
 * UnitCategory constant. Its factor and offset strings are parsed as BigDecimal, so the long
 * repeating decimals keep every written digit. The class comment's formula turns a value into the
 * base unit. For example, 50 ℉ gives 50 × 0.5555… + 255.3722… = 283.15 K, and 32 ℉ gives 17.7777…
 * + 255.3722… = 273.15 K.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import kotlin.jvm.functions.Function0;

/**
 * Builds a lazily made value; kind 7 builds the unit catalog of UnitLookup.defaultRules. Each unit
 * gives its factor and offset to the category's base unit (m, m2, m3, kg, K, m/s, Pa, J, W, s,
 * byte): base = value * factor + offset.
 */
public final class Seed implements Function0 {
    /** id, symbol, factor, offset. */
    public static final String[][] UNITS = {
            {"length.m", "m", "1", "0"}, {"length.cm", "cm", "0.01", "0"}, {"length.mm", "mm", "0.001", "0"},
            {"length.km", "km", "1000", "0"}, {"length.ft", "ft", "0.3048", "0"}, {"length.in", "in", "0.0254", "0"},
            {"length.yd", "yd", "0.9144", "0"}, {"length.mi", "mi", "1609.344", "0"},
            {"area.m2", "m2", "1", "0"}, {"area.km2", "km2", "1000000", "0"}, {"area.ft2", "ft2", "0.09290304", "0"},
            {"area.tsubo", "坪", "3.305785", "0"},
            {"volume.ml", "ml", "0.000001", "0"}, {"volume.l", "l", "0.001", "0"}, {"volume.m3", "m3", "1", "0"},
            {"volume.cup_jp", "カップ", "0.0002", "0"}, {"volume.cup_us", "cup", "0.0002365882365", "0"},
            {"mass.g", "g", "0.001", "0"}, {"mass.kg", "kg", "1", "0"}, {"mass.t", "t", "1000", "0"},
            {"mass.short_ton", "short ton", "907.18474", "0"}, {"mass.long_ton", "long ton", "1016.0469088", "0"},
            {"mass.lb", "lb", "0.45359237", "0"}, {"mass.oz", "oz", "0.028349523125", "0"},
            {"temperature.c", "℃", "1", "273.15"}, {"temperature.f", "℉", "0.5555555555555555555555555555555555555555555555556", "255.3722222222222222222222222222222222222222222222222"},
            {"temperature.k", "K", "1", "0"},
            {"speed.kmh", "km/h", "0.2777777777777777777777777777777777777777777777778", "0"}, {"speed.ms", "m/s", "1", "0"},
            {"speed.mph", "mph", "0.44704", "0"}, {"speed.kn", "kn", "0.5144444444444444444444444444444444444444444444444", "0"},
            {"pressure.kpa", "kPa", "1000", "0"}, {"pressure.bar", "bar", "100000", "0"}, {"pressure.psi", "psi", "6894.757293168", "0"},
            {"pressure.atm", "atm", "101325", "0"},
            {"energy.j", "J", "1", "0"}, {"energy.kj", "kJ", "1000", "0"}, {"energy.kwh", "kWh", "3600000", "0"},
            {"energy.kcal", "kcal", "4184", "0"},
            {"power.w", "W", "1", "0"}, {"power.kw", "kW", "1000", "0"}, {"power.hp", "hp", "745.69987158227022", "0"},
            {"power.ps", "PS", "735.49875", "0"},
            {"time.s", "s", "1", "0"}, {"time.min", "min", "60", "0"}, {"time.h", "h", "3600", "0"}, {"time.day", "day", "86400", "0"},
            {"data.b", "B", "1", "0"}, {"data.kb", "KB", "1024", "0"}, {"data.mb", "MB", "1048576", "0"}, {"data.gb", "GB", "1073741824", "0"},
    };

    /**
     * The kind this instance was made with; the class comment gives kind 7 as the unit catalog.
     */
    public final byte kind;

    public Seed(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        ArrayList units = new ArrayList();
        for (String[] unit : UNITS) {
            // For "temperature.f" the prefix is "temperature", which becomes TEMPERATURE.
            // Locale.ROOT keeps the result the same on every device: under a Turkish locale,
            // "time" would upper-case to a dotted İ and match no constant. A row without a dot
            // would make indexOf return -1 and substring throw. A prefix that names no constant
            // makes valueOf throw IllegalArgumentException.
            UnitCategory category = UnitCategory.valueOf(unit[0].substring(0, unit[0].indexOf('.')).toUpperCase(Locale.ROOT));
            // The BigDecimal(String) constructor keeps the exact decimal text, where a double
            // would round 0.0254 or the 0.2777… speed factor.
            units.add(new UnitFactor(unit[0], category, unit[1], new BigDecimal(unit[2]), new BigDecimal(unit[3]),
                    Collections.emptySet(), Collections.emptySet()));
        }
        // Every call builds a new lookup, with its units in the table's row order.
        return new UnitLookup(units);
    }
}
