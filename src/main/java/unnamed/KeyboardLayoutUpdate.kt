/*
 * Rebuilds the flick keyboard in a preview host. It first loads a layout result on the IO
 * dispatcher. If no result comes back, it falls back to the first non-CUSTOM keyboard type through
 * KeyboardLayoutSetup, or hides the view when no such type exists. Otherwise it installs the
 * layout with the current delete-key flick settings applied and sets the mode-switch, shift and
 * caps lock key icons. The special-key resolver is cleared before either path runs.
 */
package unnamed

import com.obvino.core.R
import com.obvino.custom_keyboard.data.KeyAction
import com.obvino.custom_keyboard.layout.KeyboardDefaultLayouts
import com.obvino.custom_keyboard.view.FlickKeyboardView
import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class KeyboardLayoutUpdate(
    private val host: CandidateKeyboardPreviewViews,
    private val keyboardSettings: PreferenceStore,
    private val keyboardState: KeyboardStateHolder,
    private val layoutSource: KeyboardOverrideStore,
    private val forceSwitch: Boolean,
    private val callback: Function0<Unit>,
    private val options: ConverterHolder,
) {
    /**
     * Should run where flickView can be touched, since only the layout load is moved onto
     * Dispatchers.IO.
     */
    suspend fun invokeSuspend(scope: CoroutineScope) {
        val flickView: FlickKeyboardView = this.host.flickView

        val result = withContext(
            Dispatchers.IO,
            CoroutineTask2(this.keyboardSettings, this.options, null, 2)
                as suspend CoroutineScope.() -> KeyboardLayoutResult?,
        )

        // Cleared before the null check, so both the fallback path and the direct path start
        // without the previous resolver.
        flickView.clearSumireSpecialKeyActionResolver()

        if (result == null) {
            // Fall back to the first keyboard type that is not CUSTOM.
            val allTypes = PreferenceStore.keyboardTypes()
            val fallbackType = allTypes.firstOrNull { it != KeyboardType.CUSTOM }
            if (fallbackType != null) {
                KeyboardLayoutSetup.applyKeyboardType(
                    this.keyboardState,
                    this.keyboardSettings,
                    this.layoutSource,
                    this.host,
                    fallbackType,
                    this.forceSwitch,
                    this.callback,
                )
            } else {
                // This is reached only when keyboardTypes() is empty or holds nothing but CUSTOM.
                flickView.setVisibility(8)
            }
        } else {
            // The three flick preferences are read at this moment, so changing them takes effect
            // on the next run of this method, not on the keyboard already shown.
            val configuredLayout = KeyboardDefaultLayouts.applyDeleteKeyFlickSettings(
                result.layout,
                KeyboardDefaultLayouts.DeleteKeyFlickSettings(
                    PreferenceStore.deleteKeyFlickPrimary(),
                    PreferenceStore.deleteKeyFlickSecondary(),
                    PreferenceStore.deleteKeyFlickTertiary(),
                )
            )
            flickView.setKeyboard(configuredLayout)

            val isKatakanaOn = result.isDirectMode
            val roMode = result.isRomajiEnglish
            // The icon reflects the result's flags. For example, isDirectMode true gives the
            // right-facing kana icon, and isRomajiEnglish true gives the left-facing bold icon;
            // with both false the two icons are reversed.
            val switchDrawable = if (isKatakanaOn) R.drawable.language_japanese_kana_right_24px
            else R.drawable.language_japanese_kana_left_24px
            flickView.updateKeyIconByAction(KeyAction.SwitchDirectMode, switchDrawable)

            val roDrawable = if (roMode) R.drawable.language_japanese_kana_left_bold_24px
            else R.drawable.language_japanese_kana_right_bold_24px
            flickView.updateKeyIconByAction(KeyAction.SwitchRomajiEnglish, roDrawable)

            // Shift and caps lock icons are set on every run whatever the flags are, which
            // restores them after setKeyboard.
            flickView.updateKeyIconByAction(KeyAction.ShiftKey, R.drawable.shift_24px)
            flickView.updateKeyIconByAction(KeyAction.CapLockKey, R.drawable.caps_lock_outline)
        }
    }
}
