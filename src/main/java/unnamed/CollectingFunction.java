/*
 * Three-argument callback that checks that the first two arguments are Shorts and otherwise
 * ignores them. It looks up a string for the Integer third argument with the stored prefix and
 * adds it to the shared set, which keeps first-insertion order and drops repeated strings.
 */
package unnamed;

import java.util.LinkedHashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class CollectingFunction implements Function3 {
	public final LinkedHashSet set;
	public final TripleDictionaryData formatter;
	public final String prefix;
	public CollectingFunction(LinkedHashSet set,TripleDictionaryData formatter,String prefix)    {
        this.set = set;
        this.formatter = formatter;
        this.prefix = prefix;
    }
	@Override
	public final Object invoke( Object  p0,   Object p1,   Object p2)    {
        ((Short)p0).getClass();
        ((Short)p1).getClass();
        int intValue = (Integer)p2;
        final String entry = this.formatter.lookupString(intValue, this.prefix);
        this.set.add((Object)entry);
        return Unit.INSTANCE;
    }
}
