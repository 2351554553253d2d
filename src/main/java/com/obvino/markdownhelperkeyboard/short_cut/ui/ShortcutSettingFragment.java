/*
 * Shows the selected shortcuts in a RecyclerView with add and reset buttons. It ties a Hilt
 * component context, a lazily created ShortcutViewModel and the view lifecycle together. The
 * constructor prepares the view model delegate. Attaching builds the wrapped context and looks up
 * the component once, and onGetLayoutInflater makes views inflate against that wrapper.
 * onCreateView checks every required view and keeps the needed ones in binding, onViewCreated
 * attaches the adapter, touch helper, listeners and a coroutine, and onDestroyView detaches the
 * helper and adapter before binding is cleared.
 */
package com.obvino.markdownhelperkeyboard.short_cut.ui;

import androidx.lifecycle.ViewModelLazy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

import kotlin.Lazy;

import unnamed.ErrorReporter;
import unnamed.ViewLifecycleObserver;
import unnamed.InflaterContextWrapper;
import unnamed.ViewModelHolder;
import unnamed.TypefaceProvider;
import unnamed.ViewModelLazyFactory;
import unnamed.LazyMode;
import unnamed.ShortcutToolbarEditAdapter;
import unnamed.HiltUtils;
import unnamed.CommonUtils2;
import unnamed.OwnerSupplier;
import unnamed.LazyValueGetter;
import unnamed.ItemTouchCallback;
import unnamed.ClickListener;
import unnamed.ObjectEquality;
import unnamed.SwitchFunction;
import unnamed.ShortcutItemListener;
import unnamed.ShortcutSettingCoroutine;
import unnamed.DispatchCallback;
import unnamed.ComponentEntryPoint2;
import unnamed.StringFormat;
import unnamed.DictionaryRepository;
import unnamed.ShortcutViewModel;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import unnamed.BuildersKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LifecycleKt;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Settings screen for the selected shortcuts. It builds its own component context and view model,
 * and it keeps view references in binding only between onCreateView and onDestroyView.
 */
