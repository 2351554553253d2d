/*
 * Builds three read-only lookup tables for a ten-group kana flick layout: where each group sits on
 * a grid, which character each flick direction of a group yields, and the reverse from a character
 * back to its group and direction. The forward table is built first and the reverse map is derived
 * from it in the same static initializer, so the two always agree.
 */
package unnamed;

import kotlin.collections.builders.MapBuilder;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

public abstract class KanaKeyTables {

    /**
     * The first coordinate cycles 0 to 2 and the second rises every three groups, so nine groups
     * fill 0..2 by 0..2 and WA sits alone at (0, 3).
     */
    public static final Map groupGridPositions;
    /**
     * Each group maps all five directions, CENTER, LEFT, UP, RIGHT and DOWN, to one character, so
     * the table holds 50 characters.
     */
    public static final Map kanaByGroup;
    public static final Map keyByKana;

    static {
        groupGridPositions = MapUtils.mapOf(
                new Pair(KanaGroup.A,  new GridPosition(0, 0)),
                new Pair(KanaGroup.KA, new GridPosition(1, 0)),
                new Pair(KanaGroup.SA, new GridPosition(2, 0)),
                new Pair(KanaGroup.TA, new GridPosition(0, 1)),
                new Pair(KanaGroup.NA, new GridPosition(1, 1)),
                new Pair(KanaGroup.HA, new GridPosition(2, 1)),
                new Pair(KanaGroup.MA, new GridPosition(0, 2)),
                new Pair(KanaGroup.YA, new GridPosition(1, 2)),
                new Pair(KanaGroup.RA, new GridPosition(2, 2)),
                new Pair(KanaGroup.WA, new GridPosition(0, 3))
        );

        // YA puts full-width parentheses on LEFT and RIGHT, and WA carries the long-vowel mark on
        // RIGHT and a Unicode-escaped character on DOWN, so not every entry is a kana.
        Map kanaByGroup0 = MapUtils.mapOf(
                new Pair(KanaGroup.A, MapUtils.mapOf(
                        new Pair(KanaDirection.CENTER, 'あ'),
                        new Pair(KanaDirection.LEFT,   'い'),
                        new Pair(KanaDirection.UP,     'う'),
                        new Pair(KanaDirection.RIGHT,  'え'),
                        new Pair(KanaDirection.DOWN,   'お')
                )),
                new Pair(KanaGroup.KA, MapUtils.mapOf(
                        new Pair(KanaDirection.CENTER, 'か'),
                        new Pair(KanaDirection.LEFT,   'き'),
                        new Pair(KanaDirection.UP,     'く'),
                        new Pair(KanaDirection.RIGHT,  'け'),
                        new Pair(KanaDirection.DOWN,   'こ')
                )),
                new Pair(KanaGroup.SA, MapUtils.mapOf(
                        new Pair(KanaDirection.CENTER, 'さ'),
                        new Pair(KanaDirection.LEFT,   'し'),
                        new Pair(KanaDirection.UP,     'す'),
                        new Pair(KanaDirection.RIGHT,  'せ'),
                        new Pair(KanaDirection.DOWN,   'そ')
                )),
                new Pair(KanaGroup.TA, MapUtils.mapOf(
                        new Pair(KanaDirection.CENTER, 'た'),
                        new Pair(KanaDirection.LEFT,   'ち'),
                        new Pair(KanaDirection.UP,     'つ'),
                        new Pair(KanaDirection.RIGHT,  'て'),
                        new Pair(KanaDirection.DOWN,   'と')
                )),
                new Pair(KanaGroup.NA, MapUtils.mapOf(
                        new Pair(KanaDirection.CENTER, 'な'),
                        new Pair(KanaDirection.LEFT,   'に'),
                        new Pair(KanaDirection.UP,     'ぬ'),
                        new Pair(KanaDirection.RIGHT,  'ね'),
                        new Pair(KanaDirection.DOWN,   'の')
                )),
                new Pair(KanaGroup.HA, MapUtils.mapOf(
                        new Pair(KanaDirection.CENTER, 'は'),
                        new Pair(KanaDirection.LEFT,   'ひ'),
                        new Pair(KanaDirection.UP,     'ふ'),
                        new Pair(KanaDirection.RIGHT,  'へ'),
                        new Pair(KanaDirection.DOWN,   'ほ')
                )),
                new Pair(KanaGroup.MA, MapUtils.mapOf(
                        new Pair(KanaDirection.CENTER, 'ま'),
                        new Pair(KanaDirection.LEFT,   'み'),
                        new Pair(KanaDirection.UP,     'む'),
                        new Pair(KanaDirection.RIGHT,  'め'),
                        new Pair(KanaDirection.DOWN,   'も')
                )),
                new Pair(KanaGroup.YA, MapUtils.mapOf(
                        new Pair(KanaDirection.CENTER, 'や'),
                        new Pair(KanaDirection.LEFT,   '（'),
                        new Pair(KanaDirection.UP,     'ゆ'),
                        new Pair(KanaDirection.RIGHT,  '）'),
                        new Pair(KanaDirection.DOWN,   'よ')
                )),
                new Pair(KanaGroup.RA, MapUtils.mapOf(
                        new Pair(KanaDirection.CENTER, 'ら'),
                        new Pair(KanaDirection.LEFT,   'り'),
                        new Pair(KanaDirection.UP,     'る'),
                        new Pair(KanaDirection.RIGHT,  'れ'),
                        new Pair(KanaDirection.DOWN,   'ろ')
                )),
                new Pair(KanaGroup.WA, MapUtils.mapOf(
                        new Pair(KanaDirection.CENTER, 'わ'),
                        new Pair(KanaDirection.LEFT,   'を'),
                        new Pair(KanaDirection.UP,     'ん'),
                        new Pair(KanaDirection.RIGHT,  'ー'),
                        new Pair(KanaDirection.DOWN,   '\u301c')
                ))
        );

        // Both tables are assigned inside this static block, so any reader after class
        // initialisation sees them filled.
        kanaByGroup = kanaByGroup0;

        // Reverse lookup: each kana to its group and flick direction
        MapBuilder mutableMapOf = new MapBuilder();
        // Every one of the 50 characters is distinct, so the reverse map ends with 50 entries;
        // were a character repeated, the later put would replace the earlier key. For example, 'す'
        // maps back to KanaKey(SA, UP).
        for (Map.Entry entry : (Set<Map.Entry>) kanaByGroup0.entrySet()) {
            KanaGroup group = (KanaGroup) entry.getKey();
            Map directionMap = (Map) entry.getValue();
            for (Map.Entry entry2 : (Set<Map.Entry>) directionMap.entrySet()) {
                KanaDirection dir = (KanaDirection) entry2.getKey();
                char k = ((Character) entry2.getValue()).charValue();
                Character kana = Character.valueOf(k);
                // Each value is a new KanaKey, which compares by group and direction, so a lookup
                // result can be checked with equals against a freshly built key.
                mutableMapOf.put(kana, new KanaKey(group, dir));
            }
        }

        // build freezes the builder, so keyByKana cannot be modified after class initialisation.
        keyByKana = mutableMapOf.build();
    }
}
