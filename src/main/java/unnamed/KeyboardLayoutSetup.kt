package unnamed

import android.view.View
import com.obvino.custom_keyboard.layout.KeyboardDefaultLayouts
import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType

/** Shows a keyboard type in the keyboard views of a CandidateKeyboardPreviewViews. */
object KeyboardLayoutSetup {
    /**
     * Shows the view of [type] and hides the other keyboards, then runs [callback] (KeyboardLayoutUpdate's
     * fallback when no custom layout loads). Sumire shows its flick kana layout on the flick view, as
     * IMEService.showSumireKeyboard does. A guess from the caller: state, settings, overrides and
     * forceSwitch are taken as given and not read here; a type without a view (split) changes nothing.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun applyKeyboardType(
        state: KeyboardStateHolder,
        settings: PreferenceStore,
        overrides: KeyboardOverrideStore,
        host: CandidateKeyboardPreviewViews,
        type: KeyboardType,
        forceSwitch: Boolean,
        callback: () -> Unit,
    ) {
        val shown: View = when (type) {
            KeyboardType.TENKEY -> host.tenKey
            KeyboardType.QWERTY, KeyboardType.ROMAJI -> host.qwertyView
            KeyboardType.GOJUON -> host.gojuonView
            KeyboardType.MORSE -> host.morseView
            KeyboardType.SUMIRE, KeyboardType.CUSTOM -> host.flickView.also {
                if (type == KeyboardType.SUMIRE) it.setKeyboard(KeyboardDefaultLayouts.createFlickKanaTemplateLayout(false))
            }
            KeyboardType.SPLIT -> {
                callback()
                return
            }
        }
        for (view in arrayOf<View>(host.tenKey, host.qwertyView, host.gojuonView, host.morseView, host.flickView)) {
            view.visibility = if (view === shown) View.VISIBLE else View.GONE
        }
        callback()
    }
}
