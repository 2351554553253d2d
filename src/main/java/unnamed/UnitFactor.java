package unnamed;

import java.math.BigDecimal;
import java.util.List;

/**
 * One unit the converter knows. A value v in this unit is v * scale + offset in the dimension's
 * base unit, so converting back is (base - offset) / scale. name is the unique id such as
 * "length.cm"; symbol and aliases are the spellings matched exactly, caseInsensitiveAliases those
 * matched in any case; suffix is appended to a converted value. kind is the same value as
 * dimension.
 */
public final class UnitFactor {
    public final String name;
    public final String symbol;
    public final UnitCategory dimension;
    public final UnitCategory kind;
    public final BigDecimal scale;
    public final BigDecimal offset;
    public final List<String> aliases;
    public final List<String> caseInsensitiveAliases;
    public final String suffix;

    public UnitFactor(String name, String symbol, UnitCategory dimension, BigDecimal scale, BigDecimal offset,
            List<String> aliases, List<String> caseInsensitiveAliases, String suffix) {
        this.name = name;
        this.symbol = symbol;
        this.dimension = dimension;
        this.kind = dimension;
        this.scale = scale;
        this.offset = offset;
        this.aliases = aliases;
        this.caseInsensitiveAliases = caseInsensitiveAliases;
        this.suffix = suffix;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnitFactor)) {
            return false;
        }
        UnitFactor other = (UnitFactor) obj;
        return name.equals(other.name) && symbol.equals(other.symbol) && dimension == other.dimension
                && scale.equals(other.scale) && offset.equals(other.offset) && aliases.equals(other.aliases)
                && caseInsensitiveAliases.equals(other.caseInsensitiveAliases) && suffix.equals(other.suffix);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(name, symbol, dimension, scale, offset, aliases, caseInsensitiveAliases, suffix);
    }

    @Override
    public String toString() {
        return "UnitFactor(name=" + name + ", symbol=" + symbol + ", dimension=" + dimension + ")";
    }
}