public final class ShortcutSettingFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Context returned by getContext. ensureContext creates it on first need and reuses it after
     * that.
     */
    public InflaterContextWrapper componentContext;
    /**
     * Set by ensureContext. It lets getContext still return the wrapper when super.getContext() is
     * null.
     */
    public boolean contextAvailable = false;
    /**
     * Monitor that guards the first creation of componentManager in generatedComponent.
     */
    public final Object componentLock = new Object();
    /**
     * Volatile so a thread reading it outside the lock sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Shared by both onAttach overloads so the component lookup runs on the first attach only.
     */
    public boolean injected = false;
    /**
     * The view model is not created here. The delegate creates it on the first getViewModel call.
     */
    public final ViewModelLazy viewModel$delegate;
    /**
     * Null outside the span from onCreateView to onDestroyView.
     */
    public DictionaryRepository binding;
    public ShortcutToolbarEditAdapter adapter;
    /**
     * Null before onViewCreated and after onDestroyView.
     */
    public ItemTouchHelper itemTouchHelper;
    public boolean isDragging;
    public ViewModelHolder viewModelHolder;

    public ShortcutSettingFragment() {
        // The store owner comes from a chain of producers that starts at this fragment. Because it
        // is lazy, nothing is resolved while the constructor runs.
        OwnerSupplier ownerProducer = new OwnerSupplier(this, (byte) 7);
        OwnerSupplier storeOwnerProducer = new OwnerSupplier(ownerProducer, (byte) 8);
        Lazy storeOwner = CommonUtils2.createLazy(LazyMode.NONE, storeOwnerProducer);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(ShortcutViewModel.class);
        // The store producer and the extras producer read the same storeOwner lazy, so the store
        // and its creation extras come from one owner.
        LazyValueGetter storeProducer = new LazyValueGetter(storeOwner, (byte) 4);
        LazyValueGetter extrasProducer = new LazyValueGetter(storeOwner, (byte) 5);
        ViewModelLazyFactory factoryProducer = new ViewModelLazyFactory(this, storeOwner, (byte) 17);
        // The arguments go in the order class, store producer, factory producer, extras producer.
        // No producer runs until getValue is first called.
        this.viewModel$delegate = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        this.viewModelHolder = new ViewModelHolder();
    }

    @Override
    public final Context getContext() {
        // Returns null only while there is no host context and ensureContext has not marked one
        // available. In every other case callers get the wrapper, not the raw host context.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        } else {
            this.ensureContext();
            return this.componentContext;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach so that super.getContext() is already set when the wrapper is
        // built.
        this.ensureContext();
        // Both onAttach methods can run on attach. The flag makes the component lookup happen only once.
        if (!this.injected) {
            // The cast to ComponentEntryPoint2 throws ClassCastException if the component lacks
            // that entry point. getClass() only forces the cast to run.
            this.injected = true;
            ((ComponentEntryPoint2) this.generatedComponent()).getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper context = this.componentContext;
        // On the first attach componentContext is null and the check passes. Later, the activity
        // behind the existing wrapper must be the one now attaching.
        TypefaceProvider.checkState(context == null || FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        if (!this.injected) {
            this.injected = true;
            ((ComponentEntryPoint2) this.generatedComponent()).getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext keeps the inflater's settings, but views it inflates get the
        // InflaterContextWrapper tied to this fragment.
        return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // double-checked locking so the component manager is created only once
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Every caller, from any thread, gets the component of the one manager created above.
        return this.componentManager.generatedComponent();
    }

    /**
     * The first call creates or fetches the view model through the delegate. Later calls return
     * that same instance.
     */
    public final ShortcutViewModel getViewModel() {
        return (ShortcutViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout params and the fragment
        // framework adds the view itself.
        View view = inflater.inflate(R.layout.fragment_shortcut_setting, container, false);
        int id = R.id.shortcut_add_button;
        // Each view is searched for by id inside the inflated tree. At the first missing one, its
        // resource name is passed to ErrorReporter.fail and onCreateView returns null, so no
        // partial binding is stored.
        MaterialButton shortcutAddButton = (MaterialButton) StringFormat.findViewByIdRecursive(id, view);
        if (shortcutAddButton == null) {
            ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }
        id = R.id.shortcut_drag_help_text;
        TextView shortcutDragHelpText = (TextView) StringFormat.findViewByIdRecursive(id, view);
        if (shortcutDragHelpText == null) {
            ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }
        id = R.id.shortcut_empty_text;
        TextView shortcutEmptyText = (TextView) StringFormat.findViewByIdRecursive(id, view);
        if (shortcutEmptyText == null) {
            ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }
        id = R.id.shortcut_reset_button;
        MaterialButton shortcutResetButton = (MaterialButton) StringFormat.findViewByIdRecursive(id, view);
        if (shortcutResetButton == null) {
            ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }
        id = R.id.shortcut_selected_count_text;
        Chip shortcutSelectedCountText = (Chip) StringFormat.findViewByIdRecursive(id, view);
        if (shortcutSelectedCountText == null) {
            ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }
        id = R.id.shortcut_selected_header;
        LinearLayout shortcutSelectedHeader = (LinearLayout) StringFormat.findViewByIdRecursive(id, view);
        if (shortcutSelectedHeader == null) {
            ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }
        id = R.id.shortcut_selected_recycler_view;
        RecyclerView shortcutSelectedRecyclerView = (RecyclerView) StringFormat.findViewByIdRecursive(id, view);
        if (shortcutSelectedRecyclerView == null) {
            ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }
        id = R.id.shortcut_selected_title;
        TextView shortcutSelectedTitle = (TextView) StringFormat.findViewByIdRecursive(id, view);
        if (shortcutSelectedTitle == null) {
            ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }
        // Assumes the root of fragment_shortcut_setting is a LinearLayout. Any other root type
        // throws ClassCastException here.
        LinearLayout rootView = (LinearLayout) view;
        id = R.id.shortcut_setting_description;
        TextView shortcutSettingDescription = (TextView) StringFormat.findViewByIdRecursive(id, view);
        if (shortcutSettingDescription == null) {
            ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }
        id = R.id.shortcut_setting_scroll;
        NestedScrollView shortcutSettingScroll = (NestedScrollView) StringFormat.findViewByIdRecursive(id, view);
        if (shortcutSettingScroll == null) {
            ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }
        // Binding holds only the views that later code reads. It is valid until onDestroyView clears it.
        this.binding = new DictionaryRepository(rootView, shortcutAddButton, shortcutEmptyText, shortcutResetButton, shortcutSelectedCountText, shortcutSelectedRecyclerView);

        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Tied to the view lifecycle owner, so the menu provider is removed when this view is
        // destroyed, not when the fragment is.
        this.requireActivity().addMenuProvider(new ViewLifecycleObserver(this, (byte) 26), this.getViewLifecycleOwner());
        // Both item listeners and the switch function hold this fragment, so adapter callbacks can
        // reach it.
        this.adapter = new ShortcutToolbarEditAdapter(
                new ShortcutItemListener(this, (byte) 0),
                new ShortcutItemListener(this, (byte) 1),
                new SwitchFunction(this, (byte) 11)
        );
        // binding is set here because onViewCreated only follows an onCreateView that returned a
        // view.
        RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
        // requireContext throws if the fragment is not attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext()));
        ShortcutToolbarEditAdapter shortcutAdapter = this.adapter;
        if (shortcutAdapter == null) {
            ObjectEquality.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        // Uses the local copy of adapter checked just above.
        recyclerView.setAdapter(shortcutAdapter);
        // Kept in a field so onDestroyView can detach it from the recycler view.
        ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchCallback(this, (byte) 5));
        touchHelper.attachToRecyclerView((RecyclerView) binding.recyclerView);
        this.itemTouchHelper = touchHelper;
        ((MaterialButton) binding.addButton).setOnClickListener(new ClickListener(this, (byte) 0));
        ((MaterialButton) binding.resetButton).setOnClickListener(new ClickListener(this, (byte) 1));
        // Results sent to the parent fragment manager under "request_key_add_shortcut" reach this
        // listener only while the view lifecycle is at least STARTED. The listener is removed when
        // that lifecycle is destroyed.
        this.getParentFragmentManager().setFragmentResultListener("request_key_add_shortcut", this.getViewLifecycleOwner(), new DispatchCallback(this, (byte) 15));
        LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        // The owner is initialised before its lifecycle is read.
        Lifecycle lifecycle = viewLifecycleOwner.getLifecycle();
        // The coroutine runs in the view lifecycle's scope, so it is cancelled when the view is
        // destroyed, and a new one starts for each new view.
        BuildersKt.launch(LifecycleKt.getCoroutineScope(lifecycle), null, null, new ShortcutSettingCoroutine(this, null, (byte) 2), 3);
    }

    @Override
    public final void onDestroyView() {
        // The helper and the adapter are detached before super.onDestroyView and before binding is
        // cleared, because both steps read binding.recyclerView.
        ItemTouchHelper touchHelper = this.itemTouchHelper;
        if (touchHelper != null) {
            // Passing null removes the helper's item decoration and touch listeners from the
            // recycler view.
            touchHelper.attachToRecyclerView(null);
        }

        // Cleared so a later view does not reuse a helper bound to the old recycler view.
        this.itemTouchHelper = null;
        ((RecyclerView) binding.recyclerView).setAdapter(null);
        super.onDestroyView();
        // Any use of binding after this point throws until onCreateView runs again.
        this.binding = null;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's fragment factory. Hilt view models get injected
        // dependencies, and other view models fall back to the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Only the first call, made while componentContext is null, builds the wrapper. Later calls do
     * nothing.
     */
    public final void ensureContext() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new InflaterContextWrapper(context, this);
            // Recorded from the host context at the moment the wrapper is built and never updated
            // afterwards.
            this.contextAvailable = HiltUtils.isContextAvailable(super.getContext());
        }
    }
}
