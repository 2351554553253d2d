/*
 * Edits one key of a custom keyboard and keeps each kind of key's values in separate fields, so
 * switching the type or flick chips shows other values without losing those already entered.
 * onViewCreated wires the chips, dropdowns, text fields and the 3x3 flick grid, then starts
 * runEditorTask, which reads the stored keyboards and hands over to the selected-key loader to
 * fill those fields. Chip changes go through clearFlickTargets and then updatePreview or
 * renderNormalKeyEditor, which redraw the grid and finish in refreshEditorState, which decides
 * what is visible. Static helpers convert between the flat per-cell item lists the grid edits and
 * nested first-to-second direction maps.
 */
package com.obvino.markdownhelperkeyboard.custom_keyboard.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.ViewModelLazy;

import com.emysti.edou.R;
import com.obvino.custom_keyboard.data.BuiltInKeyIcon;
import com.obvino.custom_keyboard.data.CircularFlickDirection;
import com.obvino.custom_keyboard.data.FlickAction;
import com.obvino.custom_keyboard.data.FlickDirection;
import com.obvino.custom_keyboard.data.KeyAction;
import com.obvino.custom_keyboard.data.KeyActionMapper;
import com.obvino.custom_keyboard.data.KeyData;
import com.obvino.custom_keyboard.data.KeyIconBuiltInDrawable;
import com.obvino.custom_keyboard.data.KeyIconRef;
import com.obvino.custom_keyboard.data.KeyIconType;
import com.obvino.custom_keyboard.data.KeyTextInputBehavior;
import com.obvino.custom_keyboard.data.SpecialKeyColorStyle;
import com.obvino.custom_keyboard.data.TfbiFlickNode;
import com.obvino.custom_keyboard.view.TfbiFlickDirection;
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CircularFlickSlotActionMapper;
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout;
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.FlickDirectionMapper;
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.TwoStepMappingItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import unnamed.ActionResult;
import unnamed.ButtonActionMode;
import unnamed.CircularFlickMappingItem;
import unnamed.ConverterHolder;
import unnamed.EditorUiState;
import unnamed.FlexibleLayoutEditor;
import unnamed.FlickEntry;
import unnamed.FlickGestureState;
import unnamed.FlickLongPressMappingItem;
import unnamed.GridCell;
import unnamed.HiltFragmentBase3;
import unnamed.KeyActionUtilsKt;
import unnamed.KeyEditorBinding;
import unnamed.KeyEditorClickListener;
import unnamed.KeyEditorContinuation;
import unnamed.KeyEditorFlickAction;
import unnamed.KeyEditorItemClickListener;
import unnamed.KeyEditorSelectedKeyLoader;
import unnamed.KeyEditorTextWatcher;
import unnamed.KeyIconListAdapter;
import unnamed.KeyboardChoice;
import unnamed.LazyHolder;
import unnamed.LazyValueInvoker;
import unnamed.LongPressFlick;
import unnamed.OptionEntry;
import unnamed.OwnerSupplier;
import unnamed.Petal;
import unnamed.PreferenceStore;
import unnamed.SpecialFlick;
import unnamed.SpecialFlickMappingItem;
import unnamed.TwoStepFlick;
import unnamed.ViewModelLazyFactory;

/** Edits one key of a custom keyboard layout (fragment_key_editor): its type, label, actions and flicks. */
public final class KeyEditorFragment extends HiltFragmentBase3 {

    /**
     * Source of the stored custom keyboards; runEditorTask calls its loadLayouts before any key is
     * loaded.
     */
    public ConverterHolder converterHolder;
    public PreferenceStore preferenceStore;
    /**
     * Bound in onViewCreated and nulled in onDestroyView; most methods read it without a check, so
     * they must run only while the view exists.
     */
    public KeyEditorBinding binding;
    /** The key type picked in the type spinner: 0 a normal key, any other a special key. */
    public int selectedTypePosition;

    /** The layout editor of the keyboard editor screen, shared through the activity. */
    public final Lazy<FlexibleLayoutEditor> viewModelLazy;
    /** The key as it was loaded; null until the loader found it. */
    public KeyData editingKey;
    public boolean keyChangesSaved;

    // Span of the key: cells in a grid layout, grid units in a flexible one.
    public boolean isFlexibleMode;
    /**
     * Current and largest span in whole grid cells; updateSpanViews shows the current pair when
     * isFlexibleMode is false.
     */
    public int rowSpan = 1;
    public int columnSpan = 1;
    public int maxRowSpan = 1;
    public int maxColumnSpan = 1;
    /**
     * The same span in grid units, shown instead of the cell counts when isFlexibleMode is true.
     */
    public int rowSpanUnits = 1;
    public int columnSpanUnits = 1;
    public int maxRowSpanUnits = 1;
    public int maxColumnSpanUnits = 1;

    // Action choices of the dropdowns, filled by prepareInitialData.
    public ArrayList<OptionEntry> keyActionOptions;
    /**
     * Holds the same entries as keyActionOptions in a separate list, which backs the special
     * action dropdown's adapter.
     */
    public ArrayList<OptionEntry> specialFlickActionOptions;
    /**
     * The display actions plus the keyboard-switch entry; findActionItem searches it to turn a
     * stored action back into its label and icon.
     */
    public ArrayList<ActionResult> specialFlickDisplayActions;
    /** The other custom keyboards, as switch targets. */
    public List<KeyboardChoice> keyboardChoices = new ArrayList<>();
    /** Every stored custom keyboard, read by runEditorTask. */
    public List<CustomKeyboardLayout> keyboardLayouts = new ArrayList<>();
    /**
     * Set by selectCustomKeyboard only for an enabled choice; null when the picked id cannot be
     * selected.
     */
    public String selectedKeyboardId;
    public String doubleTapKeyboardId;

