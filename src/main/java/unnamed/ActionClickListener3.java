/*
 * Routes clicks from many unrelated views through one View.OnClickListener: the byte given to the
 * constructor picks a branch of onClick, and that branch casts the stored target to the type it
 * expects and acts on it. Branches cover settings screens (adding tabs or keyboards, saving
 * circular flick slots, resetting sliders and margins), editor helpers (clearing text, toggling
 * password masking, starting a correction job) and media3 player controls whose inner members are
 * reached through LibraryAccess. The two final fields are the only state, and each click runs
 * exactly one branch. Pairing an action with a target of another type fails at that branch's cast.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.navigation.NavController;

import com.google.gson.Gson;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.slider.Slider;
import com.obvino.core.R;
import com.obvino.custom_keyboard.data.CircularFlickDirection;
import com.obvino.custom_keyboard.data.KeyItem;
import com.obvino.custom_keyboard.data.KeyboardInputMode;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardListFragment;
import com.obvino.markdownhelperkeyboard.gemma.ui.GemmaPromptTemplateFragment;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType;
import com.obvino.markdownhelperkeyboard.physical_keyboard.shortcut.ui.PhysicalKeyboardShortcutListFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_tab_order.ui.CandidateTabOrderFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.circular_slot.CircularSlotActionSettingFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_browser.DictionaryBrowserFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.enable_keyboard_setting.EnableKeyboardFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_selection.KeyboardSelectionFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.qwerty_button_size.QwertyMarginSettingFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.CommonPreferenceFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.sumire_custom_angle.CircularFlickSettingsFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.sumire_flick_angle.HierarchicalFlickAngleMarginFragment;
import com.obvino.markdownhelperkeyboard.zeroquery.custom.ui.CustomZeroQueryDictionaryFragment;
import com.obvino.symbol_keyboard.CustomSymbolKeyboardView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import androidx.navigation.fragment.FragmentKt;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.common.TrackSelectionParameters;

/**
 * Shared click listener for many views; {@code action} selects which handler
 * runs on {@code target}.
 */
public final class ActionClickListener3 implements View.OnClickListener {

    /**
     * Selects the onClick branch. Values 0 through 28 have their own cases, and every other byte
     * value, negatives included, runs the default branch that resets the qwerty key sizes.
     */
    private final byte action;
    /**
     * Each branch casts this to its own expected type, such as a fragment, adapter, PopupWindow or
     * view holder. It is never reassigned, so one listener always acts on the same target.
     */
    private final Object target;

    /**
     * Stores the pair without checking it. A target whose type does not match the action only
     * fails later, with a ClassCastException at the cast inside onClick.
     */
    public ActionClickListener3(Object target, byte action) {
        this.target = target;
        this.action = action;
    }

