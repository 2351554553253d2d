package unnamed;

import kotlin.jvm.functions.Function0;

/** Gives the editor text's current revision (a Long), which goes up with every change. */
public interface RevisionProvider extends Function0 {
}
