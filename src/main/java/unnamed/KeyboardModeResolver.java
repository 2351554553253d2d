/*
 * Derives three candidate-correction switches from the text alignment, the ten-key or QWERTY mode
 * and three user settings, with a fourth setting gating English.
 */
package unnamed;

import com.obvino.core.domain.state.TenKeyQWERTYMode;

public abstract class KeyboardModeResolver {
    /**
     * Creates the candidate correction flags for the current keyboard state.
     */
    public static CandidateCorrectionOptions createFlags(final Alignment alignment, final TenKeyQWERTYMode keyboardType, final boolean omissionSearchEnable, final boolean japaneseTransformEnable, final boolean englishQwertyTransformEnable, final boolean enableRomajiInput) {
        // The getClass() calls reject a null alignment or keyboard type with a
        // NullPointerException.
        alignment.getClass();
        keyboardType.getClass();
        // EISUKANA turns every correction off, whatever the settings.
        if (alignment == Alignment.EISUKANA) {
            return new CandidateCorrectionOptions(false, false, false);
        }
        // Japanese transformation applies on Default and Sumire, and on Gojuon except under
        // PREDICTION.
        final boolean japaneseEnabled = keyboardType.equals(TenKeyQWERTYMode.Default.INSTANCE) || keyboardType.equals(TenKeyQWERTYMode.Sumire.INSTANCE) || (keyboardType.equals(TenKeyQWERTYMode.Gojuon.INSTANCE) && alignment != Alignment.PREDICTION);
        // English transformation applies on TenKeyQWERTY, and on TenKeyQWERTYRomaji only when
        // romaji input is off, so Romaji mode with romaji input on gives false. CONVERSION
        // alignment then disables it in the return below.
        final boolean englishEnabled = keyboardType.equals(TenKeyQWERTYMode.TenKeyQWERTY.INSTANCE) || (keyboardType.equals(TenKeyQWERTYMode.TenKeyQWERTYRomaji.INSTANCE) && !enableRomajiInput);
        return new CandidateCorrectionOptions(omissionSearchEnable, japaneseTransformEnable && japaneseEnabled, englishQwertyTransformEnable && englishEnabled && alignment != Alignment.CONVERSION);
    }
}