    // Special flick key: one action per direction.
    public final List<FlickDirection> specialFlickDirections = FlickDirectionMapper.INSTANCE.getAllowedDirections();
    // One entry a direction with no action, as the loader gives a special flick key, so that a key switched to
    // that type keeps the actions picked for its cells (a pick only replaces an existing entry).
    public List<SpecialFlickMappingItem> mSpecialFlickMappingItemList = new ArrayList<>();
    {
        // Instance initializer: runs before the constructor body, so every allowed direction has a
        // mapping from the start, in the mapper's order.
        for (FlickDirection direction : specialFlickDirections) mSpecialFlickMappingItemList.add(new SpecialFlickMappingItem(null, direction));
    }
    /**
     * Rebuilt by renderSpecialFlickActions with one entry per mapping; onFlickEntriesChanged
     * copies the entries' actions back into the mappings.
     */
    public ArrayList<FlickEntry> flickEntries = new ArrayList<>();

    // Petal flick key: the text of each direction for normal, toggle and long-press input.
    public ButtonActionMode buttonActionMode = ButtonActionMode.NORMAL;
    /**
     * The output mode chip changes this only for the normal and toggle modes; picking long-press
     * keeps its previous value.
     */
    public KeyTextInputBehavior textInputBehavior = KeyTextInputBehavior.NORMAL;
    /**
     * Three parallel lists, one per output mode; getPetalEntries picks the one the grid draws and
     * the output field edits.
     */
    public ArrayList<FlickEntry> petalEntries = new ArrayList<>();
    public ArrayList<FlickEntry> toggleFlickMappingItems = new ArrayList<>();
    public ArrayList<FlickEntry> longPressFlickMappingItems = new ArrayList<>();

    // Two-step and flick-long-press keys.
    public List<TwoStepMappingItem> twoStepMappingItems = newTwoStepMap();
    /**
     * Used instead of twoStepMappingItems in long-press mode, as getTwoStepMappings picks; both
     * start with every direction pair and no output.
     */
    public List<TwoStepMappingItem> twoStepLongPressMap = newTwoStepMap();
    // One empty entry a direction, as the loader gives a flick-long-press key, so that a key switched to
    // that type keeps what is typed into its cells (the text watcher only replaces existing entries).
    public ArrayList<FlickLongPressMappingItem> flickLongPressMappingItems = toFlickItems(java.util.Collections.emptyMap());
    /**
     * Drawn and edited in long-press mode; flickLongPressMappingItems is used in the other modes.
     */
    public ArrayList<FlickLongPressMappingItem> flickLongPressSecondaryMappingItems = toFlickItems(java.util.Collections.emptyMap());

    // Circular key: pages of slots, and the page being edited.
    public List<List<CircularFlickMappingItem>> mCircularFlickMappingItemList = new ArrayList<>();
    /**
     * Zero-based index into mCircularFlickMappingItemList; renderCircularFlickSlots draws nothing
     * when it is past the end.
     */
    public int selectedCircularPageIndex;

    // Hierarchical key.
    public TfbiFlickNode.StatefulKey editedHierarchicalKey;
    public boolean isHierarchicalLoaded;

    /** The flick target whose output the output field edits. */
    public FlickGestureState selectedFlick;
    /** Set while the fragment writes the output field itself, so its watcher ignores the change. */
    public boolean ignoreChanges;

