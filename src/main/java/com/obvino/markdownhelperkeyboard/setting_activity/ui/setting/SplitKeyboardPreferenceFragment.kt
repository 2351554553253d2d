package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.emysti.edou.R
import javax.inject.Provider
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch
import unnamed.ConverterHolder
import unnamed.HiltFragmentBase
import unnamed.SettingsStartupTask
import unnamed.UiUpdateCollector

/**
 * The split keyboard screen (R.xml.pref_split_keyboard): the custom layout of each keyboard slot,
 * chosen from the custom keyboard layouts.
 */
class SplitKeyboardPreferenceFragment : HiltFragmentBase() {

    /** Injected by HiltFragmentBase from the graph. */
    lateinit var repositoryProvider: Provider<*>

    /** Set by SettingsStartupTask variant 4 before it reads the layouts. */
    @JvmField
    var repository: ConverterHolder? = null

    override fun getPreferenceXmlRes(): Int = R.xml.pref_split_keyboard

    override fun onRestorePreferences(rootKey: String?, savedInstanceState: Bundle?) {
        // The slots' lists are filled once the layouts are read (UiUpdateCollector kind 22).
        viewLifecycleOwner.lifecycleScope.launch {
            val layouts = suspendCoroutineUninterceptedOrReturn<Any?> { SettingsStartupTask(4, null, this@SplitKeyboardPreferenceFragment).invoke(it) }
            UiUpdateCollector(this@SplitKeyboardPreferenceFragment, 22).emit(layouts)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
