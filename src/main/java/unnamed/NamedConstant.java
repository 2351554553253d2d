/*
 * Value type for an expression that stands for a constant identified only by its name.
 */
package unnamed;

public final class NamedConstant implements Expression{
    public final String name;

    public NamedConstant(String name)
    {

        this.name = name;
    }
    @Override
    public boolean equals(Object other){
        // Two constants are equal exactly when their names are equal, which matches the hash built
        // from the name alone.
        if (this == other) return true;
        if (!(other instanceof NamedConstant)) return false;
        NamedConstant that = (NamedConstant) other;
        if (! ObjectEquality.equal(name, that.name)) return false;
        return true;
    }

    @Override
    public int hashCode()
    {
        int result = name.hashCode();
        return result;
    }

    @Override
    public String toString()
    {
        return "Constant(name="+name+")";
    }
}
