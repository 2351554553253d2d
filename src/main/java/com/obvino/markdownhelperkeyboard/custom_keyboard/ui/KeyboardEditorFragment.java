/*
 * Edits a keyboard layout held in a FlexibleLayoutEditor view model, whose stateFlow carries an
 * EditorUiState that the handlers here read and replace. onViewCreated looks up and binds the
 * views. It then keeps the state already in the view model, starts loading a stored layout, or
 * builds a blank layout, and wires the buttons, switches, toggle groups and keyboard view to
 * listener objects bound to this fragment. Touches on the keyboard view come back through the
 * EditEventListener methods and become selection, placement, swapping, deletion or navigation to
 * the key editor. The stateStore snapshot taken when a layout is set up is what confirmExit
 * compares against before leaving, and dependency injection follows the Hilt fragment pattern with
 * a lazily built FragmentComponentManager and a wrapped Context and LayoutInflater.
 */
package com.obvino.markdownhelperkeyboard.custom_keyboard.ui;

import androidx.lifecycle.ViewModelLazy;

import kotlin.ranges.IntRange;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.emysti.edou.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.obvino.custom_keyboard.data.GridPlacement;
import com.obvino.custom_keyboard.data.KeyData;
import com.obvino.custom_keyboard.data.KeyItem;
import com.obvino.custom_keyboard.data.KeyModelsKt;
import com.obvino.custom_keyboard.data.KeyType;
import com.obvino.custom_keyboard.data.KeyboardLayout;
import com.obvino.custom_keyboard.data.KeyboardLayoutItem;
import com.obvino.custom_keyboard.data.SpacerItem;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.view.EditableFlickKeyboardView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import unnamed.Action;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.ArgumentsProvider;
import unnamed.BackCallbackHandler;
import kotlin.jvm.internal.Reflection;
import unnamed.CollectionAppender;
import unnamed.CollectionUtils2;
import unnamed.ColorAndUiUtils;
import unnamed.CommonUtils2;
import unnamed.CycleState;
import unnamed.DefaultState;
import unnamed.DeleteDialogSpec;
import unnamed.DeleteLineAction;
import unnamed.DialogClickHandler;
import unnamed.DialogClickListener;
import unnamed.DispatchingTextWatcher;
import unnamed.EditEventListener;
import unnamed.EditableFlickKeyView;
import unnamed.EditOperation;
import unnamed.EditorActionClickListener;
import unnamed.PlacementState;
import unnamed.EditorSnapshot;
import unnamed.EditorUiState;
import unnamed.EmptyCache;
import unnamed.ErrorReporter;
import unnamed.FlexibleLayoutEditor;
import unnamed.HiltUtils;
import unnamed.InflaterContextWrapper;
import kotlin.collections.IntIterator;
import unnamed.KeyboardEditorBinding;
import unnamed.KeyboardEditorCheckListener;
import unnamed.KeyboardEditorFragmentArgs;
import unnamed.KeyboardEditorFragmentInjector;
import unnamed.KeyboardEditorSelectionListener;
import unnamed.KeyboardEditorSuspendLambda;
import unnamed.KeyboardUtils;
import unnamed.LayoutLoader;
import unnamed.LazyHolder;
import unnamed.LazyValueInvoker;
import unnamed.LifecycleOwnerHolder;
import unnamed.Logger2;
import unnamed.ObjectEquality;
import com.google.android.material.checkbox.MaterialCheckBox;
import unnamed.OwnerSupplier;
import unnamed.PlacementSelectListener;
import unnamed.PlacementType;
import unnamed.RoundingUtils;
import unnamed.SettingsRepository;
import unnamed.TypefaceProvider;
import unnamed.StringFormat;
import kotlinx.coroutines.flow.MutableStateFlow;
import unnamed.ViewLifecycleObserver;
import unnamed.ViewModelLazyFactory;
import kotlin.ranges.IntProgressionIterator;
import kotlin.reflect.KClass;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import unnamed.BuildersKt;
import unnamed.Fragment;
import androidx.lifecycle.ViewModelProvider;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.lifecycle.LifecycleKt;
import androidx.navigation.fragment.FragmentKt;

/**
 * キーボードレイアウトを編集するフラグメント。
 */
public final class KeyboardEditorFragment extends Fragment implements GeneratedComponentManager, EditEventListener {
    public static final int INITIAL_INDEX = 0;
    /**
     * Holds the views found in onViewCreated. It is assigned there and set back to null in
     * onDestroyView, so it is only valid while the fragment has a view; any code that runs after
     * the view is gone, such as a late callback, must not reach through it or it will hit null.
     */
    public KeyboardEditorBinding binding;
    /**
     * Lazily yields this fragment's KeyboardEditorFragmentArgs through an ArgumentsProvider bound
     * to this fragment. onViewCreated reads layoutId from it, where -1 marks a keyboard with no
     * stored layout and any other value is the stored layout to open.
     */
    public final SettingsRepository navArgs;
    /**
     * An androidx ViewModelLazy, so the FlexibleLayoutEditor is only created or fetched from its
     * store on the first getValue, using the producers built in the constructor.
     * getEditorViewModel is the typed accessor that every handler below goes through instead of
     * keeping its own reference.
     */
    public final ViewModelLazy viewModel;

    public KeyboardEditorFragment() {
        // Passes the fragment layout resource to the superclass, so the superclass inflates the
        // view that onViewCreated later searches for its required children.
        super(R.layout.fragment_keyboard_editor);
        OwnerSupplier objFun = new OwnerSupplier(this, (byte) 20);
        LazyHolder holder = new LazyHolder(objFun);
        // Both LazyValueInvoker instances share the one LazyHolder and differ only by their tag
        // byte; following ViewModelLazy's parameter order, this one becomes the store producer and
        // the one made two steps later becomes the extras producer.
        final LazyValueInvoker value = new LazyValueInvoker(holder, (byte) 2);
        // The Kotlin class tells ViewModelLazy which view model type to obtain, and it must match
        // the FlexibleLayoutEditor cast in getEditorViewModel or that cast fails.
        KClass editorClass = Reflection.getOrCreateKotlinClass(FlexibleLayoutEditor.class);
        final LazyValueInvoker sVar = new LazyValueInvoker(holder, (byte) 3);
        // The factory producer, given this fragment and the same holder as the other two producers
        // so that all three resolve against the same owner.
        ViewModelLazyFactory factory = new ViewModelLazyFactory(this, holder, (byte) 10);
        // ViewModelLazy takes class, store producer, factory producer and extras producer in that
        // order, so swapping value and sVar would hand each producer to the wrong slot; nothing is
        // resolved here, only on first use.
        this.viewModel = new ViewModelLazy(editorClass, value, factory, sVar);
        // Built the same lazy way as the view model, so reading the navigation arguments is
        // deferred until onViewCreated asks for layoutId.
        this.navArgs = new SettingsRepository(Reflection.getOrCreateKotlinClass(KeyboardEditorFragmentArgs.class), new ArgumentsProvider(this, (byte) 0), (byte) 3);
    }

    public final FlexibleLayoutEditor getEditorViewModel() {
        // Resolves the lazy on first call and returns the cached instance afterwards, so repeated
        // calls from the handlers all see the same view model and its shared stateFlow.
        return (FlexibleLayoutEditor) this.viewModel.getValue();
    }

