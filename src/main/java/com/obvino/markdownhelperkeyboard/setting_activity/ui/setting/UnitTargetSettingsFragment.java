/*
 * Shows and edits the ordered list of target units stored for one unit category. onCreate picks
 * the category from the "category" argument. onCreateView builds a layout holding a hint, a
 * RecyclerView with drag handling over a copy of that category's stored list, and an add button.
 * saveCategory writes the adapter's list back into the stored settings. The rest wires the
 * fragment into Hilt through a lazily created component manager, a context wrapper made on first
 * attach and a one-time component lookup.
 */
package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import unnamed.AddTargetClickListener;
import unnamed.CollectionUtils;
import unnamed.DragStarter;
import unnamed.EmptyLists;
import unnamed.Fragment;
import unnamed.FragmentEntryPoint;
import unnamed.HiltUtils;
import unnamed.InflaterContextWrapper;
import unnamed.ItemTouchCallback;
import unnamed.KeyboardActionHandler;
import unnamed.ListAdapterHolder;
import unnamed.MapUtils;
import unnamed.ObjectEquality;
import unnamed.PreferenceStore;
import unnamed.QueryOptions;
import unnamed.StringFormatter;
import unnamed.TypefaceProvider;
import unnamed.UnitCategory;
import unnamed.UnitLookup;
import unnamed.Failure;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.lifecycle.ViewModelProvider;

/**
 * ユニット/カテゴリごとにターゲット単位を設定する Fragment。
 * category は Bundle 引数で渡される。
 */
public final class UnitTargetSettingsFragment extends Fragment implements GeneratedComponentManager {

    /**
     * Set in onCreate; onCreateView and saveCategory stop with an error instead of continuing when
     * it is unset.
     */
    public UnitCategory category;
    /**
     * Taken from UnitLookup.defaultRules each time the fragment is constructed.
     */
    public final UnitLookup viewModel;
    /**
     * Holds the working list; created in onCreateView and read by saveCategory, which fails if the
     * view was never created.
     */
    public ListAdapterHolder adapter;

    public UnitTargetSettingsFragment() {
        super();
        viewModel = (UnitLookup) UnitLookup.defaultRules.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Object categoryStr;
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        // A missing bundle or missing key leaves categoryStr null, which falls through to the
        // LENGTH default at the end.
        if (args == null || (categoryStr = args.getString("category")) == null) {
            categoryStr = null;
        }
        if (categoryStr != null) {
            Object objValueOf;
            try {
                // valueOf throws for a name that matches no constant, such as "foo"; the throw
                // becomes a Failure, then null, and the category falls back to LENGTH as if no
                // argument had been given.
                objValueOf = UnitCategory.valueOf((String) categoryStr);
            } catch (Throwable th) {
                objValueOf = new Failure(th);
            }
            Object objOrNull = objValueOf instanceof Failure ? null : objValueOf;
            if (objOrNull == null) {
                objOrNull = UnitCategory.LENGTH;
            }
            categoryStr = objOrNull;
            if (categoryStr != null) {
                this.category = (UnitCategory) categoryStr;
                return;
            }
        }
        this.category = UnitCategory.LENGTH;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        Context context = this.requireContext();
        LinearLayout container2 = StringFormatter.createLinearLayout(context, 1);
        container2.setPadding(this.dpToPx(16), this.dpToPx(12), this.dpToPx(16), this.dpToPx(12));
        TextView hint = new TextView(context);
        hint.setText(this.getString(R.string.utility_drag_hint));
        hint.setPadding(this.dpToPx(8), this.dpToPx(4), this.dpToPx(8), this.dpToPx(12));
        container2.addView(hint);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // MATCH_PARENT width, zero height and weight 1, so the list takes whatever height the hint
        // and the button leave.
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 1.0f));
        Map unitTargets = PreferenceStore.INSTANCE.getSettings().unitTargets;
        UnitCategory unitCategory = this.category;
        if (unitCategory == null) {
            ObjectEquality.throwUninitialized("category");
            throw null;
        }
        // A category with no stored entry shows an empty list; the ArrayList copy below lets the
        // adapter change its list without touching the stored map.
        List list = (List) unitTargets.get(unitCategory);
        if (list == null) {
            list = EmptyLists.EMPTY;
        }
        // The adapter receives the fragment, its own list, a callback bound to showPrecisionDialog
        // taking an int, and a drag starter for the rows.
        this.adapter = new ListAdapterHolder(this, new ArrayList<>(list), new KeyboardActionHandler(1, this, UnitTargetSettingsFragment.class, "showPrecisionDialog", "showPrecisionDialog(I)V", 0, (byte) 28), new DragStarter(this, (byte) 12));
        recyclerView.setAdapter(this.adapter);
        // ItemTouchHelper drives the row gestures that ItemTouchCallback allows on this list.
        new ItemTouchHelper(new ItemTouchCallback(this, (byte) 7)).attachToRecyclerView(recyclerView);
        container2.addView(recyclerView);
        Button addButton = new Button(context);
        addButton.setText(this.getString(R.string.utility_add_target));
        addButton.setOnClickListener(new AddTargetClickListener(this, (byte) 5));
        container2.addView(addButton);
        return container2;
    }

    public final int dpToPx(int dp) {
        // Multiplies by the screen density and truncates: 16 dp at density 2.0 gives 32 px, and 3
        // dp at 1.5 gives 4.5, cut to 4.
        return (int) (((float) dp) * this.getResources().getDisplayMetrics().density);
    }

    public final void saveCategory() {
        PreferenceStore preferenceStore = PreferenceStore.INSTANCE;
        QueryOptions settings = preferenceStore.getSettings();
        Map unitTargets = settings.unitTargets;
        UnitCategory unitCategory = this.category;
        if (unitCategory == null) {
            ObjectEquality.throwUninitialized("category");
            throw null;
        }
        ListAdapterHolder listAdapter = this.adapter;
        if (listAdapter == null) {
            ObjectEquality.throwUninitialized("adapter");
            throw null;
        }
        // The new map pairs this category with a copy of the adapter's items, so later edits in
        // the adapter do not reach the saved settings until the next save.
        Map newTargets = MapUtils.plus(unitTargets, new Pair<>(unitCategory, CollectionUtils.copyList((ArrayList) listAdapter.items)));
        preferenceStore.setSettings(QueryOptions.copy(settings, null, newTargets, 127));
    }

    public InflaterContextWrapper componentContext;

    /**
     * volatile, so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean hasParentContext = false;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Checked once without the lock and again inside it, so at most one manager is created
        // even when threads race.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get a context that wraps both the inflater and the
        // fragment.
        return layoutInflater.cloneInContext(new InflaterContextWrapper(layoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltUtils.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper contextWrapper = this.componentContext;
        // Attaching again to another activity fails here, while attaching again to the same
        // activity passes.
        TypefaceProvider.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        injectIfNeeded();
        // The injected flag limits the component lookup to the first attach, whichever onAttach
        // overload runs first.
        if (!injected) {
            injected = true;
            ((FragmentEntryPoint) generatedComponent()).getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        if (!injected) {
            injected = true;
            ((FragmentEntryPoint) generatedComponent()).getClass();
        }
    }

    public final void injectIfNeeded() {
        // Built only once, so later attaches and getContext calls reuse the same wrapper.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new InflaterContextWrapper(context, this);
            hasParentContext = HiltUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attaching, or after detaching, no context is reported unless hasParentContext was
        // set when the wrapper was built; otherwise the wrapper is returned, not the raw context.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        injectIfNeeded();
        return componentContext;
    }
}
