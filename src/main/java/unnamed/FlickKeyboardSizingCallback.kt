/*
 * Acts as a callback taking an input mode, a flag and sizing values, and applies them to a flick
 * keyboard view. It sets key and text scales, configures the flick guide from the flag and stored
 * preferences, and then installs a layout. In Sumire mode the layout is built from the input mode
 * and the stored layout preferences. Otherwise a fixed kana template is used and the input mode is
 * ignored.
 */
package unnamed

import com.obvino.custom_keyboard.data.KeyboardInputMode
import com.obvino.custom_keyboard.layout.KeyboardDefaultLayouts
import com.obvino.custom_keyboard.view.FlickKeyboardView
import com.obvino.markdownhelperkeyboard.setting_activity.ui.sumire_custom_key_setting.FlickKeyboardSizeSettingsFragment

class FlickKeyboardSizingCallback(
    private val flickKeyboardView: FlickKeyboardView,
    private val sizeSettingsFragment: FlickKeyboardSizeSettingsFragment
) :
    (KeyboardInputMode, Boolean, KeyboardSizingValues) -> Unit {
    override fun invoke(
        innputModeState: KeyboardInputMode,
        autoHideOnCursorMoveSent: Boolean,
        sizingValues: KeyboardSizingValues
    ) {
        flickKeyboardView.apply {
            // Height, width and icon scales go through toInt. The center and special text scales
            // are passed unchanged.
            applyKeySizing(
                heightScale = sizingValues.height.toInt(),
                widthScale = sizingValues.width.toInt(),
                iconScale = sizingValues.icon.toInt(),
                centerTextScale = sizingValues.center,
                smallLetterTextScale = sizingValues.special
            )
            // Only the first argument varies with the caller. The second is always true.
            setFlickGuideEnabled(
                autoHideOnCursorMoveSent,
                true
            )
            setFlickGuideTextSizeSp(sizingValues.guide)
                setFlickGuideMaxCodePoints(maxCodePoints = PreferenceStore.flickGuideMaxLength())
            // The layout is installed last, after sizing and guide settings have been applied.
            setKeyboard(
                if (sizeSettingsFragment.isSumireMode()) {
                    KeyboardDefaultLayouts.createFinalLayout(
                        innputModeState,
                        emptyMap(),
                        PreferenceStore.layoutName(),
                        PreferenceStore.layoutSecondary(),
                        isEnableLatin = PreferenceStore.layoutFlag()
                    )
                } else {
                    // This branch uses neither the input mode nor any layout preference.
                    KeyboardDefaultLayouts.createFlickKanaTemplateLayout()
                }
            )
        }
    }

}
