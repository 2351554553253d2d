/*
 * Two shared static rules, built the same way except for the matched character. Each instance also
 * keeps an index, an entry list and a mode starting at 0.
 */
package unnamed;

import java.util.ArrayList;

// Rules for the ':' and '*' delimiters.
public final class DelimiterRules {

    public static final DispatchHolder colonRule =
            new DispatchHolder(new DispatchHolder(new CharIsMatcher(':'), (byte) 15), (byte) 16);

    /**
     * Same wrapping with codes 15 then 16 as colonRule.
     */
    public static final DispatchHolder asteriskRule =
            new DispatchHolder(new DispatchHolder(new CharIsMatcher('*'), (byte) 15), (byte) 16);

    public int index;
    public final ArrayList entries = new ArrayList<>();
    public byte mode = 0;
}
