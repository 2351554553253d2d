package com.emysti.edou;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;
import dagger.hilt.internal.GeneratedComponentManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.ApplicationComponentImpl;
import unnamed.NgramLoader;
import unnamed.NgramRuleScorerHolder;

/** Settings that a screen writes and the keyboard reads: the screen shows what the keyboard uses, and a change on
 * the screen reaches the keyboard. */
@RunWith(RobolectricTestRunner.class)
public class NgramSwitchTest {

    @Test
    public void theNgramSwitchesShowTheKeyboardsDefaultAndTurnItsSourcesOff() throws Exception {
        PreferenceFragmentCompat screen = (PreferenceFragmentCompat) SettingsRulesTest.openScreen("dictionaryPreferenceFragment");
        SettingsRulesTest.settle(() -> screen.findPreference("custom_ngram_dictionary_enable_preference") != null);
        SwitchPreferenceCompat system = screen.findPreference("system_ngram_dictionary_enable_preference");
        SwitchPreferenceCompat custom = screen.findPreference("custom_ngram_dictionary_enable_preference");
        // nothing stored yet: the keyboard counts both as on, and so do the switches
        assertTrue(system.isChecked());
        assertTrue(custom.isChecked());

        // one tap on each turns it off for the keyboard
        system.performClick();
        custom.performClick();
        SettingsRulesTest.settle();
        ApplicationComponentImpl component = (ApplicationComponentImpl) ((GeneratedComponentManager) RuntimeEnvironment.getApplication())
                .generatedComponent();
        component.conversionEngine.get();
        assertFalse("the system n-gram dictionary is not used", NgramLoader.needsLoad.get());
        assertFalse("the custom n-gram rules are not used",
                ((NgramRuleScorerHolder) component.ngramRuleScorerHolderProvider.get()).customEnabled.get());
    }
}
