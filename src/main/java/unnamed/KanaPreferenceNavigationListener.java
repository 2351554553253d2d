/*
 * Handles a click on one of the kana settings preferences by navigating the owning fragment to
 * another settings destination through TypefaceProvider.navigateSafely. The destination depends
 * only on kind, never on the clicked preference.
 */
package unnamed;

import android.os.Bundle;

import androidx.preference.Preference;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.KanaPreferenceFragment;

public final class KanaPreferenceNavigationListener implements PreferenceClickCallback {
   // Selects which settings screen is opened.
   public final byte kind;
   public final KanaPreferenceFragment fragment;

   public KanaPreferenceNavigationListener(KanaPreferenceFragment fragment, byte kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   public final void onPreferenceClicked(Preference preference) {
      KanaPreferenceFragment fragment = this.fragment;
      switch (this.kind) {
         case 0: {
            int marker = KanaPreferenceFragment.companionMarker;
            Bundle bundle = new Bundle();
            // Kinds 0 and 1 both hand their destination a bundle with geometryKeyboard set to
            // TENKEY, while the other kinds pass a null bundle.
            bundle.putString("geometryKeyboard", "TENKEY");
            TypefaceProvider.navigateSafely(fragment, R.id.candidateDisplayPreferenceFragment, bundle);
            break;
         }
         case 1: {
            int marker = KanaPreferenceFragment.companionMarker;
            Bundle bundle = new Bundle();
            bundle.putString("geometryKeyboard", "TENKEY");
            TypefaceProvider.navigateSafely(fragment, R.id.keyboardGeometrySettingsFragment, bundle);
            break;
         }
         case 2: {
            int marker = KanaPreferenceFragment.companionMarker;
            TypefaceProvider.navigateSafely(fragment, R.id.tenKeyCandidateLetterSizeFragment, (Bundle) null);
            break;
         }
         // Any kind other than 0, 1 or 2, including negative byte values, opens the popup style
         // screen.
         default: {
            int marker = KanaPreferenceFragment.companionMarker;
            TypefaceProvider.navigateSafely(fragment, R.id.tenKeyPopupStyleSettingFragment, (Bundle) null);
         }
      }
   }
}