    /**
     * Only a few branches use the clicked view: case 5 forwards it, case 23 passes it to the
     * fullscreen handler and case 27 reads its id. The other branches ignore it.
     */
    @Override
    public final void onClick(View view) {
        // Each case ends with break or return, so exactly one branch runs per click.
        switch (action) {
            case 0:
        {
                CandidateTabOrderFragment fragment = (CandidateTabOrderFragment) target;
                // Offers only the conversion modes not already shown as tabs. Every entry is
                // copied to an array, and those not in the view model's current tab list are kept
                // in enum order.
                InputConversionMode[] all = (InputConversionMode[]) InputConversionMode.ENTRIES.toArray(new InputConversionMode[0]);
                List tabs = ((CandidateTabState) fragment.getViewModel().stateHolder.stateFlow.getValue()).tabs;
                ArrayList<InputConversionMode> availableTabs = new ArrayList<InputConversionMode>();
                for (InputConversionMode t9 : all) {
                    if (!tabs.contains(t9)) {
                        availableTabs.add(t9);
                    }
                }
                // When every mode is already a tab the list is empty, no dialog appears and the
                // click does nothing.
                if (!availableTabs.isEmpty()) {
                    ArrayList<String> labelList = new ArrayList<String>(IterableUtils.collectionSizeOrDefault(availableTabs, 10));
                    int j9 = 0;
                    int x14 = availableTabs.size();
                    while (j9 < x14) {
                        InputConversionMode it = availableTabs.get(j9++);
                        // Labels follow the ordinal. For example, if the tabs hold the ordinal-0
                        // and ordinal-2 modes, only the ordinal-1 mode is left and the dialog
                        // shows one item. An ordinal above 2 reaches noWhenBranchMatched, and the
                        // return ends the click before any dialog is built.
                        int ordinal = it.ordinal();
                        String label;
                        if (ordinal == 0) {
                            label = "予測変換";
                        } else if (ordinal == 1) {
                            label = "通常変換";
                        } else if (ordinal == 2) {
                            label = "英数・かな";
                        } else {
                            Preconditions.noWhenBranchMatched();
                            return;
                        }
                        labelList.add(label);
                    }
                    String[] labels = labelList.toArray(new String[0]);
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.requireContext());
                    builder.setTitle(R.string.add_keyboard_dialog_title);
                    // Labels were built in the same order as availableTabs, so the index the user
                    // picks is a position in availableTabs. The handler, with code 1, also gets
                    // the current tabs and the fragment.
                    builder.setItems((CharSequence[]) labels, new DialogClickHandler(availableTabs, tabs, fragment, (byte) 1));
                    builder.show();
                }
                break;
            }
            case 1:
        {
                CircularFlickSettingsFragment fragment = (CircularFlickSettingsFragment) target;
                fragment.getAppPreference();
                // Applies the stored selected direction to the screen first. It then writes 1.0
                // under the first slider key, checks the first chip and selects SLOT_0, and
                // refreshViews redraws with those values.
                fragment.applySettings(PreferenceStore.getSelectedDirection());
                fragment.getAppPreference();
                final SharedPreferences.Editor prefsEditor = PreferenceStore.getPreferences().edit();
                prefsEditor.putFloat((String) PreferenceStore.sliderKeys.getFirst(), 1.0f);
                // apply() queues the write and returns at once, so the click handler does not wait
                // for storage.
                prefsEditor.apply();
                CircularFlickBinding binding = fragment.binding;
                ChipGroup chipGroup = binding.chipGroup;
                CircularFlickBinding binding_ = fragment.binding;
                chipGroup.check(binding_.firstChip.getId());
                fragment.selectedDirection = CircularFlickDirection.SLOT_0;
                fragment.refreshViews();
                break;
            }
            case 2:
        {
                CircularSlotActionSettingFragment fragment = (CircularSlotActionSettingFragment) target;
                List keys = fragment.keyItems;
                String keyId;
                AdapterView keySpinner = fragment.keySpinner;

                // The spinners and the text field are set up after construction. If
                // throwUninitializedProperty returns, throw null still raises a
                // NullPointerException, so execution never continues with a null view.
                if (keySpinner == null) {
                    ObjectEquality.throwUninitializedProperty("keySpinner");
                    throw null;
                }

                // getOrNull yields null when the selected position is outside the key list. In
                // that case nothing is saved, no toast appears and the screen stays open.
                KeyItem key_ = (KeyItem) CollectionUtils.getOrNull(keySpinner.getSelectedItemPosition(), keys);
                if (key_ == null) {
                    break;
                }

                CircularFlickPickerType actionType = fragment.getActionInputType();
                EditText EditText = fragment.textInput;
                if (EditText == null) {
                    ObjectEquality.throwUninitializedProperty("textInput");
                    throw null;
                }

                Editable text = EditText.getText();

                // Despite its name, keyid holds the typed text, while keyId holds the selected
                // key's identifier.
                String keyid;
                if (text != null) {
                    keyid = text.toString();
                } else {
                    keyid = null;
                }
                if (keyid == null) {
                    keyid = "";
                }
                // An INPUT action with blank text is stored as NONE, so a slot never keeps an
                // empty text to input.
                if (actionType == CircularFlickPickerType.INPUT && StringUtils.isBlank(keyid)) {
                    actionType = CircularFlickPickerType.NONE;
                }

                PreferenceStore preferenceStore = PreferenceStore.INSTANCE;
                KeyboardInputMode mode = fragment.getInputMode();
                keyId = key_.getIdentifier();
                List directionList = fragment.slotDirections;

                AdapterView directionSpinner = fragment.slotSpinner;
                if (directionSpinner == null) {
                    ObjectEquality.throwUninitializedProperty("slotSpinner");
                    throw null;
                }

                // A spinner position outside the direction list falls back to SLOT_4.
                CircularFlickDirection selectedDirection = (CircularFlickDirection) CollectionUtils.getOrNull(directionSpinner.getSelectedItemPosition(), directionList);
                if (selectedDirection == null) {
                    selectedDirection = CircularFlickDirection.SLOT_4;
                }
                String str = null;
                // Only INPUT slots carry the typed text; every other action type is stored with
                // null.
                if (actionType == CircularFlickPickerType.INPUT) {
                    str = keyid;
                }

                CircularFlickSlot cfSlot = new CircularFlickSlot(mode, keyId, selectedDirection, actionType, str);
                Set multiSlotDirections = PreferenceStore.multiSlotDirections;
                // Writes only when the direction is one of the multi-slot directions and the key
                // identifier is not blank. Otherwise nothing is stored, yet the toast still shows
                // and the screen still closes.
                if (multiSlotDirections.contains(selectedDirection) && !StringUtils.isBlank(keyId)) {

                    // 同じモード・キー・方向の既存エントリを新しいエントリで置き換える
                    Iterable slotBindings = PreferenceStore.getSlotBindings();
                    // Example: with stored slots A(mode M, key k, SLOT_1) and B(M, k, SLOT_2),
                    // saving M, k, SLOT_1 drops A and appends the new slot, giving [B, new]. At
                    // most one entry is kept per mode, key and direction.
                    ArrayList filteredList = new ArrayList();
                    for (Object element : slotBindings) {
                        CircularFlickSlot existingSlot = (CircularFlickSlot) element;
                        if (existingSlot.mode == cfSlot.mode
                                && ObjectEquality.areEqual(existingSlot.identifier, keyId)
                                && existingSlot.direction == selectedDirection) {
                            continue;
                        }
                        filteredList.add(element);
                    }
                    ArrayList newBindingsList = CollectionUtils.plus(filteredList, cfSlot);
                    final SharedPreferences.Editor prefsEditor = PreferenceStore.edit();
                    String slotKey = (String) PreferenceStore.slotKey.getFirst();
                    Gson exportCodec = PreferenceStore.exportCodec;
                    // The whole list is filtered again by the same direction and identifier rule,
                    // so stored entries that break it are dropped on this write. The survivors are
                    // serialized with Gson under the first element of slotKey.
                    ArrayList filteredSlots = new ArrayList();
                    for (Object element_ : newBindingsList) {
                        CircularFlickSlot slot = (CircularFlickSlot) element_;
                        if (multiSlotDirections.contains(slot.direction) && !StringUtils.isBlank(slot.identifier)) {
                            filteredSlots.add(element_);
                        }
                    }
                    prefsEditor.putString(slotKey, exportCodec.toJson(filteredSlots));
                    prefsEditor.apply();
                }

                // Runs whenever a key was selected, whether or not the slot was written.
                Toast.makeText(fragment.requireContext(), "保存しました", Toast.LENGTH_SHORT).show();
                fragment.closeScreen();
                break;
            }
            case 3:
        {
                ClearTextEndIconHandler delegate = (ClearTextEndIconHandler) target;
                EditText editText = delegate.editText;
                // With no attached field nothing happens. Otherwise the text is cleared first and
                // refreshIconState runs after, so the icon matches the now empty field.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    delegate.refreshIconState();
                }
                break;
            }
            case 4:
        {
                SeekBar seekBar = (SeekBar) target;
                int b1 = CommonPreferenceFragment.$stable;
                // Resets the seek bar to a fixed progress of 200.
                seekBar.setProgress(200);
                break;
            }
            case 5:
        {
                // Hands both the keyboard view and the clicked view to the view's static button
                // handler.
                CustomSymbolKeyboardView.onButtonClick((CustomSymbolKeyboardView) target, view);
                break;
            }
            case 6:
        {
                CustomZeroQueryDictionaryFragment fragment = (CustomZeroQueryDictionaryFragment) target;
                // Opens the entry dialog with null in place of an existing entry.
                fragment.showEntryDialog(null);
                break;
            }
            case 7:
        {
                ShortcutActionLabelAdapter adapter = (ShortcutActionLabelAdapter) target;
                ShortcutCollector collector = new ShortcutCollector();

                // The collector is filled from the preference store. The adapter's list and key
                // set are then cleared and refilled in place, so the adapter keeps its own
                // collection objects and no stale or doubled entries remain.
                PreferenceStore preferenceStore = PreferenceStore.INSTANCE;
                PreferenceStore.applyCollector(collector);
                ArrayList actionEntries = (ArrayList) adapter.primaryData;
                actionEntries.clear();
                actionEntries.addAll(collector.entries());
                Set shortcutKeys = (Set) adapter.secondaryData;
                shortcutKeys.clear();
                shortcutKeys.addAll(collector.keys);
                // Redraws every row, because both collections may have changed completely.
                adapter.notifyDataSetChanged();
                break;
            }
            case 8:
        {
                SearchViewModel viewModel = ((DictionaryBrowserFragment) target).getViewModel();
                viewModel.resetScroll();
                SearchViewModel.reload$default(viewModel, 0, 3);
                break;
            }
            case 9:
        {
                FlickState state = (FlickState) target;
                state.advance();
                break;
            }
            case 10:
        {
                CorrectionView handler = (CorrectionView) target;
                // A blank source text stops here, so no correction starts for empty input.
                String input_ = handler.correctionStore.getSource();
                if (StringUtils.isBlank(input_)) {
                    break;
                }

                kotlinx.coroutines.Job pendingJob = handler.job;
                // While an earlier correction job is active, further clicks are ignored, so at
                // most one correction runs at a time for this view.
                if (pendingJob != null) {
                    if (pendingJob.isActive()) {
                        break;
                    }
                }

                // The button is disabled and the status text set before launching. The returned
                // Job is kept in handler.job so the check above sees it on the next click.
                handler.correctButton.setEnabled(false);
                TextView textView = handler.errorView;
                textView.setText(handler.localize("糾錯中…", "纠错中…", "推敲中…", "Correcting…"));
                handler.job = BuildersKt.launch(handler.scope, null, null, new CoroutineTask2(handler, input_, null, (byte) 13), 3);
                break;
            }
            case 11:
        {
                ComposeBar composeBar = (ComposeBar) target;
                // Passes the bar's current mode to its translate callback.
                composeBar.onTranslate.invoke(composeBar.mode);
                break;
            }
            case 12:
        {
                EnableKeyboardFragment fragment = (EnableKeyboardFragment) target;

                // Opens the system input method settings with FLAG_ACTIVITY_NEW_TASK, which
                // Android requires when the starting context is not an activity.
                Intent languageIntent = new Intent("android.settings.INPUT_METHOD_SETTINGS");
                languageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.requireContext().startActivity(languageIntent);
                break;
            }
            case 13:
        {
                CandidateListAdapter adapter = (CandidateListAdapter) target;
                // A plain click fires the adapter's long-click callback when one is set; with none
                // set, the click does nothing.
                Function0 longClickCallback = adapter.onItemLongClickListener;
                if (longClickCallback != null) {
                    longClickCallback.invoke();
                }
                break;
            }
            // Opens the prompt template dialog with both arguments null.
            case 14:
        {
                ((GemmaPromptTemplateFragment) target).showTemplateDialog(null, null);
                break;
            }
            case 15:
        {
                HierarchicalFlickAngleMarginFragment fragment = (HierarchicalFlickAngleMarginFragment) target;
                // Sets the slider and applies the same margin of 20, passing true, so the slider
                // and the applied value stay in step.
                fragment.marginSlider.setValue(20.0f);
                fragment.applyMargin(20, true);
                break;
            }
            case 16:
        {
                Set set = IMEService.keySet;
                ((PopupWindow) target).dismiss();
                break;
            }
            // Cases 16 and 17 both only dismiss the target popup.
            case 17:
        {
                PopupWindow dialog = (PopupWindow) target;
                dialog.dismiss();
                break;
            }
            case 18:
        {
                KeyboardListFragment fragment = (KeyboardListFragment) target;
                NavController navController = FragmentKt.findNavController(fragment);
                // Passes -1 as layoutId in place of the id of an existing layout.
                long id = -1;
                Bundle bundle = new Bundle();
                bundle.putLong("layoutId", id);
                navController.navigate(com.emysti.edou.R.id.action_keyboardListFragment_to_keyboardEditorFragment, bundle, null);
                break;
            }
            case 19:
        {
                KeyboardSelectionFragment fragment = (KeyboardSelectionFragment) target;
                // Same flow as case 0, for keyboard types. Types not already in the tab list are
                // offered in enum order, labels come from RoundingUtils.label with the fragment's
                // context, and the chosen index goes to DialogClickHandler with code 6. With every
                // type present no dialog shows.
                kotlin.enums.EnumEntries keyboardTypeCollection_ = KeyboardType.getEntries();
                KeyboardType[] keyboardTypeArray = (KeyboardType[]) ((java.util.Collection) keyboardTypeCollection_).toArray(new KeyboardType[0]);
                List activeTabsList = ((KeyboardTabState) fragment.getViewModel().stateHolder.stateFlow.getValue()).tabs;
                ArrayList availableKeyboards = new ArrayList();
                for (KeyboardType keyboard : keyboardTypeArray) {
                    if (!activeTabsList.contains(keyboard)) {
                        availableKeyboards.add(keyboard);
                    }
                }
                if (!availableKeyboards.isEmpty()) {
                    ArrayList labelList = new ArrayList(IterableUtils.collectionSizeOrDefault(availableKeyboards, 10));
                    int index = 0;
                    int size = availableKeyboards.size();
                    while (index < size) {
                        KeyboardType keyboard_ = (KeyboardType) availableKeyboards.get(index);
                        index++;
                        labelList.add(RoundingUtils.label(fragment.requireContext(), keyboard_));
                    }
                    String[] keyboardLabels = (String[]) labelList.toArray(new String[0]);

                    MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(fragment.requireContext());
                    dialogBuilder.setTitle(R.string.add_keyboard_dialog_title);
                    dialogBuilder.setItems((CharSequence[]) keyboardLabels, new DialogClickHandler(availableKeyboards, activeTabsList, fragment, (byte) 6));
                    dialogBuilder.show();
                }
                break;
            }
            case 20:
        {
                MorseMapViewHolder holder = (MorseMapViewHolder) target;
                // Forwards the click to the holder's action button, so both run the listener set
                // on that button.
                holder.actionButton.performClick();
                break;
            }
            case 21:
        {
                PasswordToggleHolder holder = (PasswordToggleHolder) target;
                TextView field = holder.editText;
                if (field != null) {
                    // getSelectionEnd returns -1 when the field has no selection, which is why the
                    // position is only restored when it is 0 or more.
                    int pos = field.getSelectionEnd();
                    // Toggles masking: a field shown with PasswordTransformationMethod becomes
                    // plain, and any other becomes masked.
                    boolean hide = holder.editText != null && holder.editText.getTransformationMethod() instanceof PasswordTransformationMethod;
                    if (hide) {
                        holder.editText.setTransformationMethod(null);
                    } else {
                        holder.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // Changing the transformation method re-sets the text and can move the cursor,
                    // so the saved end position is put back.
                    if (pos >= 0) {
                        holder.editText.setSelection(pos);
                    }
                    holder.refreshIconState();
                }
                break;
            }
            case 22:
        {
                PhysicalKeyboardShortcutListFragment fragment = (PhysicalKeyboardShortcutListFragment) target;

                // Opens the shortcut edit screen with shortcutId 0 in place of the id of an
                // existing shortcut.
                Pair newPair = new Pair("shortcutId", 0L);
                NavController navController = FragmentKt.findNavController(fragment);
                Bundle bundle = HiltUtils.bundleOf(new Pair[] { newPair });
                navController.navigate(com.emysti.edou.R.id.physicalKeyboardShortcutEditFragment, bundle, null);
                break;
            }
            case 23:
        {
                PlayerControlView controller = (PlayerControlView) target;
                // Calls the control view's own fullscreen click handler through LibraryAccess,
                // passing the clicked view.
                LibraryAccess.call(controller, PlayerControlView.class, "onFullScreenButtonClicked", new Class<?>[] { View.class }, view);
                break;
            }
            case 24:
        {
                Object holder = target;
                // The target is a PlayerControlView track selection adapter. Its this$0 field, the
                // enclosing control view, is read to reach the player.
                PlayerControlView controller = (PlayerControlView) LibraryAccess.get(holder, LibraryAccess.type("androidx.media3.ui.PlayerControlView$TrackSelectionAdapter"), "this$0");
                Player player = (Player) LibraryAccess.get(controller, PlayerControlView.class, "player");
                // Command 29 is Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS. Without a player or
                // that command the click does nothing and the settings window stays open.
                if (player == null || !((Player) player).isCommandAvailable(29)) {
                    break;
                }
                TrackSelectionParameters params = ((Player) player).getTrackSelectionParameters();
                Player player_ = player;
                int sdkInt = AndroidUtil.SDK_INT;
                TrackSelectionParameters.Builder builder = params.buildUpon();
                // Track type 1 is C.TRACK_TYPE_AUDIO. Audio overrides are dropped and audio is
                // re-enabled, so the player chooses audio tracks by itself.
                builder.clearOverridesOfType(1);
                builder.setTrackTypeDisabled(1, false);
                TrackSelectionParameters params_ = builder.build();
                ((Player) player_).setTrackSelectionParameters(params_);
                // The settings adapter's subTexts[1], the row from which case 25 opens the audio
                // track list, gets the auto label before the window is dismissed.
                String name = controller.getResources().getString(com.emysti.edou.R.string.exo_track_selection_auto);
                ((String[]) LibraryAccess.get(LibraryAccess.get(controller, PlayerControlView.class, "settingsAdapter"), LibraryAccess.type("androidx.media3.ui.PlayerControlView$SettingsAdapter"), "subTexts"))[1] = name;
                ((PopupWindow) LibraryAccess.get(controller, PlayerControlView.class, "settingsWindow")).dismiss();
                break;
            }
            case 25:
        {
                androidx.recyclerview.widget.RecyclerView.ViewHolder holder = (androidx.recyclerview.widget.RecyclerView.ViewHolder) target;
                PlayerControlView pc = (PlayerControlView) LibraryAccess.get(holder, LibraryAccess.type("androidx.media3.ui.PlayerControlView$SettingViewHolder"), "this$0");
                // Row 0 opens the playback speed list and row 1 the audio track list, both
                // anchored at the settings button. Any other position, including
                // RecyclerView.NO_POSITION (-1), just dismisses the window.
                int pos = holder.getBindingAdapterPosition();
                float[] speeds_ = (float[]) LibraryAccess.get(null, PlayerControlView.class, "PLAYBACK_SPEEDS");
                View viewParam = (View) LibraryAccess.get(pc, PlayerControlView.class, "settingsButton");
                if (pos == 0) {
                    LibraryAccess.call(pc, PlayerControlView.class, "displaySettingsWindow", new Class<?>[] { androidx.recyclerview.widget.RecyclerView.Adapter.class, View.class }, LibraryAccess.get(pc, PlayerControlView.class, "playbackSpeedAdapter"), viewParam);
                } else if (pos == 1) {
                    LibraryAccess.call(pc, PlayerControlView.class, "displaySettingsWindow", new Class<?>[] { androidx.recyclerview.widget.RecyclerView.Adapter.class, View.class }, LibraryAccess.get(pc, PlayerControlView.class, "audioTrackSelectionAdapter"), viewParam);
                } else {
                    ((PopupWindow) LibraryAccess.get(pc, PlayerControlView.class, "settingsWindow")).dismiss();
                }
                break;
            }
            case 26:
        {
                Object holder = target;
                PlayerControlView pc = (PlayerControlView) LibraryAccess.get(holder, LibraryAccess.type("androidx.media3.ui.PlayerControlView$TrackSelectionAdapter"), "this$0");
                Player player = (Player) LibraryAccess.get(pc, PlayerControlView.class, "player");
                // Same guard as case 24: without a player or command 29 nothing changes.
                if (player == null || !((Player) player).isCommandAvailable(29)) {
                    break;
                }
                TrackSelectionParameters params = ((Player) player).getTrackSelectionParameters();
                Player player_ = player;
                TrackSelectionParameters.Builder builder = params.buildUpon();
                // Track type 3 is C.TRACK_TYPE_TEXT. Text overrides are dropped and preferred
                // languages and role flags are cleared. -3 equals ~2 in two's complement, so every
                // selection flag except the value 2 is ignored when text tracks are picked.
                builder.clearOverridesOfType(3);
                builder.setIgnoredTextSelectionFlags(-3);
                builder.setPreferredTextLanguages(new String[0]);
                builder.setPreferredTextRoleFlags(0);
                TrackSelectionParameters params_ = builder.build();
                ((Player) player_).setTrackSelectionParameters(params_);
                ((PopupWindow) LibraryAccess.get(pc, PlayerControlView.class, "settingsWindow")).dismiss();
                break;
            }
            case 27:
        {
                // The served control view's layout manager is package-private: its members are
                // reached through LibraryAccess.
                Object target_ = target;
                Class<?> managerType = LibraryAccess.type("androidx.media3.ui.PlayerControlViewLayoutManager");
                // resetHideCallbacks runs first on every click. Then the overflow show or hide
                // animator starts, depending on the clicked view's id; any other id only resets
                // the callbacks.
                LibraryAccess.call(target_, managerType, "resetHideCallbacks", new Class<?>[0]);
                if (view.getId() == com.emysti.edou.R.id.exo_overflow_show) {
                    ((android.animation.ValueAnimator) LibraryAccess.get(target_, managerType, "overflowShowAnimator")).start();
                } else if (view.getId() == com.emysti.edou.R.id.exo_overflow_hide) {
                    ((android.animation.ValueAnimator) LibraryAccess.get(target_, managerType, "overflowHideAnimator")).start();
                }
                break;
            }
            case 28:
        {
                ClickListenerAdapter cont = (ClickListenerAdapter) target;
                // Delegates the whole click to the adapter's invoke.
                cont.invoke();
                break;
            }
            default:
        {
                // Any action without its own case lands here, for example 29 or -1. It writes
                // fixed sizes: margins top 5, bottom 2, left 23, right 9, gap 4, key height 18,
                // row height 9, text size 12 and label size 18.
                QwertyMarginSettingFragment fragment = (QwertyMarginSettingFragment) target;

                fragment.getAppPreference();
                PreferenceStore.setKeyMarginTop(5.0f);
                fragment.getAppPreference();
                PreferenceStore.setKeyMarginBottom(2.0f);
                fragment.getAppPreference();
                PreferenceStore.setKeyMarginLeft(23.0f);
                fragment.getAppPreference();
                Float nine = 9.0f;
                PreferenceStore.setKeyMarginRight(nine);
                fragment.getAppPreference();
                PreferenceStore.setKeyMarginGap(4.0f);
                fragment.getAppPreference();
                Float eighteen = 18.0f;
                PreferenceStore.setKeyHeight(eighteen);
                fragment.getAppPreference();
                PreferenceStore.setRowHeight(nine);
                fragment.getAppPreference();
                PreferenceStore.setTextSize(12.0f);
                fragment.getAppPreference();
                PreferenceStore.setLabelSize(eighteen);

                // Sliders and preview are refreshed only after all nine values are written, so
                // they show one consistent set.
                fragment.updateSliders();
                fragment.updatePreview();
                break;
            }
        }
    }
}