    // Icon of a special key.
    public KeyIconRef selectedIconRef;
    public KeyIconRef originalIconRef;
    /** User icon files picked during this edit and no longer wanted; deleted when the key is saved. */
    public final ArrayList<String> imagesToBeDeleted = new ArrayList<>();
    /**
     * GetContent hands onImagePicked the picked content Uri, or null when the picker is dismissed;
     * launchers have to be registered before the fragment is created, which a field initializer
     * ensures.
     */
    public final ActivityResultLauncher<String> imagePickerLauncher =
            registerForActivityResult(new ActivityResultContracts.GetContent(), this::onImagePicked);
    // The key is saved whether or not the permission is granted.
    public final ActivityResultLauncher<String> recordAudioPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> { });

    /**
     * ViewModelLazy gets the view model class and then producers of the store, the factory and the
     * creation extras, all backed by one holder; the view model is created on the first getValue,
     * in getLayoutEditorViewModel.
     */
    public KeyEditorFragment() {
        super((byte) 6);
        LazyHolder holder = new LazyHolder(new OwnerSupplier(this, (byte) 20));
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(FlexibleLayoutEditor.class),
                new LazyValueInvoker(holder, (byte) 2), new ViewModelLazyFactory(this, holder, (byte) 10),
                new LazyValueInvoker(holder, (byte) 3));
    }

    public final FlexibleLayoutEditor getLayoutEditorViewModel() {
        return viewModelLazy.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound before any listener below is set, since the handlers read the binding.
        binding = KeyEditorBinding.bind(view);
        // Each button's index in this array is the kind code given to its KeyEditorClickListener,
        // so reordering the array changes which handler a button runs.
        int[] buttons = {R.id.button_row_span_plus, R.id.button_row_span_minus, R.id.button_circular_page_add,
                R.id.button_circular_page_copy, R.id.button_circular_page_remove, R.id.button_save_key,
                R.id.button_icon_builtin, R.id.button_icon_image, R.id.button_icon_clear,
                R.id.button_column_span_plus, R.id.button_column_span_minus};
        for (int code = 0; code < buttons.length; code++) {
            view.findViewById(buttons[code]).setOnClickListener(new KeyEditorClickListener(this, (byte) code));
        }
        // The byte selects which item handler the listener runs; each dropdown gets its own kind.
        binding.actionDropdown.setOnItemClickListener(new KeyEditorItemClickListener(this, (byte) 0));
        binding.keyboardDropdown.setOnItemClickListener(new KeyEditorItemClickListener(this, (byte) 1));
        binding.specialActionDropdown.setOnItemClickListener(new KeyEditorItemClickListener(this, (byte) 2));
        binding.doubleTapKeyboardInput.setOnItemClickListener(new KeyEditorItemClickListener(this, (byte) 3));
        // A double-tap pick only shows or hides the double-tap keyboard dropdown; the grid is not
        // redrawn.
        binding.doubleTapActionInput.setOnItemClickListener((parent, v, position, id) -> updateDoubleTapViews());
        binding.outputInput.addTextChangedListener(new KeyEditorTextWatcher(this, (byte) 0));
        binding.editTextKeyLabel.addTextChangedListener(new KeyEditorTextWatcher(this, (byte) 1));
        // The action dropdown's change handler (a pick shows or hides the keyboard dropdown);
        // KeyEditorItemClickListener kind 0 only calls it itself for the text it sets.
        binding.actionDropdown.addTextChangedListener(new KeyEditorTextWatcher(this, (byte) 2));
        // The special chip sets type position 1, any other state 0; targets are cleared before the
        // redraw so no cell stays selected in the other type's grid.
        binding.chipKeyType.setOnCheckedStateChangeListener((group, ids) -> {
            setSpecialKeyMode(group.getCheckedChipId() == R.id.chip_special);
            clearFlickTargets();
            updatePreview();
        });
        binding.specialActionChipGroup.setOnCheckedStateChangeListener((group, ids) -> {
            clearFlickTargets();
            updatePreview();
        });
        binding.chipFlickType.setOnCheckedStateChangeListener((group, ids) -> {
            clearFlickTargets();
            renderNormalKeyEditor();
        });
        binding.outputModeChipGroup.setOnCheckedStateChangeListener((group, ids) -> {
            int checked = group.getCheckedChipId();
            // Example: going from the toggle chip to the long-press chip sets the mode to
            // LONG_PRESS but leaves textInputBehavior at TOGGLE.
            buttonActionMode = checked == R.id.chip_toggle_output ? ButtonActionMode.TOGGLE
                    : checked == R.id.chip_long_press_output ? ButtonActionMode.LONG_PRESS : ButtonActionMode.NORMAL;
            if (buttonActionMode != ButtonActionMode.LONG_PRESS) {
                textInputBehavior = buttonActionMode == ButtonActionMode.TOGGLE
                        ? KeyTextInputBehavior.TOGGLE : KeyTextInputBehavior.NORMAL;
            }
            clearFlickTargets();
            updatePreview();
        });
        // One handler serves every grid tap; it receives the target picked under the finger.
        KeyEditorFlickAction selectTarget = new KeyEditorFlickAction(this, (byte) 2);
        // Returning true for every event keeps the gesture coming to this listener until
        // ACTION_UP; only the lift picks a cell.
        binding.flickGrid.setOnTouchListener((v, event) -> {
            if (event.getAction() != MotionEvent.ACTION_UP) return true;
            // Row is y*3/height and column x*3/width; with a height of 300, y 250 gives row 2, and
            // a lift exactly at y 300 gives 3, which Math.min clamps to 2.
            FlickGestureState target = targetAt(new GridCell(
                    Math.min(2, (int) (event.getY() * 3 / v.getHeight())), Math.min(2, (int) (event.getX() * 3 / v.getWidth()))));
            // A cell with no target for the current key and flick type leaves the selection
            // unchanged.
            if (target != null) {
                binding.flickGrid.bindTarget(target);
                selectTarget.invoke(target);
            }
            return true;
        });
        // Sets section visibility from selectedTypePosition before any key has been loaded.
        refreshEditorViews();
        // Launched in the view lifecycle's scope, so the load is cancelled when the view is
        // destroyed first.
        BuildersKt.launch(LifecycleKt.getCoroutineScope(getViewLifecycleOwner().getLifecycle()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> runEditorTask(continuation));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the destroyed views are not kept; refreshEditorViews returns early when it is
        // null.
        binding = null;
    }

    /** Reads the custom keyboards, then loads the selected key into the editor. */
    public final Object runEditorTask(Continuation continuation) {
        // Resumable state machine: label 0 starts and asks for the layouts, label 1 continues with
        // the layouts after that call suspended, and label 2 ends after the key loader resumes it.
        KeyEditorContinuation task;
        // A task object with the top bit of its label set is this same run being resumed: the bit
        // is cleared and the object reused; any other continuation is wrapped in a new task.
        if (continuation instanceof KeyEditorContinuation
                && (((KeyEditorContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            task = (KeyEditorContinuation) continuation;
            task.label -= Integer.MIN_VALUE;
        } else {
            task = new KeyEditorContinuation(this, (ContinuationImpl) continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object result = task.result;
        switch (task.label) {
            case 0:
                // throwOnFailure rethrows a failure carried in the resumed result, so a failed
                // step ends the task with that exception.
                ResultKt.throwOnFailure(result);
                task.label = 1;
                result = converterHolder.loadLayouts(task);
                // When loadLayouts suspends, the marker goes back to the caller and the task later
                // resumes at label 1 with the layouts as its result.
                if (result == suspended) return suspended;
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            case 2:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Both the direct path from label 0 and a resume at label 1 arrive here with the layout
        // list in result.
        keyboardLayouts = (List<CustomKeyboardLayout>) result;
        // The label is set before the call, so a loader that suspends resumes at case 2, which
        // only finishes.
        task.label = 2;
        result = new KeyEditorSelectedKeyLoader(this).load(task);
        return result == suspended ? suspended : Unit.INSTANCE;
    }

    /** Builds the action lists of the dropdowns and the keyboard choices (all keyboards but the edited one). */
    public final void prepareInitialData() {
        // Copied so the keyboard-switch entry can be appended without changing the list the mapper
        // returned.
        ArrayList<ActionResult> actions = new ArrayList<>(KeyActionMapper.INSTANCE.getDisplayActions(requireContext()));
        // The switch action with an empty keyboard id: updateSpecialActionViews tests only its
        // type, so picking it shows the keyboard dropdown where the target is chosen.
        actions.add(new ActionResult(new KeyAction.MoveToCustomKeyboard(""), "MoveToCustomKeyboard", null));
        specialFlickDisplayActions = actions;
        keyActionOptions = new ArrayList<>();
        for (ActionResult action : actions) keyActionOptions.add(new OptionEntry(action));
        specialFlickActionOptions = new ArrayList<>(keyActionOptions);
        // Null for a layout with no id; then no keyboard is left out of the choices.
        Long editedLayoutId = getLayoutEditorViewModel().stateFlow.getValue().layoutId;
        keyboardChoices = new ArrayList<>();
        for (CustomKeyboardLayout layout : keyboardLayouts) {
            if (editedLayoutId == null || layout.getLayoutId() != editedLayoutId) {
                // A keyboard whose stable id is blank is still listed but disabled; for example a
                // stable id of "  " gives enabled false.
                keyboardChoices.add(new KeyboardChoice(layout.getStableId(), layout.getName(), !layout.getStableId().trim().isEmpty()));
            }
        }
        // Tap and double-tap action dropdowns share one options list, each through its own
        // adapter.
        binding.actionDropdown.setAdapter(dropdownAdapter(keyActionOptions));
        binding.doubleTapActionInput.setAdapter(dropdownAdapter(keyActionOptions));
        binding.specialActionDropdown.setAdapter(dropdownAdapter(specialFlickActionOptions));
        binding.keyboardDropdown.setAdapter(dropdownAdapter(keyboardChoices));
        binding.doubleTapKeyboardInput.setAdapter(dropdownAdapter(keyboardChoices));
    }

    private ArrayAdapter dropdownAdapter(List items) {
        return new ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, items);
    }

    /** Adds the keyboard with this id when it is not a choice (the edited keyboard): listed, not selectable. */
    public final void loadCustomKeyboard(String stableId) {
        // Only the first layout with that stable id is added, always disabled; nothing is added
        // when no layout has it.
        for (CustomKeyboardLayout layout : keyboardLayouts) {
            if (layout.getStableId().equals(stableId)) {
                keyboardChoices.add(new KeyboardChoice(stableId, layout.getName(), false));
                return;
            }
        }
    }

    /** The ids of the keyboards that can be picked, in list order. */
    public final Set<String> availableKeyboardIds() {
        // LinkedHashSet drops repeated ids, keeping the first position; disabled choices are left
        // out.
        Set<String> ids = new LinkedHashSet<>();
        for (KeyboardChoice choice : keyboardChoices) {
            if (choice.enabled) ids.add(choice.id);
        }
        return ids;
    }

    public final ActionResult findActionItem(KeyAction action) {
        // Null when no display action matches the given action.
        return KeyActionUtilsKt.findFirstMatching(specialFlickDisplayActions, action);
    }

    /** The action the key had when it was loaded. */
    public final KeyAction currentKeyAction() {
        // The action from load time, not the dropdown's current pick; null before the loader has
        // set editingKey.
        return editingKey != null ? editingKey.getAction() : null;
    }

    public final ActionResult selectedActionItem() {
        // The dropdown holds only text, so the pick is found again by its label.
        return optionNamed(binding.actionDropdown.getText().toString());
    }

    public final ActionResult selectedDoubleTapActionItem() {
        return optionNamed(binding.doubleTapActionInput.getText().toString());
    }

    private ActionResult optionNamed(String label) {
        // Exact label match, first option wins, options without a result are skipped; null when
        // the text matches no label, such as empty text.
        for (OptionEntry option : keyActionOptions) {
            if (option.result != null && option.result.label.equals(label)) return option.result;
        }
        return null;
    }

    public final void onActionChanged() {
        // Keeps the keyboard dropdown's visibility and the grid in step with the picked tap
        // action.
        updateSpecialActionViews();
        updatePreview();
    }

    /** Shows the keyboard dropdown while the tap action switches keyboards. */
    public final void updateSpecialActionViews() {
        ActionResult selection = selectedActionItem();
        // Only the action type is tested, so the switch entry with an empty keyboard id also shows
        // the dropdown.
        boolean moves = selection != null && selection.action instanceof KeyAction.MoveToCustomKeyboard;
        binding.keyboardDropdown.setVisibility(moves ? View.VISIBLE : View.GONE);
    }

    public final void updateDoubleTapViews() {
        ActionResult selection = selectedDoubleTapActionItem();
        boolean moves = selection != null && selection.action instanceof KeyAction.MoveToCustomKeyboard;
        binding.doubleTapKeyboardInput.setVisibility(moves ? View.VISIBLE : View.GONE);
    }

    /** Selects the keyboard with this id as the target of the tap action, if it can be picked. */
    public final void selectCustomKeyboard(String stableId) {
        // Reset first, so an id that is missing or disabled leaves no earlier selection behind.
        selectedKeyboardId = null;
        String name = "";
        for (KeyboardChoice choice : keyboardChoices) {
            // Every choice is scanned: with repeated ids the last one's name is shown, and any
            // enabled one sets the id.
            if (choice.id.equals(stableId)) {
                name = choice.name;
                if (choice.enabled) selectedKeyboardId = choice.id;
            }
        }
        // filter false sets the text without filtering the list or opening it; an unknown id
        // leaves the field empty.
        binding.keyboardDropdown.setText(name, false);
    }

    public final void selectColorStyle(SpecialKeyColorStyle style) {
        // Only NORMAL has a chip here; any other style leaves no chip checked.
        if (style == SpecialKeyColorStyle.NORMAL) {
            binding.chipGroupSpecialKeyColorStyle.check(R.id.chip_special_key_color_style_normal);
        } else {
            binding.chipGroupSpecialKeyColorStyle.clearCheck();
        }
    }

    public final void setSpecialKeyMode(boolean special) {
        // Only 0 and 1 are written here; every reader tests against 0.
        selectedTypePosition = special ? 1 : 0;
        refreshEditorViews();
    }

    /** Shows the section of the picked key type and hides the other. */
    public final void refreshEditorViews() {
        // Guarded because the binding is null after onDestroyView.
        if (binding == null) return;
        boolean special = selectedTypePosition != 0;
        // Each section's visibility is changed only when the binding holds that view.
        if (binding.normalKeySection != null) binding.normalKeySection.setVisibility(special ? View.GONE : View.VISIBLE);
        if (binding.specialKeySection != null) binding.specialKeySection.setVisibility(special ? View.VISIBLE : View.GONE);
    }

    /** Brings the sections, dropdowns and grid in line with the chips and the edited values. */
    public final void refreshEditorState() {
        refreshEditorViews();
        // Example: a special key with the special flick chip shows the flick section and grid; a
        // special key with another chip shows the action container instead.
        boolean specialFlick = selectedTypePosition != 0
                && binding.specialActionChipGroup.getCheckedChipId() == R.id.chip_special_flick;
        binding.specialActionContainer.setVisibility(selectedTypePosition != 0 && !specialFlick ? View.VISIBLE : View.GONE);
        binding.specialFlickSection.setVisibility(specialFlick ? View.VISIBLE : View.GONE);
        int flickType = binding.chipFlickType.getCheckedChipId();
        boolean normal = selectedTypePosition == 0;
        // For a normal key, the three-stage chip shows only its own editor view and the circular
        // chip only the circular section.
        binding.tfbiFlickEditorView.setVisibility(normal && flickType == R.id.chip_three_stage_flick ? View.VISIBLE : View.GONE);
        binding.circularSection.setVisibility(normal && flickType == R.id.chip_circular_flick ? View.VISIBLE : View.GONE);
        // && binds tighter than ||: the grid shows for a special flick key, or for a normal key
        // with any other flick chip, including no chip checked.
        binding.flickGrid.setVisibility(specialFlick || normal && flickType != R.id.chip_three_stage_flick
                && flickType != R.id.chip_circular_flick ? View.VISIBLE : View.GONE);
        updateSpecialActionViews();
        updateDoubleTapViews();
        updateSpanViews();
        updateIconViews();
    }

    public final void commitChanges() {
        refreshEditorState();
    }

    /** Redraws the grid (or the circular page) from the edited values. */
    public final void updatePreview() {
        // Special keys always use the special flick drawing; refreshEditorState then hides the
        // grid when another special chip is checked.
        if (selectedTypePosition != 0) {
            renderSpecialFlickActions();
        } else {
            renderNormalKeyEditor();
        }
    }

    /** Fills the grid with the outputs of the picked flick type and mode. */
    public final void renderNormalKeyEditor() {
        // Cleared first so labels and icons of a previously drawn type do not remain in their
        // cells.
        binding.flickGrid.keyLabels.clear();
        binding.flickGrid.keyIcons.clear();
        int flickType = binding.chipFlickType.getCheckedChipId();
        if (flickType == R.id.chip_two_step_flick) {
            for (TwoStepMappingItem item : getTwoStepMappings()) {
                // Only pairs with the same first and second direction get a label at that
                // direction's cell; for example (LEFT, LEFT, "a") draws "a", while (LEFT, UP, "b")
                // draws nothing but stays in entries.
                if (item.getFirst() == item.getSecond()) binding.flickGrid.updateEntry(new TwoStepFlick(item.getFirst()), item.getOutput());
            }
            // entries gets a copy of every pair, drawn or not.
            binding.flickGrid.entries = new ArrayList(getTwoStepMappings());
        } else if (flickType == R.id.chip_flick_long_press) {
            // The long-press mode list is drawn in long-press mode, the other list otherwise.
            for (FlickLongPressMappingItem item : isLongPressMode() ? flickLongPressSecondaryMappingItems : flickLongPressMappingItems) {
                binding.flickGrid.updateEntry(new LongPressFlick(item.direction), item.output);
            }
        } else if (flickType == R.id.chip_circular_flick) {
            renderCircularPageTabs();
            renderCircularFlickSlots();
        } else if (flickType != R.id.chip_three_stage_flick) {
            // The list depends on the output mode; in toggle mode toggleFlickMappingItems is
            // drawn.
            for (FlickEntry entry : getPetalEntries()) {
                binding.flickGrid.updateEntry(new Petal(entry.direction), entry.output);
            }
            binding.flickGrid.entries = new ArrayList(getPetalEntries());
        }
        // Redrawn after all cells are set; refreshEditorState runs last so visibility follows the
        // chips.
        binding.flickGrid.invalidate();
        refreshEditorState();
    }

    /** Rebuilds the special flick entries from the mappings and shows each action's icon or label. */
    public final void renderSpecialFlickActions() {
        // A new list replaces the old one instead of clearing it, so the previous list object is
        // not modified.
        flickEntries = new ArrayList<>();
        binding.flickGrid.keyLabels.clear();
        binding.flickGrid.keyIcons.clear();
        for (SpecialFlickMappingItem item : mSpecialFlickMappingItemList) {
            // The label stays null when the mapping has no action or no display action matches it.
            ActionResult result = item.action != null ? findActionItem(item.action) : null;
            flickEntries.add(new FlickEntry(result != null ? result.label : null, item.direction, "", item.action));
            GridCell cell = (GridCell) binding.flickGrid.cellsByDirection.get(item.direction);
            // Mappings skipped here are still listed in flickEntries; only the drawing is skipped,
            // so DoNothing and unmatched actions leave their cell blank.
            if (cell == null || result == null || item.action == KeyAction.DoNothing.INSTANCE) continue;
            binding.flickGrid.keyIcons.put(cell, result.iconResId);
            // An icon takes the cell with an empty label; without an icon resource the label is
            // drawn.
            binding.flickGrid.keyLabels.put(cell, result.iconResId == null ? result.label : "");
        }
        binding.flickGrid.entries = new ArrayList(flickEntries);
        binding.flickGrid.invalidate();
        refreshEditorState();
    }

    /** Writes the actions of the special flick entries back to the mappings of the same direction. */
    public final void onFlickEntriesChanged() {
        List<SpecialFlickMappingItem> updated = new ArrayList<>();
        // Mapping order is kept; for each mapping the last entry with the same direction gives the
        // action, and mappings with no such entry keep their own.
        for (SpecialFlickMappingItem item : mSpecialFlickMappingItemList) {
            for (FlickEntry entry : flickEntries) {
                // withAction builds a new item, and a new list replaces the old one.
                if (entry.direction == item.direction) item = SpecialFlickMappingItem.withAction(item, entry.action);
            }
            updated.add(item);
        }
        mSpecialFlickMappingItemList = updated;
    }

    /** The tap direction's action is the key's action: the action dropdown follows it. */
    public final void syncTapAction() {
        // The action dropdown's change handler redraws the grid from the mappings: they take the pick first.
        onFlickEntriesChanged();
        // Every tap entry sets the text, so the last one wins; with no tap entry the text is left
        // as it was.
        for (FlickEntry entry : flickEntries) {
            if (entry.direction == FlickDirection.TAP) {
                ActionResult result = entry.action != null ? findActionItem(entry.action) : null;
                // filter false keeps the dropdown closed; the text is empty when the tap entry has
                // no action or no matching display action.
                binding.actionDropdown.setText(result != null ? result.label : "", false);
            }
        }
        updateSpecialActionViews();
    }

    /** A fresh adapter lists every option again after the text was set without filtering. */
    public final void refreshSpecialActionDropdown() {
        binding.specialActionDropdown.setAdapter(dropdownAdapter(specialFlickActionOptions));
    }

    /** The grid target under a cell for the picked key and flick type, or null. */
    private FlickGestureState targetAt(GridCell cell) {
        FlickDirection direction = null;
        // Reverse lookup from cell to direction; if two directions share a cell, the last one
        // found wins.
        for (Object entry : binding.flickGrid.cellsByDirection.entrySet()) {
            if (cell.equals(((Map.Entry) entry).getValue())) direction = (FlickDirection) ((Map.Entry) entry).getKey();
        }
        if (selectedTypePosition != 0) return direction != null ? new SpecialFlick(direction) : null;
        int flickType = binding.chipFlickType.getCheckedChipId();
        // These types have their own cell positions, asked from the grid for each direction; the
        // first direction whose cell matches is returned.
        if (flickType == R.id.chip_two_step_flick || flickType == R.id.chip_flick_long_press) {
            for (TfbiFlickDirection tfbi : TfbiFlickDirection.values()) {
                FlickGestureState target = flickType == R.id.chip_two_step_flick ? new TwoStepFlick(tfbi) : new LongPressFlick(tfbi);
                if (cell.equals(binding.flickGrid.cellOf(target))) return target;
            }
            return null;
        }
        // The remaining normal types use the petal layout of the grid.
        return direction != null ? new Petal(direction) : null;
    }

    public final boolean isLongPressMode() {
        return buttonActionMode == ButtonActionMode.LONG_PRESS;
    }

    public final boolean isAlternateMode() {
        return isLongPressMode();
    }

    /** The petal entries the output field edits in the current mode. */
    public final List<FlickEntry> getPetalEntries() {
        // Long-press mode uses longPressFlickMappingItems, toggle mode toggleFlickMappingItems,
        // and normal mode petalEntries.
        if (isLongPressMode()) return longPressFlickMappingItems;
        return buttonActionMode == ButtonActionMode.TOGGLE ? toggleFlickMappingItems : petalEntries;
    }

    public final List<FlickEntry> getPetalMappings() {
        return getPetalEntries();
    }

    public final List<TwoStepMappingItem> getTwoStepMappings() {
        return isLongPressMode() ? twoStepLongPressMap : twoStepMappingItems;
    }

    public final List<TwoStepMappingItem> getGridEntries() {
        return getTwoStepMappings();
    }

    public final void setOutputText(String text) {
        // setText notifies text watchers before it returns, so the flag is true only while this
        // change is delivered.
        ignoreChanges = true;
        binding.outputInput.setText(text);
        ignoreChanges = false;
    }

    public final void clearFlickTargets() {
        // Clears the selection in both the fragment and the grid and hides the editing fields
        // until another cell is tapped.
        selectedFlick = null;
        binding.flickGrid.bindTarget(null);
        binding.directionLabel.setVisibility(View.GONE);
        binding.outputInputLayout.setVisibility(View.GONE);
        binding.specialActionInputLayout.setVisibility(View.GONE);
    }

    public final void resetAll() {
        clearFlickTargets();
        updatePreview();
    }

    /** Every pair of two-step directions, with no output. */
    public static List<TwoStepMappingItem> newTwoStepMap() {
        // n directions give n*n items, ordered by first direction and then by second.
        List<TwoStepMappingItem> items = new ArrayList<>();
        for (TfbiFlickDirection first : TfbiFlickDirection.values()) {
            for (TfbiFlickDirection second : TfbiFlickDirection.values()) {
                items.add(new TwoStepMappingItem(first, second, ""));
            }
        }
        return items;
    }

    /**
     * Sets the outputs of the pairs found in the map; pairs not in the list are ignored, and items
     * not in the map keep their output.
     */
    public static void fillTwoStepMap(List<TwoStepMappingItem> items, Map<TfbiFlickDirection, ? extends Map<TfbiFlickDirection, String>> map) {
        for (Map.Entry<TfbiFlickDirection, ? extends Map<TfbiFlickDirection, String>> first : map.entrySet()) {
            for (Map.Entry<TfbiFlickDirection, String> second : first.getValue().entrySet()) {
                updateFlickEntry(items, first.getKey(), second.getKey(), second.getValue());
            }
        }
    }

    public static void updateFlickEntry(List items, TfbiFlickDirection first, TfbiFlickDirection second, String output) {
        // Every matching item is replaced with a new item, not only the first.
        for (int i = 0; i < items.size(); i++) {
            TwoStepMappingItem item = (TwoStepMappingItem) items.get(i);
            if (item.getFirst() == first && item.getSecond() == second) items.set(i, new TwoStepMappingItem(first, second, output));
        }
    }

    /** The non-empty outputs by first and second direction; the tap-tap pair only when includeTap. */
    public static Map<TfbiFlickDirection, Map<TfbiFlickDirection, String>> buildTwoStepFlickMap(List<TwoStepMappingItem> items, boolean includeTap) {
        Map<TfbiFlickDirection, Map<TfbiFlickDirection, String>> map = new LinkedHashMap<>();
        for (TwoStepMappingItem item : items) {
            // Empty outputs are skipped, so a first direction whose outputs are all empty gets no
            // inner map.
            if (item.getOutput().isEmpty()) continue;
            if (!includeTap && item.getFirst() == TfbiFlickDirection.TAP && item.getSecond() == TfbiFlickDirection.TAP) continue;
            Map<TfbiFlickDirection, String> second = map.get(item.getFirst());
            // The inner map is created on the first output for that direction, and both levels
            // keep the items' order; for example (UP, UP, "a"), (UP, LEFT, "b") and (TAP, TAP,
            // "c") without includeTap give {UP: {UP: "a", LEFT: "b"}}.
            if (second == null) map.put(item.getFirst(), second = new LinkedHashMap<>());
            second.put(item.getSecond(), item.getOutput());
        }
        return map;
    }

    /** A flick-long-press key keeps each direction's output under the pair (direction, direction). */
    public static Map<TfbiFlickDirection, Map<TfbiFlickDirection, String>> buildFlickLongPressMap(List<FlickLongPressMappingItem> items) {
        Map<TfbiFlickDirection, Map<TfbiFlickDirection, String>> map = new LinkedHashMap<>();
        for (FlickLongPressMappingItem item : items) {
            // Null and empty outputs are skipped; a later item with the same direction replaces
            // the earlier one. Example: LEFT with "x" gives {LEFT: {LEFT: "x"}}.
            if (item.output != null && !item.output.isEmpty()) {
                Map<TfbiFlickDirection, String> second = new LinkedHashMap<>();
                second.put(item.direction, item.output);
                map.put(item.direction, second);
            }
        }
        return map;
    }

    public final Map<TfbiFlickDirection, String> flattenTwoStepMap(Map<TfbiFlickDirection, ? extends Map<TfbiFlickDirection, String>> map) {
        Map<TfbiFlickDirection, String> flat = new LinkedHashMap<>();
        for (Map.Entry<TfbiFlickDirection, ? extends Map<TfbiFlickDirection, String>> entry : map.entrySet()) {
            // Only each direction's own pair is kept: {UP: {UP: "a", LEFT: "b"}} gives {UP: "a"},
            // and a first direction without its own pair is dropped.
            String output = entry.getValue().get(entry.getKey());
            if (output != null) flat.put(entry.getKey(), output);
        }
        return flat;
    }

    public final ArrayList<FlickLongPressMappingItem> toFlickItems(Map<TfbiFlickDirection, String> outputs) {
        ArrayList<FlickLongPressMappingItem> items = new ArrayList<>();
        // One item per direction in enum order, each with a new random UUID as id; a direction
        // missing from the map gets "".
        for (TfbiFlickDirection direction : TfbiFlickDirection.values()) {
            String output = outputs.get(direction);
            items.add(new FlickLongPressMappingItem(UUID.randomUUID().toString(), output != null ? output : "", direction));
        }
        return items;
    }

    /** The text a Text action types; empty for any other action. */
    public static String actionOutputText(KeyAction action) {
        return action instanceof KeyAction.Text ? ((KeyAction.Text) action).getText() : "";
    }

    /** One slot item per circular direction, typed and filled from the page's actions. */
    public final List<CircularFlickMappingItem> buildCircularFlickItems(Map<CircularFlickDirection, ? extends FlickAction> actions) {
        List<CircularFlickMappingItem> items = new ArrayList<>();
        for (CircularFlickDirection direction : CircularFlickDirection.values()) {
            FlickAction action = actions.get(direction);
            // Only Input actions carry text; other actions get an empty output, with the slot type
            // taken from the mapper, and a direction absent from the map passes null to it.
            String output = action instanceof FlickAction.Input ? ((FlickAction.Input) action).getChar() : "";
            items.add(new CircularFlickMappingItem(UUID.randomUUID().toString(), direction,
                    CircularFlickSlotActionMapper.INSTANCE.typeOf(action), output));
        }
        return items;
    }

    public final void renderCircularPageTabs() {
        // The page number is shown one-based: index 0 of three pages reads "1 / 3".
        binding.circularPageLabel.setText((selectedCircularPageIndex + 1) + " / " + mCircularFlickMappingItemList.size());
    }

    public final void renderCircularFlickSlots() {
        StringBuilder text = new StringBuilder();
        // An index past the end leaves the slot text empty.
        if (selectedCircularPageIndex < mCircularFlickMappingItemList.size()) {
            for (CircularFlickMappingItem item : mCircularFlickMappingItemList.get(selectedCircularPageIndex)) {
                // One line per slot with its direction, action type and output.
                text.append(item.direction).append(": ").append(item.actionType).append(' ').append(item.output).append('\n');
            }
        }
        binding.circularSlotsText.setText(text);
    }

    public final void refreshCircularMappings() {
        renderCircularFlickSlots();
        refreshEditorState();
    }

    public final void updateSpanViews() {
        // Example: flexible mode with 2 row units and 3 column units shows "2 x 3".
        binding.spanText.setText(isFlexibleMode ? rowSpanUnits + " x " + columnSpanUnits : rowSpan + " x " + columnSpan);
    }

    public final void selectBuiltInIcon(Object icon) {
        // The icon must be a BuiltInKeyIcon; any other object throws ClassCastException at the
        // cast.
        selectedIconRef = new KeyIconRef(KeyIconType.BUILT_IN, ((BuiltInKeyIcon) icon).getResourceName(), true);
        updateIconViews();
        updatePreview();
    }

    /** Copies a picked image into the app's key icon folder and makes it the key's icon. */
    private void onImagePicked(Uri uri) {
        // A dismissed picker gives null and leaves the icon unchanged.
        if (uri == null) return;
        // Each pick gets a random file name in key_icons; mkdirs creates the folder when it is
        // missing, and its result is not checked.
        File file = new File(new File(requireContext().getFilesDir(), "key_icons"), UUID.randomUUID() + ".img");
        file.getParentFile().mkdirs();
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB blocks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (Exception e) {
            // Any failure, including a null stream from the resolver, deletes the partial file and
            // keeps the current icon.
            file.delete();
            return;
        }
        // Saving deletes the queued files except the one the saved key uses.
        imagesToBeDeleted.add(file.getPath());
        selectedIconRef = new KeyIconRef(KeyIconType.USER_IMAGE_FILE, file.getPath(), true);
        updateIconViews();
        updatePreview();
    }

    public final void updateIconViews() {
        KeyIconRef icon = selectedIconRef;
        // Cleared first, so a null ref or a built-in name not in the allow list shows no old
        // image.
        binding.iconPreview.setImageDrawable(null);
        if (icon != null && icon.getType() == KeyIconType.USER_IMAGE_FILE) {
            binding.iconPreview.setImageURI(Uri.fromFile(new File(icon.getValue())));
        } else if (icon != null) {
            for (BuiltInKeyIcon builtIn : KeyIconBuiltInDrawable.INSTANCE.getAllowList()) {
                // The whole allow list is scanned; if two entries share the name, the last one is
                // shown.
                if (builtIn.getResourceName().equals(icon.getValue())) binding.iconPreview.setImageResource(builtIn.getResId());
            }
        }
    }

    public final void deleteUserIconFile(String path) {
        // The result of delete is ignored, so a missing file causes no error.
        if (path != null) new File(path).delete();
    }

    /**
     * Lists in the built-in icon picker the icons whose name contains the query, ignoring case; an
     * empty query lists them all.
     */
    public static void filterBuiltInIcons(java.util.List icons, KeyIconListAdapter adapter, String query) {
        // Locale.ROOT keeps lowercasing independent of the device language; " Arrow " becomes
        // "arrow" and matches an icon whose toString is "ArrowLeft".
        String needle = query.trim().toLowerCase(java.util.Locale.ROOT);
        // Cleared and refilled in the order of icons.
        adapter.clear();
        for (Object icon : icons) {
            if (icon.toString().toLowerCase(java.util.Locale.ROOT).contains(needle)) {
                adapter.add(icon);
            }
        }
    }

    /** Done with the key: back to the keyboard editor. */
    public final void submitKey() {
        // Pops the top of the navigation back stack; nothing about the key is written here.
        androidx.navigation.fragment.FragmentKt.findNavController(this).popBackStack();
    }
}
