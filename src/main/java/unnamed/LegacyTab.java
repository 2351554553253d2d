package unnamed;

import android.content.Context;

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

    public LegacyTab(String id, int titleRes, Integer xmlRes, int destinationId) {
        this.id = id;
        this.titleRes = titleRes;
        this.titleProvider = context -> context.getString(titleRes);
        this.xmlRes = xmlRes;
        this.destinationId = destinationId;
    }
}