    @Override
    public final void onAttach(Activity activity) {
        // This Activity overload adds one check over the Context overload: a wrapper made during
        // an earlier attach must belong to this same activity, because a retained fragment
        // reattached elsewhere would otherwise keep a Context tied to the old one.
        super.onAttach(activity);
        InflaterContextWrapper inflaterContextWrapper = this.contextWrapper;
        // z stays true when no wrapper exists yet or when the existing wrapper's activity is this
        // activity; only a wrapper found under a different activity turns it false, and the
        // message passed next describes that case.
        boolean z = true;
        if (inflaterContextWrapper != null && FragmentComponentManager.findActivity(inflaterContextWrapper) != activity) {
            z = false;
        }
        TypefaceProvider.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Ensures the wrapper exists before injection, so generatedComponent and later getContext
        // calls see it.
        initContextWrapper();
        // injectionDone makes injection happen once per fragment, whichever onAttach overload runs
        // first. generatedComponent builds the component manager on first use, and the cast
        // requires the resulting component to be a KeyboardEditorFragmentInjector, throwing
        // ClassCastException otherwise.
        if (!this.injectionDone) {
            this.injectionDone = true;
            ((KeyboardEditorFragmentInjector) generatedComponent()).getClass();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when the base context is null and contextReady is false; in every
        // other case it makes sure the wrapper exists and returns it instead of the base context,
        // so callers of getContext and requireContext receive the wrapped context.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        // Same wrapper setup and one-time injection as the Activity overload, without the check
        // that the wrapper belongs to the current activity.
        super.onAttach(context);
        initContextWrapper();
        if (!this.injectionDone) {
            this.injectionDone = true;
            ((KeyboardEditorFragmentInjector) generatedComponent()).getClass();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The update is a compare-and-set loop: the value is reread and the copy rebuilt whenever
        // another writer replaced the state between getValue and compareAndSet, so a concurrent
        // update is never overwritten with stale data.
        MutableStateFlow mutableStateFlow = getEditorViewModel().stateFlow;
        while (true) {
            Object value = mutableStateFlow.getValue();
            if (mutableStateFlow.compareAndSet(value, EditorUiState.copy((EditorUiState) value, null, null, null, false, null, false, false, false, false, null, null, null, null, null, null, null, null, null, null, false, 1966079))) {
                // The listener and binding are released only after the state update has succeeded;
                // return is the only way out of the loop.
                KeyboardEditorBinding currentBinding = this.binding;
                ((EditableFlickKeyboardView) currentBinding.flickKeyboardView).keyEditListener = null;
                // Clearing keyEditListener first stops the destroyed keyboard view from calling
                // back into this fragment, and nulling the binding lets the old view hierarchy go;
                // onViewCreated rebuilds both when a new view is created.
                this.binding = null;
                return;
            }
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Clones the superclass inflater with an InflaterContextWrapper built from that inflater
        // and this fragment, so views inflated through it get the wrapper as their context rather
        // than the plain host context.
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new InflaterContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        int i;
        // view.getClass() dereferences view, so a null view fails here with a NullPointerException
        // before any lookup is attempted.
        view.getClass();
        // i always holds the ID of the view currently being looked up; when a lookup returns null
        // the nested ifs all fall through, and the error at the end names exactly the resource
        // that was missing.
        i = R.id.button_add_col;
        // findViewByIdRecursive searches below the root view. The cast requires the layout to
        // declare this ID with a compatible type: a view of the wrong type throws
        // ClassCastException here instead of reaching the missing-view error.
        MaterialButton materialButton1 = (MaterialButton)StringFormat.findViewByIdRecursive(R.id.button_add_col, view);
        if (materialButton1 != null) {
            i = R.id.button_add_row;
            MaterialButton materialButton2 = (MaterialButton)StringFormat.findViewByIdRecursive(R.id.button_add_row, view);
            if (materialButton2 != null) {
                i = R.id.button_cancel_placement;
                MaterialButton materialButton3 = (MaterialButton)StringFormat.findViewByIdRecursive(R.id.button_cancel_placement, view);
                if (materialButton3 != null) {
                    i = R.id.button_confirm_placement;
                    MaterialButton materialButton4 = (MaterialButton)StringFormat.findViewByIdRecursive(R.id.button_confirm_placement, view);
                    if (materialButton4 != null) {
                        i = R.id.button_cycle_target;
                        MaterialButton materialButton5 = (MaterialButton)StringFormat.findViewByIdRecursive(R.id.button_cycle_target, view);
                        if (materialButton5 != null) {
                            i = R.id.button_delete_selected_item;
                            MaterialButton materialButton6 = (MaterialButton)StringFormat.findViewByIdRecursive(R.id.button_delete_selected_item, view);
                            if (materialButton6 != null) {
                                i = R.id.button_half_row_lower;
                                MaterialButton materialButton7 = (MaterialButton)StringFormat.findViewByIdRecursive(R.id.button_half_row_lower, view);
                                if (materialButton7 != null) {
                                    i = R.id.button_half_row_upper;
                                    MaterialButton materialButton8 = (MaterialButton)StringFormat.findViewByIdRecursive(R.id.button_half_row_upper, view);
                                    if (materialButton8 != null) {
                                        i = R.id.button_insert_direction_column;
                                        MaterialButton materialButton9 = (MaterialButton)StringFormat.findViewByIdRecursive(R.id.button_insert_direction_column, view);
                                        if (materialButton9 != null) {
                                            i = R.id.button_insert_direction_row;
                                            MaterialButton materialButton10 = (MaterialButton)StringFormat.findViewByIdRecursive(R.id.button_insert_direction_row, view);
                                            if (materialButton10 != null) {
                                                i = R.id.button_nudge_down;
                                                MaterialButton materialButton11 = (MaterialButton)StringFormat.findViewByIdRecursive(R.id.button_nudge_down, view);
                                                if (materialButton11 != null) {
                                                    i = R.id.button_nudge_left;
                                                    MaterialButton materialButton12 = (MaterialButton)StringFormat.findViewByIdRecursive(R.id.button_nudge_left, view);
                                                    if (materialButton12 != null) {
                                                        i = R.id.button_nudge_right;
                                                        MaterialButton materialButton13 = (MaterialButton)StringFormat.findViewByIdRecursive(R.id.button_nudge_right, view);
                                                        if (materialButton13 != null) {
                                                            i = R.id.button_nudge_up;
                                                            MaterialButton materialButton14 = (MaterialButton)StringFormat.findViewByIdRecursive(R.id.button_nudge_up, view);
                                                            if (materialButton14 != null) {
                                                                i = R.id.button_place_half_key;
                                                                MaterialButton materialButton15 = (MaterialButton)StringFormat.findViewByIdRecursive(R.id.button_place_half_key, view);
                                                                if (materialButton15 != null) {
                                                                    i = R.id.button_place_half_spacer;
                                                                    MaterialButton materialButton16 = (MaterialButton)StringFormat.findViewByIdRecursive(R.id.button_place_half_spacer, view);
                                                                    if (materialButton16 != null) {
                                                                        i = R.id.button_place_one_key;
                                                                        MaterialButton materialButton17 = (MaterialButton)StringFormat.findViewByIdRecursive(R.id.button_place_one_key, view);
                                                                        if (materialButton17 != null) {
                                                                            i = R.id.button_place_one_spacer;
                                                                            MaterialButton materialButton18 = (MaterialButton)StringFormat.findViewByIdRecursive(R.id.button_place_one_spacer, view);
                                                                            if (materialButton18 != null) {
                                                                                i = R.id.button_remove_col;
                                                                                MaterialButton materialButton19 = (MaterialButton)StringFormat.findViewByIdRecursive(R.id.button_remove_col, view);
                                                                                if (materialButton19 != null) {
                                                                                    i = R.id.button_remove_row;
                                                                                    MaterialButton materialButton20 = (MaterialButton)StringFormat.findViewByIdRecursive(R.id.button_remove_row, view);
                                                                                    if (materialButton20 != null) {
                                                                                        i = R.id.button_select_template;
                                                                                        MaterialButton materialButton21 = (MaterialButton)StringFormat.findViewByIdRecursive(R.id.button_select_template, view);
                                                                                        if (materialButton21 != null) {
                                                                                            i = R.id.column_controls_group;
                                                                                            // The row and column control groups and the mode
                                                                                            // panels are required just like the buttons; a
                                                                                            // layout lacking any of them stops setup at the
                                                                                            // final error.
                                                                                            LinearLayout linearLayout = (LinearLayout)StringFormat.findViewByIdRecursive(R.id.column_controls_group, view);
                                                                                            if (linearLayout != null) {
                                                                                                i = R.id.edit_mode_panel;
                                                                                                LinearLayout linearLayout2 = (LinearLayout)StringFormat.findViewByIdRecursive(R.id.edit_mode_panel, view);
                                                                                                if (linearLayout2 != null) {
                                                                                                    i = R.id.flick_keyboard_view;
                                                                                                    // This keyboard view is the source of every touch
                                                                                                    // callback below; it is registered with this
                                                                                                    // fragment as its edit listener once the binding
                                                                                                    // exists.
                                                                                                    EditableFlickKeyboardView editableFlickKeyboardView = (EditableFlickKeyboardView)StringFormat.findViewByIdRecursive(R.id.flick_keyboard_view, view);
                                                                                                    if (editableFlickKeyboardView != null) {
                                                                                                        i = R.id.half_row_placement_group;
                                                                                                        // The three toggle groups are looked up here; two of
                                                                                                        // them get KeyboardEditorSelectionListener instances
                                                                                                        // through the binding's toggleGroup fields later on.
                                                                                                        MaterialButtonToggleGroup materialButtonToggleGroup1 = (MaterialButtonToggleGroup)StringFormat.findViewByIdRecursive(R.id.half_row_placement_group, view);
                                                                                                        if (materialButtonToggleGroup1 != null) {
                                                                                                            i = R.id.half_row_placement_panel;
                                                                                                            LinearLayout linearLayout3 = (LinearLayout)StringFormat.findViewByIdRecursive(R.id.half_row_placement_panel, view);
                                                                                                            if (linearLayout3 != null) {
                                                                                                                i = R.id.insert_direction_group;
                                                                                                                MaterialButtonToggleGroup materialButtonToggleGroup2 = (MaterialButtonToggleGroup)StringFormat.findViewByIdRecursive(R.id.insert_direction_group, view);
                                                                                                                if (materialButtonToggleGroup2 != null) {
                                                                                                                    i = R.id.insert_direction_panel;
                                                                                                                    LinearLayout linearLayout4 = (LinearLayout)StringFormat.findViewByIdRecursive(R.id.insert_direction_panel, view);
                                                                                                                    if (linearLayout4 != null) {
                                                                                                                        i = R.id.keyboard_name_edittext;
                                                                                                                        // The keyboard name field, which gets a
                                                                                                                        // DispatchingTextWatcher so each edit of the name is
                                                                                                                        // reported to this fragment.
                                                                                                                        TextInputEditText textInputEditText = (TextInputEditText)StringFormat.findViewByIdRecursive(R.id.keyboard_name_edittext, view);
                                                                                                                        if (textInputEditText != null) {
                                                                                                                            i = R.id.placement_size_controls_group;
                                                                                                                            MaterialButtonToggleGroup materialButtonToggleGroup3 = (MaterialButtonToggleGroup)StringFormat.findViewByIdRecursive(R.id.placement_size_controls_group, view);
                                                                                                                            if (materialButtonToggleGroup3 != null) {
                                                                                                                                i = R.id.preview_output_text;
                                                                                                                                TextView textView = (TextView)StringFormat.findViewByIdRecursive(R.id.preview_output_text, view);
                                                                                                                                if (textView != null) {
                                                                                                                                    i = R.id.row_controls_group;
                                                                                                                                    LinearLayout linearLayout5 = (LinearLayout)StringFormat.findViewByIdRecursive(R.id.row_controls_group, view);
                                                                                                                                    if (linearLayout5 != null) {
                                                                                                                                        i = R.id.switch_direct_mode;
                                                                                                                                        // The four switches found here receive
                                                                                                                                        // KeyboardEditorCheckListener instances with tags 0
                                                                                                                                        // to 3 once the binding is built.
                                                                                                                                        SwitchMaterial switchMaterial1 = (SwitchMaterial)StringFormat.findViewByIdRecursive(R.id.switch_direct_mode, view);
                                                                                                                                        if (switchMaterial1 != null) {
                                                                                                                                            i = R.id.switch_romaji;
                                                                                                                                            SwitchMaterial switchMaterial2 = (SwitchMaterial)StringFormat.findViewByIdRecursive(R.id.switch_romaji, view);
                                                                                                                                            if (switchMaterial2 != null) {
                                                                                                                                                i = R.id.switch_row_column_delete_buttons;
                                                                                                                                                SwitchMaterial switchMaterial3 = (SwitchMaterial)StringFormat.findViewByIdRecursive(R.id.switch_row_column_delete_buttons, view);
                                                                                                                                                if (switchMaterial3 != null) {
                                                                                                                                                    i = R.id.switch_usage_mode_number;
                                                                                                                                                    SwitchMaterial switchMaterial4 = (SwitchMaterial)StringFormat.findViewByIdRecursive(R.id.switch_usage_mode_number, view);
                                                                                                                                                    if (switchMaterial4 != null) {
                                                                                                                                                        i = R.id.usage_mode_number_panel;
                                                                                                                                                        LinearLayout linearLayout6 = (LinearLayout)StringFormat.findViewByIdRecursive(R.id.usage_mode_number_panel, view);
                                                                                                                                                        if (linearLayout6 != null) {
                                                                                                                                                            i = R.id.usage_mode_number_summary;
                                                                                                                                                            TextView textView2 = (TextView)StringFormat.findViewByIdRecursive(R.id.usage_mode_number_summary, view);
                                                                                                                                                            if (textView2 != null) {
                                                                                                                                                                // The root must be a CoordinatorLayout; with any
                                                                                                                                                                // other root type this cast throws
                                                                                                                                                                // ClassCastException even though every child lookup
                                                                                                                                                                // succeeded.
                                                                                                                                                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                                                                                                                                                                // The binding is built only after every lookup
                                                                                                                                                                // succeeded, so each view handed to the constructor
                                                                                                                                                                // has been checked to be non-null.
                                                                                                                                                                this.binding = new KeyboardEditorBinding(
                                                                                                                                                                    materialButton1,
                                                                                                                                                                    materialButton2,
                                                                                                                                                                    materialButton3,
                                                                                                                                                                    materialButton4,
                                                                                                                                                                    materialButton5,
                                                                                                                                                                    materialButton6,
                                                                                                                                                                    materialButton11,
                                                                                                                                                                    materialButton12,
                                                                                                                                                                    materialButton13,
                                                                                                                                                                    materialButton14,
                                                                                                                                                                    materialButton15,
                                                                                                                                                                    materialButton16,
                                                                                                                                                                    materialButton17,
                                                                                                                                                                    materialButton18,
                                                                                                                                                                    materialButton19,
                                                                                                                                                                    materialButton20,
                                                                                                                                                                    materialButton21,
                                                                                                                                                                    linearLayout,
                                                                                                                                                                    linearLayout2,
                                                                                                                                                                    editableFlickKeyboardView,
                                                                                                                                                                    materialButtonToggleGroup1,
                                                                                                                                                                    linearLayout3,
                                                                                                                                                                    materialButtonToggleGroup2,
                                                                                                                                                                    linearLayout4,
                                                                                                                                                                    textInputEditText,
                                                                                                                                                                    materialButtonToggleGroup3,
                                                                                                                                                                    linearLayout5,
                                                                                                                                                                    switchMaterial1,
                                                                                                                                                                    switchMaterial2,
                                                                                                                                                                    switchMaterial3,
                                                                                                                                                                    switchMaterial4
                                                                                                                                                                );
                                                                                                                                                                // Only an AppCompatActivity offers a support action
                                                                                                                                                                // bar, so another host type skips the title and
                                                                                                                                                                // up-arrow setup; a host whose support action bar is
                                                                                                                                                                // null skips it as well.
                                                                                                                                                                AppCompatActivity baseActivity = getActivity() instanceof AppCompatActivity ? (AppCompatActivity) getActivity() : null;
                                                                                                                                                                if (baseActivity == null) {
                                                                                                                                                                    baseActivity = null;
                                                                                                                                                                }
                                                                                                                                                                if (baseActivity != null) {
                                                                                                                                                                    ActionBar supportActionBar = baseActivity.getSupportActionBar();
                                                                                                                                                                    if (supportActionBar != null) {
                                                                                                                                                                        // Sets the edit-keyboard title and shows the up
                                                                                                                                                                        // arrow for as long as this screen is shown.
                                                                                                                                                                        supportActionBar.setTitle(getString(R.string.edit_keyboard));
                                                                                                                                                                        supportActionBar.setDisplayHomeAsUpEnabled(true);
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                                // Both the menu provider and the back callback are
                                                                                                                                                                // tied to getViewLifecycleOwner, so they are removed
                                                                                                                                                                // when this view is destroyed and registered again
                                                                                                                                                                // by the next onViewCreated, instead of stacking up
                                                                                                                                                                // across view recreations.
                                                                                                                                                                requireActivity().addMenuProvider(new ViewLifecycleObserver(this, (byte) 13), getViewLifecycleOwner());
                                                                                                                                                                requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new BackCallbackHandler(this, (byte) 1));
                                                                                                                                                                FlexibleLayoutEditor editorViewModel = getEditorViewModel();
                                                                                                                                                                // Reading navArgs here resolves the lazy arguments;
                                                                                                                                                                // layoutId is a primitive long, so the -1 marker is
                                                                                                                                                                // compared directly.
                                                                                                                                                                long layoutId = ((KeyboardEditorFragmentArgs) this.navArgs.getValue()).layoutId;
                                                                                                                                                                MutableStateFlow mutableStateFlow = editorViewModel.stateFlow;
                                                                                                                                                                Long lValueOf;
                                                                                                                                                                // A layoutId of -1 becomes null, so a null
                                                                                                                                                                // cachedStoreKey stands for the new, unsaved
                                                                                                                                                                // keyboard and a non-null one for a stored layout
                                                                                                                                                                // id.
                                                                                                                                                                if (layoutId == -1L) {
                                                                                                                                                                    lValueOf = null;
                                                                                                                                                                } else {
                                                                                                                                                                    lValueOf = layoutId;
                                                                                                                                                                }
                                                                                                                                                                // When the view model already holds this same key
                                                                                                                                                                // and is not loading, its state is kept untouched,
                                                                                                                                                                // which is what happens when the view is recreated
                                                                                                                                                                // while the view model lives on. Example:
                                                                                                                                                                // cachedStoreKey 7 with layoutId 7 and isLoading
                                                                                                                                                                // false keeps the state; layoutId 8 takes the reload
                                                                                                                                                                // branch.
                                                                                                                                                                if (ObjectEquality.areEqual(editorViewModel.cachedStoreKey, lValueOf) && !((EditorUiState) mutableStateFlow.getValue()).isLoading) {
                                                                                                                                                                    Logger2 logger = EmptyCache.defaultValue;
                                                                                                                                                                    Object[] objArr = new Object[0];
                                                                                                                                                                    logger.getClass();
                                                                                                                                                                    Logger2.log(objArr);
                                                                                                                                                                } else {
                                                                                                                                                                    // Any other case starts fresh: isRestoring, the flag
                                                                                                                                                                    // confirmDeletion reads before skipping the button
                                                                                                                                                                    // dialog, is turned off, and the key is recorded so
                                                                                                                                                                    // a later recreation with the same id takes the keep
                                                                                                                                                                    // branch above.
                                                                                                                                                                    editorViewModel.isRestoring = false;
                                                                                                                                                                    editorViewModel.cachedStoreKey = lValueOf;
                                                                                                                                                                    if (lValueOf != null) {
                                                                                                                                                                        long jLongValue = lValueOf;
                                                                                                                                                                        // A stored layout is loaded by a LayoutLoader
                                                                                                                                                                        // coroutine launched in the view model's scope, so
                                                                                                                                                                        // the load continues across view recreation and is
                                                                                                                                                                        // only cancelled when the view model itself is
                                                                                                                                                                        // cleared.
                                                                                                                                                                        BuildersKt.launch(ColorAndUiUtils.getViewModelScope(editorViewModel), null, null, new LayoutLoader(editorViewModel, jLongValue, null, (byte) 0), 3);
                                                                                                                                                                    } else {
                                                                                                                                                                        // With no stored layout, a blank keyboard is built
                                                                                                                                                                        // from the current state so that only what the copy
                                                                                                                                                                        // below overrides changes.
                                                                                                                                                                        EditorUiState editorUiState = (EditorUiState) mutableStateFlow.getValue();
                                                                                                                                                                        // Row indexes come from intRangeUntil(0, 4) and
                                                                                                                                                                        // column indexes from intRangeUntil(0, 5), the same
                                                                                                                                                                        // 4 and 5 later passed to the KeyboardLayout
                                                                                                                                                                        // constructor.
                                                                                                                                                                        IntRange rowRange = KeyboardUtils.intRangeUntil(0, 4);
                                                                                                                                                                        ArrayList arrayList = new ArrayList();
                                                                                                                                                                        Iterator it = rowRange.iterator();
                                                                                                                                                                        while (((IntProgressionIterator) it).hasNext()) {
                                                                                                                                                                            int iNextInt = ((IntIterator) it).nextInt();
                                                                                                                                                                            IntRange columnRange = KeyboardUtils.intRangeUntil(0, 5);
                                                                                                                                                                            ArrayList arrayList2 = new ArrayList(CollectionUtils2.collectionSizeOrDefault(columnRange, 10));
                                                                                                                                                                            Iterator it2 = columnRange.iterator();
                                                                                                                                                                            while (((IntProgressionIterator) it2).hasNext()) {
                                                                                                                                                                                // For each row index all of that row's columns are
                                                                                                                                                                                // created before the next row starts, so keys appear
                                                                                                                                                                                // in row-major order: (0,0), (0,1) and onward, then
                                                                                                                                                                                // (1,0).
                                                                                                                                                                                arrayList2.add(FlexibleLayoutEditor.createBlankKey(iNextInt, ((IntIterator) it2).nextInt()));
                                                                                                                                                                            }
                                                                                                                                                                            // appendAll adds the finished row onto the flat
                                                                                                                                                                            // list, so the final list holds one complete row
                                                                                                                                                                            // after another in the same row-major order.
                                                                                                                                                                            CollectionAppender.appendAll(arrayList, arrayList2);
                                                                                                                                                                        }
                                                                                                                                                                        Map emptyMapHolder = Collections.EMPTY_MAP;
                                                                                                                                                                        // The new state carries the default name 新しいキーボード
                                                                                                                                                                        // and the blank layout after withKeyItems, built
                                                                                                                                                                        // with an empty map and the column and row counts 5
                                                                                                                                                                        // and 4.
                                                                                                                                                                        EditorUiState editorUiStateNewState = EditorUiState.copy(editorUiState, null, "新しいキーボード", KeyModelsKt.withKeyItems(new KeyboardLayout(arrayList, emptyMapHolder, 5, 4, false, false, null, null, null, null, null, null, 0, 0, false, null, 65520, null)), false, null, false, false, false, false, null, null, null, null, null, null, null, null, null, null, false, 2096360);
                                                                                                                                                                        // Publishing the state before taking the snapshot
                                                                                                                                                                        // matters: the snapshot must describe exactly the
                                                                                                                                                                        // state that observers now see.
                                                                                                                                                                        mutableStateFlow.setValue(editorUiStateNewState);
                                                                                                                                                                        // Taking the snapshot immediately makes the
                                                                                                                                                                        // untouched blank keyboard count as unchanged, so
                                                                                                                                                                        // confirmExit leaves without asking until the user
                                                                                                                                                                        // edits something.
                                                                                                                                                                        editorViewModel.stateStore = CommonUtils2.toSnapshot(editorUiStateNewState);
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                                // Registers this fragment as the key edit listener
                                                                                                                                                                // on the keyboard view; onDestroyView clears the
                                                                                                                                                                // same listener, so the two calls always come in
                                                                                                                                                                // pairs per view.
                                                                                                                                                                KeyboardEditorBinding currentBinding = this.binding;
                                                                                                                                                                ((EditableFlickKeyboardView) currentBinding.flickKeyboardView).setOnKeyEditListener(this);
                                                                                                                                                                TextInputEditText textInputEditText2 = currentBinding.keyboardNameEditText;
                                                                                                                                                                // Every change to the name field goes through a
                                                                                                                                                                // DispatchingTextWatcher bound to this fragment.
                                                                                                                                                                textInputEditText2.addTextChangedListener(new DispatchingTextWatcher(this, (byte) 12));
                                                                                                                                                                ((SwitchMaterial) currentBinding.optionSwitch3).setOnCheckedChangeListener(new KeyboardEditorCheckListener(this, (byte) 3));
                                                                                                                                                                ((SwitchMaterial) currentBinding.optionSwitch0).setOnCheckedChangeListener(new KeyboardEditorCheckListener(this, (byte) 0));
                                                                                                                                                                ((SwitchMaterial) currentBinding.optionSwitch1).setOnCheckedChangeListener(new KeyboardEditorCheckListener(this, (byte) 1));
                                                                                                                                                                ((SwitchMaterial) currentBinding.optionSwitch2).setOnCheckedChangeListener(new KeyboardEditorCheckListener(this, (byte) 2));
                                                                                                                                                                ((MaterialButton) currentBinding.actionButton5).setOnClickListener(new EditorActionClickListener(this, (byte) 5));
                                                                                                                                                                ((MaterialButton) currentBinding.actionButton6).setOnClickListener(new EditorActionClickListener(this, (byte) 6));
                                                                                                                                                                // The listener classes are shared between many
                                                                                                                                                                // views; the instances differ only by the tag byte
                                                                                                                                                                // passed alongside this fragment, so that byte is
                                                                                                                                                                // what tells their click handling apart.
                                                                                                                                                                currentBinding.actionButton7.setOnClickListener(new EditorActionClickListener(this, (byte) 7));
                                                                                                                                                                ((MaterialButton) currentBinding.actionButton8).setOnClickListener(new EditorActionClickListener(this, (byte) 8));
                                                                                                                                                                // The two toggle groups use one listener class with
                                                                                                                                                                // tags 0 and 1, following the same tagging scheme as
                                                                                                                                                                // the button listeners.
                                                                                                                                                                currentBinding.toggleGroup0.addOnButtonCheckedListener(new KeyboardEditorSelectionListener(this, (byte) 0));
                                                                                                                                                                currentBinding.toggleGroup1.addOnButtonCheckedListener(new KeyboardEditorSelectionListener(this, (byte) 1));
                                                                                                                                                                MaterialButton materialButton22 = (MaterialButton) currentBinding.actionButton9;
                                                                                                                                                                materialButton22.setOnClickListener(new EditorActionClickListener(this, (byte) 9));
                                                                                                                                                                MaterialButton materialButton23 = (MaterialButton) currentBinding.actionButton10;
                                                                                                                                                                materialButton23.setOnClickListener(new EditorActionClickListener(this, (byte) 10));
                                                                                                                                                                MaterialButton materialButton24 = (MaterialButton) currentBinding.actionButton11;
                                                                                                                                                                materialButton24.setOnClickListener(new EditorActionClickListener(this, (byte) 11));
                                                                                                                                                                MaterialButton materialButton25 = (MaterialButton) currentBinding.actionButton12;
                                                                                                                                                                materialButton25.setOnClickListener(new EditorActionClickListener(this, (byte) 12));
                                                                                                                                                                MaterialButton materialButton26 = (MaterialButton) currentBinding.actionButton13;
                                                                                                                                                                materialButton26.setOnClickListener(new EditorActionClickListener(this, (byte) 13));
                                                                                                                                                                MaterialButton materialButton27 = (MaterialButton) currentBinding.actionButton14;
                                                                                                                                                                materialButton27.setOnClickListener(new EditorActionClickListener(this, (byte) 14));
                                                                                                                                                                MaterialButton materialButton28 = (MaterialButton) currentBinding.actionButton15;
                                                                                                                                                                materialButton28.setOnClickListener(new EditorActionClickListener(this, (byte) 15));
                                                                                                                                                                MaterialButton materialButton29 = (MaterialButton) currentBinding.actionButton16;
                                                                                                                                                                materialButton29.setOnClickListener(new EditorActionClickListener(this, (byte) 16));
                                                                                                                                                                MaterialButton materialButton30 = (MaterialButton) currentBinding.actionButton0;
                                                                                                                                                                materialButton30.setOnClickListener(new EditorActionClickListener(this, (byte) 0));
                                                                                                                                                                MaterialButton materialButton31 = (MaterialButton) currentBinding.actionButton1;
                                                                                                                                                                materialButton31.setOnClickListener(new EditorActionClickListener(this, (byte) 1));
                                                                                                                                                                MaterialButton materialButton32 = (MaterialButton) currentBinding.actionButton2;
                                                                                                                                                                materialButton32.setOnClickListener(new EditorActionClickListener(this, (byte) 2));
                                                                                                                                                                MaterialButton materialButton33 = (MaterialButton) currentBinding.actionButton3;
                                                                                                                                                                materialButton33.setOnClickListener(new EditorActionClickListener(this, (byte) 3));
                                                                                                                                                                MaterialButton materialButton34 = (MaterialButton) currentBinding.actionButton4;
                                                                                                                                                                materialButton34.setOnClickListener(new EditorActionClickListener(this, (byte) 4));
                                                                                                                                                                // initialize is called on the view lifecycle owner
                                                                                                                                                                // before its lifecycle is read for the coroutine
                                                                                                                                                                // scope on the next line.
                                                                                                                                                                LifecycleOwnerHolder viewLifecycleOwner = getViewLifecycleOwner();
                                                                                                                                                                viewLifecycleOwner.initialize();
                                                                                                                                                                // Launched in the view lifecycle's coroutine scope,
                                                                                                                                                                // so it is cancelled when this view is destroyed,
                                                                                                                                                                // and each onViewCreated starts a new one for the
                                                                                                                                                                // new view.
                                                                                                                                                                BuildersKt.launch(LifecycleKt.getCoroutineScope(viewLifecycleOwner.lifecycle), null, null, new KeyboardEditorSuspendLambda(this, null, (byte) 2), 3);
                                                                                                                                                                return;
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null: getResourceName turns the ID held in i into
        // its resource entry name, so the message points at the first view missing from the
        // layout.
        ErrorReporter.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void onBegin(CycleState identity) {
        // The three placement callbacks onBegin, onEnd and onUpdate differ only in the
        // EditOperation they pass: PointerMove here, then Drop and Tap; all of the placement logic
        // sits in placeItem.
        getEditorViewModel().placeItem(identity, EditOperation.PointerMove);
    }

    @Override
    public void onCode(int code) {
        // Column deletion: the code is captured in a DeleteLineAction with tag 1, while onIndex
        // uses tag 0 for rows. For COLUMN, confirmDeletion always shows its dialog, because only
        // BUTTON deletions can skip it.
        DeleteLineAction action = new DeleteLineAction(code, this, (byte) 1);
        confirmDeletion(PlacementType.COLUMN, action);
    }

    @Override
    public void onEnd(CycleState identity) {
        // Same forwarding as onBegin, with Drop as the operation.
        getEditorViewModel().placeItem(identity, EditOperation.Drop);
    }

    @Override
    public void onIndex(int index) {
        // Row deletion: the index is captured in a DeleteLineAction with tag 0 and routed through
        // confirmDeletion with ROW, which always asks before running anything.
        DeleteLineAction action = new DeleteLineAction(index, this, (byte) 0);
        confirmDeletion(PlacementType.ROW, action);
    }

    @Override
    public void onLabel(String keyId) {
        // keyId.getClass() throws NullPointerException for a null id before any state is read.
        keyId.getClass();
        Logger2 logger = EmptyCache.defaultValue;
        "onKeySelected: keyId = ".concat(keyId);
        Object[] objArr = new Object[0];
        logger.getClass();
        Logger2.log(objArr);
        FlexibleLayoutEditor editorViewModel = getEditorViewModel();
        MutableStateFlow mutableStateFlow = editorViewModel.stateFlow;
        EditorUiState editorUiState = (EditorUiState) mutableStateFlow.getValue();
        // Key taps only act in DefaultState; in any other editor mode this handler does nothing at
        // all.
        boolean zAreEqual = ObjectEquality.areEqual(editorUiState.editorMode, DefaultState.INSTANCE);
        boolean z = false;
        if (zAreEqual) {
            // Linear search for the first item that itemMatchesId accepts for keyId; next stays
            // null when the list holds no match.
            Iterator<KeyboardLayoutItem> it = editorUiState.layout.getItems().iterator();
            KeyboardLayoutItem next;
            while (true) {
                if (!it.hasNext()) {
                    next = null;
                    break;
                } else {
                    next = it.next();
                    if (FlexibleLayoutEditor.itemMatchesId(next, keyId)) {
                        break;
                    }
                }
            }
            KeyboardLayoutItem keyboardLayoutItem = next;
            // A spacer, or an id with no matching item (null fails instanceof as well), is only
            // selected, with the raw keyId passed to selectItem.
            if (!(keyboardLayoutItem instanceof KeyItem)) {
                editorViewModel.selectItem(keyId);
                return;
            }
            // The already-selected test uses the state captured before selectItem runs, so it
            // reflects the selection as it stood when the tap arrived. Example: tapping key A
            // while nothing is selected only selects A; tapping A again while A is selected opens
            // the key editor.
            String str = editorUiState.selectedItemId;
            if (str != null && FlexibleLayoutEditor.itemMatchesId(keyboardLayoutItem, str)) {
                z = true;
            }
            // Selection happens on every key tap, including the second tap that goes on to open
            // the editor.
            editorViewModel.selectItem(keyId);
            if (!z) {
                return;
            }
            // The id written into the state is the matched item's own getId.
            String id = ((KeyItem) keyboardLayoutItem).getId();
            while (true) {
                Object value = mutableStateFlow.getValue();
                // Compare-and-set loop that writes the key's id into the state and navigates only
                // after the write has succeeded, so the key editor screen opens with that id
                // already in place.
                if (mutableStateFlow.compareAndSet(value, EditorUiState.copy((EditorUiState) value, null, null, null, false, id, false, false, false, false, null, null, null, null, null, null, null, null, null, null, false, 2097119))) {
                    FragmentKt.findNavController(this).navigate(R.id.action_keyboardEditorFragment_to_keyEditorFragment, null, null);
                    return;
                }
            }
        }
    }

    @Override
    public void onName(String slotId) {
        // slotId.getClass() throws NullPointerException for a null slot id before anything runs.
        slotId.getClass();
        Logger2 logger = EmptyCache.defaultValue;
        "onDeletedKeySlotSelected: slotId = ".concat(slotId);
        Object[] objArr = new Object[0];
        logger.getClass();
        Logger2.log(objArr);
        MutableStateFlow mutableStateFlow = getEditorViewModel().stateFlow;
        EditorUiState editorUiState = (EditorUiState) mutableStateFlow.getValue();
        PlacementState editorMode = editorUiState.editorMode;
        KeyboardLayout c2 = editorUiState.layout;
        // Like key taps, restoring a deleted slot only happens in DefaultState; in other modes the
        // call is ignored.
        if (!ObjectEquality.areEqual(editorMode, DefaultState.INSTANCE)) {
            return;
        }
        Iterator<KeyboardLayoutItem> it = c2.getItems().iterator();
        KeyboardLayoutItem next;
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            KeyboardLayoutItem keyboardLayoutItem = next;
            // Only a SpacerItem with exactly this id that isDeletedKeySlot accepts qualifies; when
            // no item passes all three tests, next ends as null and the method returns without a
            // change.
            if ((keyboardLayoutItem instanceof SpacerItem) && ObjectEquality.areEqual(keyboardLayoutItem.getId(), slotId) && KeyModelsKt.isDeletedKeySlot((SpacerItem) keyboardLayoutItem)) {
                break;
            }
        }
        SpacerItem spacerItem = (SpacerItem) next;
        if (spacerItem == null) {
            return;
        }
        GridPlacement placement = spacerItem.getPlacement();
        // The new id is key_ followed by a random UUID, so restoring several slots produces
        // distinct ids; the same string is used as the item id and inside its KeyData.
        String str = "key_" + UUID.randomUUID();
        // The KeyData values come from the spacer's placement in half units: positions are halved
        // rounding down and spans halved rounding up. Example: rowUnits 5 and rowSpanUnits 3 give
        // 2 and 2; rowUnits 4 and rowSpanUnits 1 give 2 and 1. The new key keeps the spacer's full
        // placement.
        KeyItem keyItem = new KeyItem(str, new KeyData("", placement.getRowUnits() / 2, placement.getColumnUnits() / 2, false, null, null, (placement.getRowSpanUnits() + 1) / 2, (placement.getColumnSpanUnits() + 1) / 2, null, null, false, false, str, KeyType.NORMAL, null, null, null, 118576, null), placement);
        Iterable<KeyboardLayoutItem> items = c2.getItems();
        ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(items, 10));
        // Every item is copied across in order and only those with the spacer's id are swapped for
        // the new key, so the key takes the spacer's position in the list.
        for (KeyboardLayoutItem keyboardLayoutItem3 : items) {
            if (ObjectEquality.areEqual(keyboardLayoutItem3.getId(), spacerItem.getId())) {
                keyboardLayoutItem3 = keyItem;
            }
            arrayList.add(keyboardLayoutItem3);
        }
        // The rebuilt layout from copyWithItems and the new key's id go into one state copy, so
        // observers never see the layout without the id.
        mutableStateFlow.setValue(EditorUiState.copy(editorUiState, null, null, KeyModelsKt.copyWithItems(c2, arrayList), false, null, false, false, false, false, null, null, null, null, null, null, null, keyItem.getId(), null, null, false, 1966075));
    }

    @Override
    public void onPair(String fromId, String toId) {
        Object[] objArr = new Object[0];
        Logger2 logger = EmptyCache.defaultValue;
        logger.getClass();
        Logger2.log(objArr);
        MutableStateFlow mutableStateFlow = getEditorViewModel().stateFlow;
        while (true) {
            Object value = mutableStateFlow.getValue();
            EditorUiState editorUiState = (EditorUiState) value;
            KeyboardLayout c2 = editorUiState.layout;
            // Equal ids leave the layout as it is; flexible layouts use swapKeyPlacements, and all
            // other layouts use the grid variant that also keeps the key data in step with the
            // swapped placements.
            KeyboardLayout keyboardLayoutSwapKeyPlacements = fromId.equals(toId) ? c2 : KeyModelsKt.usesFlexiblePlacement(c2) ? KeyModelsKt.swapKeyPlacements(c2, fromId, toId) : KeyModelsKt.swapGridKeyPlacementsKeepingKeyDataInSync(c2, fromId, toId);
            // A reference comparison: the state is copied only when the swap produced a different
            // layout object; otherwise the same state is written back unchanged. Example: fromId
            // equal to toId keeps c2, so no copy is made.
            if (keyboardLayoutSwapKeyPlacements != c2) {
                editorUiState = EditorUiState.copy(editorUiState, null, null, keyboardLayoutSwapKeyPlacements, false, null, false, false, false, false, null, null, null, null, null, null, null, null, null, null, false, 2097147);
            }
            // On conflict the loop reads the fresh state and recomputes the swap from it, so the
            // swap always applies to the latest layout and never to a stale one.
            if (mutableStateFlow.compareAndSet(value, editorUiState)) {
                return;
            }
        }
    }

    /** The menu's Save: stores the layout and says so. */
    public final void saveLayout() {
        // The callback can run after this fragment has lost its context, so the toast is shown
        // only while getContext returns non-null, which guards the requireContext call inside it.
        getEditorViewModel().saveLayout(() -> {
            if (getContext() != null) {
                android.widget.Toast.makeText(requireContext(), R.string.saved, android.widget.Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 最後に保存したスナップショットから変更がある場合は破棄の確認ダイアログを表示し、
     * それ以外は`clearEditorState`でエディタを閉じます。
     */
    public final void confirmExit() {
        FlexibleLayoutEditor editorViewModel = getEditorViewModel();
        // Without a snapshot there is nothing to compare against, so the editor closes directly
        // through clearEditorState.
        EditorSnapshot savedSnapshot = editorViewModel.stateStore;
        if (savedSnapshot != null) {
            EditorUiState editorUiState = (EditorUiState) editorViewModel.stateFlow.getValue();
            // A state that is still loading never counts as unsaved, so leaving during a load
            // never prompts. Otherwise the current state is turned into a snapshot and compared by
            // equals with the saved one; any difference, such as an edited name, raises the
            // dialog.
            if (!editorUiState.isLoading && !CommonUtils2.toSnapshot(editorUiState).equals(savedSnapshot)) {
                MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(requireContext(), 0);
                alertDialogBuilder.setTitle(R.string.editor_unsaved_changes_title);
                alertDialogBuilder.setMessage(R.string.editor_unsaved_changes_message);
                // Discarding goes through a DialogClickListener with tag 7; continue editing has
                // no listener, so that button only dismisses the dialog and the editor stays open.
                alertDialogBuilder.setPositiveButton(R.string.editor_discard_changes, new DialogClickListener(this, (byte) 7)).setNegativeButton(R.string.editor_continue_editing, null)
                        .show();
                return;
            }
        }
        // Reached when there is no snapshot, when loading is still under way, or when the state
        // equals the snapshot.
        clearEditorState();
    }

    /**
     * 削除の確認ダイアログを表示します。ボタン削除で警告が非表示の場合は確認せずに実行します。
     */
    public final void confirmDeletion(PlacementType placementType, Function0 action) {
        final FlexibleLayoutEditor editorViewModel = getEditorViewModel();
        // Only BUTTON deletions can skip the dialog, and only while isRestoring is true; ROW and
        // COLUMN deletions always show the dialog regardless of that flag.
        if (placementType != PlacementType.BUTTON || !editorViewModel.isRestoring) {
            Context contextRequireContext = requireContext();
            // A PlacementSelectListener with tag 3 is handed to the dialog's confirm handler
            // together with the action.
            final PlacementSelectListener placementSelectListener = new PlacementSelectListener(this, (byte) 3);
            // Dispatch by ordinal: 0 gets the row strings, 1 the column strings and 2 the button
            // strings; any other ordinal raises through raiseNoWhenBranch and returns, so a new
            // PlacementType constant needs its own branch here.
            int ordinal = placementType.ordinal();
            DeleteDialogSpec dialogSpec;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        ErrorReporter.raiseNoWhenBranch();
                        return;
                    }
                    // Only the button spec passes true for showOptOut, so only button deletions
                    // offer the checkbox.
                    dialogSpec = new DeleteDialogSpec(R.string.editor_delete_button_confirmation_title,
                            R.string.editor_delete_button_confirmation_message, true);
                } else {
                    dialogSpec = new DeleteDialogSpec(R.string.editor_delete_column_confirmation_title,
                            R.string.editor_delete_column_confirmation_message, false);
                }
            } else {
                dialogSpec = new DeleteDialogSpec(R.string.editor_delete_row_confirmation_title,
                        R.string.editor_delete_row_confirmation_message, false);
            }
            MaterialCheckBox optOutCheckBox = null;
            if (dialogSpec.showOptOut) {
                // The opt-out checkbox is created only for specs that ask for it; for rows and
                // columns optOutCheckBox stays null.
                MaterialCheckBox checkBox = new MaterialCheckBox(contextRequireContext, null);
                // The fixed tag lets the checkbox be told apart by its tag string.
                checkBox.setTag("keyboard-editor-button-deletion-warning-opt-out");
                checkBox.setText(contextRequireContext.getString(R.string.editor_hide_button_delete_warning_during_editing));
                // 24 and 8 are dp values converted to pixels with the display density and
                // truncated by the int cast: at density 2.75 that gives 66 and 22 pixels, used as
                // horizontal and vertical padding.
                int i = (int) (24.0F * contextRequireContext.getResources().getDisplayMetrics().density);
                int i2 = (int) (8.0F * contextRequireContext.getResources().getDisplayMetrics().density);
                checkBox.setPadding(i, i2, i, i2);
                optOutCheckBox = checkBox;
            }
            MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(contextRequireContext, 0);
            alertDialogBuilder.setTitle(dialogSpec.titleRes);
            alertDialogBuilder.setMessage(dialogSpec.messageRes);
            // The confirm button hands the checkbox (null without an opt-out), the listener and
            // the action to a DialogClickHandler with tag 5; cancel has no listener, so it only
            // closes the dialog and the action never runs.
            MaterialAlertDialogBuilder alertDialogBuilderNegativeButton = alertDialogBuilder.setPositiveButton(R.string.editor_confirm_delete, new DialogClickHandler(optOutCheckBox, placementSelectListener, action, (byte) 5)).setNegativeButton(R.string.editor_cancel_delete, null);
            if (optOutCheckBox != null) {
                // The checkbox becomes the dialog's custom view only when it exists, so row and
                // column dialogs show just the title and message.
                alertDialogBuilderNegativeButton.setView(optOutCheckBox);
            }
            alertDialogBuilderNegativeButton.show();
            return;
        }
        // Reached only for a BUTTON deletion while isRestoring is true: the action runs at once
        // with no dialog.
        action.invoke();
    }

    /**
     * Asks which row or which column to delete, listing them from 1, and hands the picked index to
     * listener. A button deletion acts on the selected item, and does nothing when none is
     * selected.
     */
    public final void showTargetPicker(PlacementType placementType, final Function1 listener) {
        // The listener receives the selected id as a String for buttons and an Integer index for
        // rows and columns, so any listener passed here must accept the argument type that its
        // placement type produces.
        EditorUiState state = (EditorUiState) getEditorViewModel().stateFlow.getValue();
        if (placementType == PlacementType.BUTTON) {
            // With no selected item the button case returns without invoking the listener at all.
            if (state.selectedItemId != null) {
                listener.invoke(state.selectedItemId);
            }
            return;
        }
        KeyboardLayout layout = state.layout;
        boolean flexible = KeyModelsKt.usesFlexiblePlacement(layout);
        boolean row = placementType == PlacementType.ROW;
        // Flexible layouts count half units rounding up: 7 row units give (7+1)/2 = 4 choices and
        // 8 units also give 4; grid layouts use getRowCount or getColumnCount directly.
        int count = row ? (flexible ? (layout.getRowUnitCount() + 1) / 2 : layout.getRowCount())
                : (flexible ? (layout.getColumnUnitCount() + 1) / 2 : layout.getColumnCount());
        String[] names = new String[count];
        for (int index = 0; index < count; index++) {
            // Labels start at 1 for display while the dialog's which index starts at 0: picking
            // the entry labelled 3 invokes the listener with 2.
            names[index] = String.valueOf(index + 1);
        }
        // The picker reuses the row and column delete-confirmation titles, and its cancel button
        // has no listener, so cancelling never invokes the listener.
        new MaterialAlertDialogBuilder(requireContext(), 0)
                .setTitle(row ? R.string.editor_delete_row_confirmation_title : R.string.editor_delete_column_confirmation_title)
                .setItems(names, (dialog, which) -> listener.invoke(which))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public final void clearEditorState() {
        // Navigates up first and then resets the view model. Clearing cachedStoreKey means that
        // the next onViewCreated for a stored layout id no longer matches and loads afresh, and a
        // null stateStore makes confirmExit leave without asking.
        FragmentKt.findNavController(this).navigateUp();
        FlexibleLayoutEditor editorViewModel = getEditorViewModel();
        editorViewModel.cachedStoreKey = null;
        editorViewModel.stateStore = null;
        editorViewModel.isRestoring = false;
        // A new default EditorUiState replaces the whole state, so nothing from the edited layout
        // carries over into the next editing session.
        editorViewModel.stateFlow.setValue(new EditorUiState());
    }

    @Override
    public void onText(String spacerId) {
        // spacerId.getClass() throws NullPointerException for a null id before anything runs.
        spacerId.getClass();
        Logger2 logger = EmptyCache.defaultValue;
        "onSpacerSelected: spacerId = ".concat(spacerId);
        Object[] objArr = new Object[0];
        logger.getClass();
        Logger2.log(objArr);
        FlexibleLayoutEditor editor = getEditorViewModel();
        // Spacer taps only select, and only in DefaultState; there is no second-tap navigation as
        // there is for keys.
        if (ObjectEquality.areEqual(((EditorUiState) editor.stateFlow.getValue()).editorMode, DefaultState.INSTANCE)) {
            editor.selectItem(spacerId);
        }
    }

    /** The key that the current touch started on; a drag ends on another key. */
    public String dragStartKeyId;

    @Override
    public void onKeyTouched(EditableFlickKeyView key) {
        // Only the first touched key of a gesture is stored; later touches in the same gesture
        // leave it in place, so a drag remembers where it started.
        if (dragStartKeyId == null) {
            dragStartKeyId = key.keyId;
        }
    }

    /** Lifting on the key that the touch started on selects it; on another key the two swap. */
    @Override
    public void onKeyReleased(EditableFlickKeyView key) {
        String fromId = dragStartKeyId;
        // The start key is cleared before dispatching, so the next gesture always begins from
        // null, whatever onLabel or onPair then do. Example: touch A and release on B calls
        // onPair(A, B); touch A and release on A calls onLabel(A).
        dragStartKeyId = null;
        // A release with no recorded start is handled like a tap on the released key.
        if (fromId == null || fromId.equals(key.keyId)) {
            onLabel(key.keyId);
        } else {
            onPair(fromId, key.keyId);
        }
    }

    @Override
    public void onUpdate(final CycleState identity) {
        // Same forwarding as onBegin, with Tap as the operation.
        getEditorViewModel().placeItem(identity, EditOperation.Tap);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked null test avoids locking once the manager exists,
        // and the second test inside the lock stops two threads from both creating a manager.
        if (this.componentManager == null) {
            Object obj = this.componentLock;
            synchronized (obj) {
                try {
                    if (this.componentManager == null) {
                        this.componentManager = new FragmentComponentManager(this);
                    }
                } catch (Throwable th) {
                    throw th;
                }
            }
        }
        // Every call returns the component of the single manager created above.
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes this fragment and the superclass default factory to HiltUtils, which returns the
        // factory used for view models created without an explicit one.
        return HiltUtils.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        // Creates the wrapper at most once per fragment instance; contextReady is read from
        // isGetContextFixDisabled at that moment, and getContext then uses it to decide whether to
        // return null when there is no base context.
        if (this.contextWrapper == null) {
            this.contextWrapper = new InflaterContextWrapper(super.getContext(), this);
            this.contextReady = HiltUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * volatile so that a thread seeing a non-null manager outside the lock also sees it fully
     * constructed.
     */
    public volatile FragmentComponentManager componentManager;
    public InflaterContextWrapper contextWrapper;
    /**
     * The lock that generatedComponent holds while creating componentManager.
     */
    public final Object componentLock = new Object();
    /**
     * Set once in initContextWrapper; while false, getContext returns null whenever the base
     * context is null.
     */
    public boolean contextReady = false;
    /**
     * Set by whichever onAttach overload runs first, so the component lookup happens only once per
     * fragment.
     */
    public boolean injectionDone = false;
}
