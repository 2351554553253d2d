package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.emysti.edou.R;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import unnamed.HiltUtils;
import unnamed.PreferenceStore;

/**
 * The common settings screen (R.xml.pref_common), and the base of the preference screens that the
 * Hilt bases inject: each screen names its XML in getPreferenceXmlResId and gets the preference
 * store, a handle and the dependency provider.
 */
public class CommonPreferenceFragment extends PreferenceFragmentCompat implements GeneratedComponentManager {
    public static final int $stable = 8;
    public PreferenceStore preferenceStore;
    /** The DispatchHolder that the fragment component hands out. */
    public Object handle;
    public Object dependencyProvider;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;
    /** The colour dialog that is open, dismissed before another one opens. */
    public MaterialDialog colorDialog;

    public int getPreferenceXmlResId() {
        return R.xml.pref_common;
    }

    /** Sets the injected fields; the Hilt base of each screen fills it in. */
    public void inject() {
    }

    public final PreferenceStore getAppPreference() {
        return PreferenceStore.INSTANCE;
    }

    public final SharedPreferences getPreferences() {
        return getPreferenceManager().getSharedPreferences();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(getPreferenceXmlResId(), rootKey);
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /** The body of a suspending update that no screen holds work for. */
    public static Object runDeferredUpdate(CommonPreferenceFragment fragment, Object argument, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
