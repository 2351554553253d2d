/*
 * Dialog button handler that validates a romaji key and its value and saves them into the
 * fragment's current map. Both inputs are trimmed. An empty field, or a key already in the map
 * that is not the one being edited, shows a short toast and saves nothing. Otherwise it copies the
 * map, removes the original key when editing, adds the new entry and hands the copy to updateMap.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity;
import com.obvino.markdownhelperkeyboard.custom_romaji.ui.RomajiMapDetailFragment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

public final class RomajiMapSaveClickListener implements DialogInterface.OnClickListener {
    public final EditText keyInput;
    public final EditText valueInput;
    public final RomajiMapDetailFragment fragment;
    public final Pair originalEntry;
    public final boolean isEditing;

    public RomajiMapSaveClickListener(EditText keyInput, EditText valueInput, RomajiMapDetailFragment fragment, Pair originalEntry, boolean isEditing) {
        this.keyInput = keyInput;
        this.valueInput = valueInput;
        this.fragment = fragment;
        this.originalEntry = originalEntry;
        this.isEditing = isEditing;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        String key = kotlin.text.StringsKt.trim((CharSequence) keyInput.getText().toString()).toString();
        String value = kotlin.text.StringsKt.trim((CharSequence) valueInput.getText().toString()).toString();
        int length = key.length();
        RomajiMapDetailFragment fragment = this.fragment;
        // Toast duration 0 is Toast.LENGTH_SHORT.
        if (length == 0 || value.length() == 0) {
            Toast.makeText(fragment.requireContext(),
                    "\u30ad\u30fc\u3068\u5024\u306e\u4e21\u65b9\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044",
                    0).show();
            return;
        }
        RomajiMapEntity entity = fragment.currentEntity;
        Map<String, Pair<String, Integer>> mapData;
        Set keys;
        // No entity or no map data counts as an empty key set, so any key passes the duplicate
        // check.
        if (entity == null || (mapData = entity.getMapData()) == null || (keys = mapData.keySet()) == null) {
            keys = kotlin.collections.SetsKt.emptySet();
        }
        boolean contains = keys.contains(key);
        Pair originalEntry = this.originalEntry;
        // A key may only repeat when it is the entry being edited.
        if (contains && (originalEntry == null || !key.equals(originalEntry.getFirst()))) {
            Toast.makeText(fragment.requireContext(),
                    "\u30a8\u30e9\u30fc: \u3053\u306e\u30ed\u30fc\u30de\u5b57\u30ad\u30fc\u306f\u65e2\u306b\u4f7f\u7528\u3055\u308c\u3066\u3044\u307e\u3059",
                    0).show();
            return;
        }
        RomajiMapEntity currentEntity = fragment.currentEntity;
        Map currentMapData;
        LinkedHashMap map;
        if (currentEntity != null && (currentMapData = currentEntity.getMapData()) != null) {
            // Works on a copy, so the fragment sees the change only through updateMap.
            map = new LinkedHashMap<>(currentMapData);
        } else {
            map = new LinkedHashMap<>();
        }
        // Removing the old key first means a renamed entry leaves no stale key; the re-added entry
        // goes to the end of the LinkedHashMap's order even when the key is unchanged.
        if (isEditing) {
            originalEntry.getClass();
            map.remove(originalEntry.getFirst());
        }
        // The stored pair holds the value and the key's length, so the key "kya" stores 3.
        map.put(key, new Pair<>(value, key.length()));
        fragment.updateMap(map);
    }
}
