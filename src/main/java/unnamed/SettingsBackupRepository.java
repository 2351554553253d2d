/*
 * Converts every stored preference into a versioned JSON text and back. Export tags each value
 * with a type name, and import switches on that name to call the matching editor setter. Import
 * stages every change in one editor and only applies it at the end.
 */
package unnamed;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Writes the app's settings to JSON and restores them from it. Each value keeps its type, so a
 * restored setting reads back exactly as it was stored.
 */
public final class SettingsBackupRepository {
    public final SharedPreferences preferences;

    public SettingsBackupRepository(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** Every stored setting as {"version":1,"settings":{key:{"type":..,"value":..}}}. */
    public String exportToJson() throws JSONException {
        JSONObject settings = new JSONObject();
        // Keys come out in whatever order getAll gives; the JSON keeps no meaningful order.
        for (Map.Entry<String, ?> entry : this.preferences.getAll().entrySet()) {
            Object value = entry.getValue();
            String type;
            Object stored = value;
            // A value that matches none of these types reaches the continue below and is left out
            // of the backup.
            if (value instanceof Boolean) {
                type = "boolean";
            } else if (value instanceof Integer) {
                type = "int";
            } else if (value instanceof Long) {
                type = "long";
            } else if (value instanceof Float) {
                type = "float";
                // Widened to double for JSON; import narrows it back with (float) getDouble, so
                // 0.5f goes out as 0.5 and returns as 0.5f.
                stored = ((Float) value).doubleValue();
            } else if (value instanceof Set) {
                type = "string_set";
                // The set's strings become a JSON array; their order is not kept, since import
                // rebuilds a HashSet.
                stored = new JSONArray((Set) value);
            } else if (value instanceof String) {
                type = "string";
            } else {
                continue;
            }
            settings.put(entry.getKey(), new JSONObject().put("type", type).put("value", stored));
        }
        // Indenting by 2 spaces only affects readability; import parses either form.
        return new JSONObject().put("version", 1).put("settings", settings).toString(2);
    }

    /** Replaces the stored settings with those of a backup; a malformed backup changes nothing. */
    public void importFromJson(String json) throws JSONException {
        // Parsing and the missing-"settings" check throw here, before any edit is staged.
        JSONObject settings = new JSONObject(json).getJSONObject("settings");
        // clear() means keys absent from the backup are gone after apply, not merged with the
        // current ones.
        SharedPreferences.Editor editor = this.preferences.edit().clear();
        Iterator<String> keys = settings.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONObject entry = settings.getJSONObject(key);
            // An unknown type name falls to default and is stored as a string; getString turns a
            // number value such as 5 into "5".
            switch (entry.getString("type")) {
                case "boolean":
                    editor.putBoolean(key, entry.getBoolean("value"));
                    break;
                case "int":
                    editor.putInt(key, entry.getInt("value"));
                    break;
                case "long":
                    editor.putLong(key, entry.getLong("value"));
                    break;
                case "float":
                    editor.putFloat(key, (float) entry.getDouble("value"));
                    break;
                case "string_set": {
                    JSONArray array = entry.getJSONArray("value");
                    Set<String> set = new HashSet<>();
                    for (int i = 0; i < array.length(); i++) {
                        set.add(array.getString(i));
                    }
                    editor.putStringSet(key, set);
                    break;
                }
                default:
                    editor.putString(key, entry.getString("value"));
                    break;
            }
        }
        // Nothing is written before this line, so an exception thrown inside the loop leaves the
        // stored settings as they were.
        editor.apply();
    }
}
