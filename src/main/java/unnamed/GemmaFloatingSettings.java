package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The floating actions' rules, kept as one JSON list under "gemma_floating_rules" in the app's
 * preferences, with the selected rule's id under "gemma_floating_selected_rule".
 */
public final class GemmaFloatingSettings {
    public final SharedPreferences preferences;
    public final Gson serializer = new Gson();

    public GemmaFloatingSettings(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The stored rules in their saved order; none while nothing is stored. */
    public final List getRules() {
        String json = this.preferences.getString("gemma_floating_rules", null);
        List rules = json == null ? null : (List) this.serializer.fromJson(json, new TypeToken<List<GemmaFloatingRule>>() {}.getType());
        return rules == null ? new ArrayList() : rules;
    }

    public final String selectedRuleId() {
        return this.preferences.getString("gemma_floating_selected_rule", null);
    }

    /** The rules the settings list shows, one entry a rule. */
    public final List entries() {
        return getRules();
    }
}
