/*
 * Holds a fixed set of two particles, にて and しか, built by SetUtils.toSet.
 */
package unnamed;

import java.util.Set;

public abstract class ParticleWords {
    public static final Set PARTICLES =
            SetUtils.toSet(new String[] {"にて", "しか"});
}
