/*
 * One-argument callback bound to a romaji map detail fragment, with the byte kind choosing what to
 * do with a received Pair. Kind 0 forwards the pair to the fragment as a selection; any other kind
 * removes the pair's first element as a key from a copy of the current map and hands that copy
 * back to the fragment. Both branches return the unit value.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity;
import com.obvino.markdownhelperkeyboard.custom_romaji.ui.RomajiMapDetailFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

public final class RomajiMapCallback implements SingleArgFunction {
    public final RomajiMapDetailFragment fragment;
    public final byte kind;

    public RomajiMapCallback(RomajiMapDetailFragment romajiMapDetailFragment, byte b) {
        this.kind = b;
        this.fragment = romajiMapDetailFragment;
    }

    @Override // SingleArgFunction
    public final Object invoke(Object arg) {
        byte b = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        RomajiMapDetailFragment romajiMapDetailFragment = this.fragment;
        Pair pair = (Pair) arg;
        switch (b) {
            case 0:
                // A null pair throws NullPointerException here before the fragment is touched.
                pair.getClass();
                romajiMapDetailFragment.onPairSelected(pair);
                return unit;
            default:
                pair.getClass();
                RomajiMapEntity romajiMapEntity = romajiMapDetailFragment.currentEntity;
                Map mapData = romajiMapEntity != null ? romajiMapEntity.getMapData() : null;
                // Copying leaves the entity's own map unchanged and keeps the source's key order
                // for the update.
                LinkedHashMap linkedHashMap = mapData != null ? new LinkedHashMap(mapData) : null;
                if (linkedHashMap != null) {
                    linkedHashMap.remove(pair.getFirst());
                }
                // Called even without a current entity, in which case null is passed.
                romajiMapDetailFragment.updateMap(linkedHashMap);
                return unit;
        }
    }
}
