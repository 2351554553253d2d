package unnamed;

/**
 * One conversion target of a unit category: the unit's name (also read as label) and the number
 * format its converted values are shown with.
 */
public final class UnitAlias {
    public final String unitName;
    public final String label;
    public final NumberFormatStyle format;

    public UnitAlias(String unitName, NumberFormatStyle format) {
        this.unitName = unitName;
        this.label = unitName;
        this.format = format;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnitAlias)) {
            return false;
        }
        UnitAlias other = (UnitAlias) obj;
        return unitName.equals(other.unitName) && java.util.Objects.equals(format, other.format);
    }

    @Override
    public int hashCode() {
        return unitName.hashCode() * 31 + (format == null ? 0 : format.hashCode());
    }
}
