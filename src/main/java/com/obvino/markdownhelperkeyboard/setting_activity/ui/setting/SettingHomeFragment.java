package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.emysti.edou.R;
import com.google.android.material.button.MaterialButton;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.List;

import unnamed.AppPreferenceManager;
import unnamed.CoroutineTask;
import unnamed.HiltFragmentBase3;
import unnamed.PreferenceStore;
import unnamed.SearchEntry;
import unnamed.SettingHomeClickListener;
import unnamed.SettingsCoroutine;
import unnamed.TypefaceProvider;

/** The settings home: a search button, the frequent settings editor button, and the loaded setting items. */
public final class SettingHomeFragment extends HiltFragmentBase3 {

    public PreferenceStore preferenceStore;
    public AppPreferenceManager settingHomeDependency;
    /** The items last loaded, shown again by reloadItems. */
    public List settingItems;
    private LinearLayout itemContainer;

    public SettingHomeFragment() {
        super((byte) 9);
    }

    /** The settings data that SettingsStartupTask prepares; injected as settingHomeDependency. */
    public AppPreferenceManager getSettingDataInitializer() {
        return settingHomeDependency;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        MaterialButton search = new MaterialButton(context);
        search.setText(R.string.search_menu_title);
        search.setOnClickListener(new SettingHomeClickListener(this, (byte) 0));
        root.addView(search);
        MaterialButton edit = new MaterialButton(context);
        edit.setText(R.string.setting_home_frequent_edit);
        edit.setOnClickListener(new SettingHomeClickListener(this, (byte) 1));
        root.addView(edit);
        ScrollView scroll = new ScrollView(context);
        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(itemContainer);
        root.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1f));
        return root;
    }

    /** Loads the entries, and prepares the settings data before the enabled-keyboard check (SettingsCoroutine). */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = requireContext().getApplicationContext();
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner());
        unnamed.BuildersKt.launch(scope, null, null, new CoroutineTask((byte) 3, null, context, this, false), 3);
        // The check moves on to the enable screen only while the home is resumed, so it runs while it is: its
        // background steps can end before the main thread waits for them, and it then ended here, before the resume.
        scope.launchWhenResumed((s, continuation) -> new SettingsCoroutine(this, context, null, (byte) 1).invoke(continuation));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        itemContainer = null;
    }

    /** Binds the preference store to context's settings and checks that it is ready. */
    public final void applySettings(Context context) {
        PreferenceStore.init(context);
        PreferenceStore.initialize();
    }

    /** Shows the stored items again. */
    public final void reloadItems() {
        if (settingItems != null) renderItems(settingItems);
    }

    /** One button for each setting; a click opens its screen. */
    public final void renderItems(List items) {
        if (itemContainer == null) return;
        itemContainer.removeAllViews();
        for (Object item : items) {
            SearchEntry entry = (SearchEntry) item;
            MaterialButton button = new MaterialButton(itemContainer.getContext(), null, com.google.android.material.R.attr.materialButtonOutlinedStyle);
            button.setText(entry.title);
            button.setOnClickListener(v -> TypefaceProvider.navigateSafely(this, entry.destinationId, null));
            itemContainer.addView(button);
        }
    }
}
