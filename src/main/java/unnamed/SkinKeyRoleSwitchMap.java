/*
 * Maps each SkinKeyRole ordinal to a switch case number: CHARACTER gives 1, MODIFIER 2, SPACE 3,
 * and any other role 0.
 */
package unnamed;

import com.obvino.core.ui.skin.SkinKeyRole;

public abstract class SkinKeyRoleSwitchMap {
    public static final int[] $SwitchMap$com$obvino$core$ui$skin$SkinKeyRole;

    static {
        int[] is = new int[SkinKeyRole.values().length];
        // Each entry is guarded on its own, so a constant missing from the runtime SkinKeyRole
        // skips only that entry instead of failing class initialisation.
        try {
            is[SkinKeyRole.CHARACTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[SkinKeyRole.MODIFIER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[SkinKeyRole.SPACE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$obvino$core$ui$skin$SkinKeyRole = is;
    }
}
