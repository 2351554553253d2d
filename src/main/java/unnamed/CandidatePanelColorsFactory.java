package unnamed;

import android.content.Context;

import com.obvino.core.ui.skin.SkinPalette;

/** Derives the candidate panel's colours from a keyboard skin's palette. */
public final class CandidatePanelColorsFactory {

    /**
     * The panel takes the skin's background, candidates its key fill, pressed and selected rows its
     * modifier-key fill, and icons its special-key label colour. The context and the flags of the
     * call site's last argument are taken as given; the palette alone decides the colours.
     */
    public static CandidatePanelColors create(Context context, SkinPalette palette, boolean cupertinoClassic, int flags) {
        return new CandidatePanelColors(palette.getBackground(), palette.getKey(), palette.getText(), palette.getModifierKey(),
                palette.getModifierKey(), palette.getText(), palette.getSpecialText(), cupertinoClassic);
    }
}
