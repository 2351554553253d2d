package unnamed;

import java.math.BigDecimal;
import java.util.Set;

/**
 * One unit the converter knows. A value v in this unit is v * scale + offset in the dimension's
 * base unit, so converting back is (base - offset) / scale. name is the unique id such as
 * "length.cm"; symbol and aliases are the spellings matched exactly, caseInsensitiveAliases those
 * matched in any case. A converted value is shown with the symbol as its suffix. kind is the same
 * value as dimension.
 */
public final class UnitFactor {
    public final String name;
    public final String symbol;
    public final UnitCategory dimension;
    public final UnitCategory kind;
    public final BigDecimal scale;
    public final BigDecimal offset;
    public final Set<String> aliases;
    public final Set<String> caseInsensitiveAliases;
    public final String suffix;

    public UnitFactor(String name, UnitCategory dimension, String symbol, BigDecimal scale, BigDecimal offset,
            Set<String> aliases, Set<String> caseInsensitiveAliases) {
        this.name = name;
        this.symbol = symbol;
        this.dimension = dimension;
        this.kind = dimension;
        this.scale = scale;
        this.offset = offset;
        this.aliases = aliases;
        this.caseInsensitiveAliases = caseInsensitiveAliases;
        this.suffix = symbol;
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
                && caseInsensitiveAliases.equals(other.caseInsensitiveAliases);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(name, symbol, dimension, scale, offset, aliases, caseInsensitiveAliases);
    }

    @Override
    public String toString() {
        return "UnitFactor(name=" + name + ", symbol=" + symbol + ", dimension=" + dimension + ")";
    }
}
