package unnamed;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One tab of the settings home: its id, its title, the preference XML that its screen shows (null
 * for a screen without one) and the navigation destination of that screen.
 */
public final class LegacyTab {
    public final String id;
    public final int titleRes;
    public final Function1<Context, String> titleProvider;
    public final Integer xmlRes;
    public final int destinationId;
    /** The action given with a header of KeyboardUtils.buildPreferenceHeaders; null for a tab made from a title resource. */
    public final Function0 action;

    public LegacyTab(String id, int titleRes, Integer xmlRes, int destinationId) {
        this.id = id;
        this.titleRes = titleRes;
        this.titleProvider = context -> context.getString(titleRes);
        this.xmlRes = xmlRes;
        this.destinationId = destinationId;
        this.action = null;
    }

    /** A header whose title comes from titleProvider; it has no title resource (0). */
    @SuppressWarnings("unchecked")
    public LegacyTab(String id, Function1 titleProvider, Integer xmlRes, int destinationId, Function0 action) {
        this.id = id;
        this.titleRes = 0;
        this.titleProvider = (Function1<Context, String>) titleProvider;
        this.xmlRes = xmlRes;
        this.destinationId = destinationId;
        this.action = action;
    }
}
