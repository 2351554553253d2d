package com.obvino.markdownhelperkeyboard.setting_activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.emysti.edou.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import javax.inject.Provider;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.InjectedActivity;
import unnamed.PreferenceStore;
import unnamed.SettingNavigationListener;
import unnamed.SettingsCoroutine;

/**
 * The settings activity: hosts the settings screens in a navigation host above the bottom
 * navigation, the settings home first. On start it loads the preferences and the fonts
 * (SettingsCoroutine) and then runs the startup check.
 */
public final class MainActivity extends InjectedActivity {
    public static final int stabilityFlags = 0;
    /** The screen (a destination of the navigation graph) that the activity opens on, as the keyboard's shortcut toolbar asks. */
    public static final String EXTRA_DESTINATION = "com.emysti.edou.extra.DESTINATION";

    /** Injected from the application component by ActivityContextListener. */
    public Provider appPreferenceProvider;
    public Provider localFontRepositoryProvider;
    /** The preferences, set once SettingsCoroutine has loaded them. */
    public PreferenceStore preferenceStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        NavHostFragment navHost = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        NavController navController = navHost.getNavController();
        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnItemSelectedListener(new SettingNavigationListener(this, navController));
        if (savedInstanceState == null && getIntent().getIntExtra(EXTRA_DESTINATION, 0) != 0) {
            navController.navigate(getIntent().getIntExtra(EXTRA_DESTINATION, 0));
        }
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new SettingsCoroutine(this, null).invoke(continuation));
    }

    /** Goes back to the settings home, or opens it when it isn't on the back stack. */
    public final void navigateToSetting(NavController navController) {
        if (!navController.popBackStack(R.id.navigation_setting, false)) {
            navController.navigate(R.id.navigation_setting);
        }
    }

    /** The preferences that the activity is injected with. */
    public final Object provideValue() {
        return this.appPreferenceProvider.get();
    }

    /** Asks for the microphone, which voice input needs, when it isn't granted yet. */
    public final void checkPermissions() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO"}, 0);
        }
    }

    /**
     * The startup check, run once the activity is started and again once it is resumed while it
     * fails: true when this app's input method is enabled.
     */
    public final boolean runStartupCheck() {
        InputMethodManager inputMethodManager = getSystemService(InputMethodManager.class);
        for (InputMethodInfo info : inputMethodManager.getEnabledInputMethodList()) {
            if (info.getPackageName().equals(getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
