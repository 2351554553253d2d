/*
 * Edits one Morse map. onCreate picks the map to edit: a saved draft, an existing user map, or a
 * fresh copy of a base map. It copies that map's entries into the mutable entries list, and
 * onCreateView then builds the whole form in code. That list is the working state:
 * rebuildAssignments renders it as rows, updatePreviewKeyboard feeds it to a live
 * MorseKeyboardView, and buildMap combines it with the current name. onSaveInstanceState stores
 * that map as a draft, plus the raw field contents, so recreation keeps unsaved edits. The
 * component context and injection are set up in onAttach, before any of this runs.
 */
package com.obvino.markdownhelperkeyboard.morse;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.emysti.edou.R;
import com.obvino.morse_keyboard.MorseKeyboardView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.Pair;

import unnamed.ErrorReporter;
import unnamed.KeyboardCallbackTask;
import unnamed.MorseMap;
import unnamed.ModifierKind;
import unnamed.MorseMapItemClickListener;
import unnamed.InflaterContextWrapper;
import unnamed.MorseMapEditorFragmentInjector;
import unnamed.StringFormatter;
import unnamed.TypefaceProvider;
import unnamed.BitParser;
import unnamed.PanelCallback;
import unnamed.HashCombiner;
import unnamed.MorseEntry;
import unnamed.Command;
import unnamed.EnglishInput;
import unnamed.HiltUtils;
import unnamed.ReadingState;
import unnamed.CollectionUtils;
import unnamed.DispatchLambda;
import unnamed.SwitchingClickListener;
import unnamed.Romaji;
import unnamed.ArrayUtils;
import unnamed.TagRepository;
import unnamed.RecognitionState;
import unnamed.CollectionUtils2;
import unnamed.EmptyLists;
import unnamed.RomajiConverter;
import unnamed.SettingsRepository;
import unnamed.ActionClickListener5;
import unnamed.CollectionAppender;
import unnamed.MorseKeyboardLayout;
import unnamed.StringUtils;
import unnamed.KeyboardActionHandler;
import unnamed.ComponentHolder3;
import unnamed.ObjectEquality;
import unnamed.ClickListenerAdapter;
import unnamed.BuildersKt;
import unnamed.SpinnerSelectionListener;
import unnamed.Fragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LifecycleKt;

public final class MorseMapEditorFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Saved to and restored from the instance state under "editing", so it survives recreation
     * along with the form fields.
     */
    public String editingId;
    public RomajiConverter romajiConverter;
    public InflaterContextWrapper componentContext;
    /**
     * Volatile because generatedComponent reads it outside the lock in its double-checked
     * creation.
     */
    public volatile FragmentComponentManager componentManager;
    public TagRepository morseMapPersistence;
    public MorseMap map;
    public EditText name;
    public EditText signal;
    public EditText value;
    public Spinner type;
    public Spinner command;
    public LinearLayout assignments;
    public MorseKeyboardView preview;
    public TextView previewText;
    /**
     * Set once in initializeComponentContext and read by getContext to decide whether a detached
     * fragment returns null.
     */
    public boolean disableGetContextFix = false;
    public final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads call inject, so this flag makes the component lookup happen only
     * once.
     */
    public boolean injected = false;
    /**
     * Working copy of the map's entries, filled once in onCreate; buildMap and
     * updatePreviewKeyboard each pass a list built from it, and rebuildAssignments draws one row
     * per element.
     */
    public final ArrayList<MorseEntry> entries = new ArrayList<>();
    /**
     * rebuildAssignments indexes this list by the ordinal of a Command output's action, so the
     * order must follow that enum's declaration order; an ordinal of 12 or more throws
     * IndexOutOfBoundsException.
     */
    public final List<Integer> commandLabels = ArrayUtils.asList(new Integer[]{
            R.string.morse_command_delete,
            R.string.morse_command_convert,
            R.string.morse_command_commit,
            R.string.morse_command_space,
            R.string.morse_command_enter,
            R.string.morse_command_cursor_left,
            R.string.morse_command_cursor_right,
            R.string.morse_command_next_map,
            R.string.morse_command_next_keyboard,
            R.string.morse_command_dakuten,
            R.string.morse_command_handakuten,
            R.string.morse_command_small_kana
    });

    /**
     * Adds a full-width, wrap-height EditText to parent, with the given string resource as its
     * hint, and returns it so the caller can keep the field.
     */
    public static final EditText createEditText(Context context, MorseMapEditorFragment fragment, LinearLayout parent, int hint) {
        EditText edit = new EditText(context);
        edit.setHint(fragment.getString(hint));
        parent.addView(edit, new LinearLayout.LayoutParams(-1, -2));
        return edit;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper componentContext = this.componentContext;
        // If a component context already exists from an earlier attach, it must belong to this
        // same activity; reattaching to a different one fails the check.
        TypefaceProvider.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Runs the same setup as the Activity overload; both steps are idempotent, so it does not
        // matter which overload the platform calls or whether both run.
        initializeComponentContext();
        inject();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingsRepository repo = new SettingsRepository(requireContext());
        String draft;
        MorseMap loaded;
        // The draft is used only when a "draft" string was saved and parses to at least one map;
        // in every other case the map is looked up from the navigation arguments.
        if (savedInstanceState == null || (draft = savedInstanceState.getString("draft")) == null
                || (loaded = (MorseMap) CollectionUtils.firstOrNull(MorseMap.parseMaps(draft))) == null) {
            // Look up the map being edited and the map it is copied from by the navigation arguments
            loaded = null;
            ArrayList<MorseMap> maps = repo.getAvailableMaps();
            for (MorseMap candidate : maps) {
                // With no arguments the id is compared against null, so only a map whose id is
                // null would match.
                if (ObjectEquality.areEqual(candidate.id, getArguments() != null ? getArguments().getString("mapId") : null)) {
                    loaded = candidate;
                    break;
                }
            }
            MorseMap base = null;
            ArrayList<MorseMap> baseCandidates = repo.getAvailableMaps();
            for (MorseMap candidate : baseCandidates) {
                if (ObjectEquality.areEqual(candidate.id, getArguments() != null ? getArguments().getString("baseId") : null)) {
                    base = candidate;
                    break;
                }
            }
            // Built-in maps are never edited in place; a new copy is created instead
            if (loaded != null && loaded.builtIn) loaded = null;
            if (loaded == null) {
                // For example, a base named "Default" gives "Default · " followed by the localized
                // copy label; with no base, the name is blank and the entries are
                // EmptyLists.INSTANCE.
                String copyName = base != null ? base.name + " · " + getString(R.string.morse_copy) : null;
                if (copyName == null) copyName = "";
                List baseEntries = base != null ? base.entries : null;
                // A random UUID keeps the copy's id apart from existing maps, and builtIn false
                // means the copy is edited in place when it is opened again.
                loaded = new MorseMap(
                        UUID.randomUUID().toString(),
                        copyName,
                        baseEntries == null ? EmptyLists.INSTANCE : baseEntries,
                        false);
            }
        }
        map = loaded;
        // entries is empty on a new instance, so after this it holds exactly the loaded map's
        // entries.
        CollectionAppender.addAll(entries, loaded.entries);
        // Starts KeyboardCallbackTask in a coroutine scope built from this fragment's lifecycle
        // registry.
        BuildersKt.launch(LifecycleKt.getCoroutineScope(getLifecycle()), null, null, new KeyboardCallbackTask((byte) 11, null, this), 3);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = StringFormatter.linearLayout(context, 1);
        // These paddings are raw pixels and are not scaled by display density.
        root.setPadding(16, 12, 16, 16);
        name = createEditText(context, this, root, R.string.morse_name);
        String savedName;
        // The saved text is preferred over map.name, so exactly what the user had typed comes
        // back, even a blank name.
        if (savedInstanceState == null || (savedName = savedInstanceState.getString("name")) == null) {
            savedName = map.name;
        }
        name.setText(savedName);
        Button save = new Button(context);
        save.setText(R.string.morse_save);
        save.setOnClickListener(new ActionClickListener5(new ClickListenerAdapter(this, context, (byte) 26), (byte) 9));
        root.addView(save);

        signal = createEditText(context, this, root, R.string.morse_signal);
        // TYPE_TEXT_FLAG_NO_SUGGESTIONS stops the system keyboard from offering word suggestions
        // for dot and dash strings.
        signal.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        LinearLayout source = new LinearLayout(context);
        // Each pair holds a button label and the string handed to that button's listener: "." for
        // the dot, "-" for the dash and an empty string for the backspace key.
        for (Pair item : (List<Pair>) ArrayUtils.asList(new Pair[]{
                new Pair<>("・", "."), new Pair<>("－", "-"), new Pair<>("⌫", "")})) {
            Button signalButton = new Button(context);
            signalButton.setText((String) item.component1());
            signalButton.setOnClickListener(new SwitchingClickListener(this, (String) item.component2(), (byte) 27));
            source.addView(signalButton, new LinearLayout.LayoutParams(0, -2, 1f));
        }
        root.addView(source);

        type = new Spinner(context);
        Iterable typeLabels = ArrayUtils.asList(new Integer[]{
                R.string.morse_reading, R.string.morse_romaji, R.string.morse_text, R.string.morse_command});
        // sizeOrDefault sizes the list from the label collection, here four.
        ArrayList<String> typeNames = new ArrayList<>(CollectionUtils2.sizeOrDefault(typeLabels, 10));
        for (Number label : (Iterable<Number>) typeLabels) {
            typeNames.add(getString(label.intValue()));
        }
        type.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, typeNames));
        root.addView(type);
        value = createEditText(context, this, root, R.string.morse_value);
        command = new Spinner(context);
        ArrayList<String> commandNames = new ArrayList<>(CollectionUtils2.sizeOrDefault(commandLabels, 10));
        for (Integer label : commandLabels) {
            commandNames.add(getString(label));
        }
        command.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, commandNames));
        root.addView(command);
        type.setOnItemSelectedListener(new SpinnerSelectionListener(this, (byte) 4));

        Button add = new Button(context);
        add.setText(R.string.morse_add_entry);
        add.setOnClickListener(new ActionClickListener5(new DispatchLambda(this, (byte) 27), (byte) 9));
        root.addView(add);

        TextView previewLabel = new TextView(context);
        previewLabel.setText(R.string.morse_preview_title);
        previewLabel.setTextSize(19f);
        root.addView(previewLabel);
        previewText = new TextView(context);
        previewText.setTextSize(22f);
        previewText.setPadding(8, 8, 8, 8);
        previewText.setMinHeight(56);
        root.addView(previewText);
        preview = new MorseKeyboardView(context, null);
        preview.setOnOutput(new PanelCallback(this, (byte) 28));
        // previewCommand is named here by method name and JVM signature, so renaming it or
        // changing its parameter means changing these strings too.
        preview.setOnCommand(new KeyboardActionHandler(1, this, MorseMapEditorFragment.class, "previewCommand", "previewCommand(Lcom/obvino/morse_keyboard/MorseCommand;)V", 0, (byte) 23));
        root.addView(preview, new LinearLayout.LayoutParams(-1,
                (int) (290f * getResources().getDisplayMetrics().density)));

        assignments = new LinearLayout(context);
        assignments.setOrientation(LinearLayout.VERTICAL);
        root.addView(assignments);
        // Both methods read name, preview and assignments, so they run only after those views
        // exist; name already holds the restored text, so the preview shows the restored title.
        rebuildAssignments();
        updatePreviewKeyboard();

        if (savedInstanceState != null) {
            signal.setText(savedInstanceState.getString("signal"));
            value.setText(savedInstanceState.getString("value"));
            // These selections are applied after the type listener is attached, so restoring them
            // can trigger that listener.
            type.setSelection(savedInstanceState.getInt("type"));
            command.setSelection(savedInstanceState.getInt("command"));
            editingId = savedInstanceState.getString("editing");
            previewText.setText(savedInstanceState.getString("preview"));
        }

        // The whole form is wrapped in a ScrollView so it can grow taller than the screen.
        ScrollView scroll = new ScrollView(context);
        scroll.addView(root);
        return scroll;
    }

    @Override
    public final void onDestroyView() {
        preview.reset(true, false);
        super.onDestroyView();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a context wrapper bound to this fragment, so views inflated
        // through it get that context rather than the bare host context.
        return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The draft is buildMap's result, with a blank name replaced by the "new map" label. It is
        // written as a one-element list, which onCreate parses back and takes the first element
        // of.
        MorseMap current = buildMap();
        String currentName = name.getText().toString();
        if (StringUtils.isBlank(currentName)) currentName = getString(R.string.morse_new_map);
        outState.putString("draft", MorseMap.serializeMaps(HiltUtils.listOf(
                MorseMap.copy(current, null, currentName, null, 13))));
        // The raw name is saved separately, so a blank name comes back blank in the field while
        // the draft carries the fallback label.
        outState.putString("name", name.getText().toString());
        outState.putString("signal", signal.getText().toString());
        outState.putString("value", value.getText().toString());
        outState.putInt("type", type.getSelectedItemPosition());
        outState.putInt("command", command.getSelectedItemPosition());
        outState.putString("editing", editingId);
        outState.putString("preview", previewText.getText().toString());
        super.onSaveInstanceState(outState);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltUtils.fragmentViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final MorseMap buildMap() {
        EditText name = this.name;
        // name is still null before onCreateView, so map.name is used then; the map always gets a
        // list built from entries rather than map's own entries.
        return MorseMap.copy(map, null, name != null ? name.getText().toString() : map.name,
                CollectionUtils.toList(entries), 1);
    }

    public final void initializeComponentContext() {
        // The wrapper is created once; later calls, including those from getContext, reuse it.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new InflaterContextWrapper(context, this);
            disableGetContextFix = HiltUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            injected = true;
            // Reaches the singleton component's persistence provider through the injector and
            // holder types, and stores the result in morseMapPersistence.
            morseMapPersistence = (TagRepository) ((ComponentHolder3) (MorseMapEditorFragmentInjector) generatedComponent())
                    .component.emptyMap.get();
        }
    }

    // Applies a command from the preview keyboard to the preview text
    public final void previewCommand(ModifierKind command) {
        String text = previewText.getText().toString();
        switch (command.ordinal()) {
            case 0:
                // The last code point is removed, so a surrogate pair goes as one unit: for "a😀"
                // (length 3), offsetByCodePoints(3, -1) is 1, leaving "a".
                if (text.length() != 0) text = text.substring(0, text.offsetByCodePoints(text.length(), -1));
                break;
            case 1:
            // Ordinals 1 and 3 both append a space and 4 appends a newline; ordinals not listed
            // leave the text unchanged.
            case 3:
                text = HashCombiner.concat(text, " ");
                break;
            case 4:
                text = HashCombiner.concat(text, "\n");
                break;
            case 9:
            case 10:
            case 11: {
                String modified = ObjectEquality.applyKanaModifier(text, command);
                // A null result from applyKanaModifier leaves the text as it was.
                if (modified != null) text = modified;
                break;
            }
            default:
                break;
        }
        previewText.setText(text);
    }

    public final void rebuildAssignments() {
        // Old rows are cleared first, so repeated calls do not duplicate them.
        assignments.removeAllViews();
        for (MorseEntry entry : entries) {
            String label;
            RecognitionState output = entry.output;
            if (output instanceof ReadingState) label = getString(R.string.morse_reading) + ": " + ((ReadingState) output).text;
            else if (output instanceof Romaji) label = getString(R.string.morse_romaji) + ": " + ((Romaji) output).text;
            else if (output instanceof EnglishInput) label = getString(R.string.morse_text) + ": " + ((EnglishInput) output).text;
            else if (output instanceof Command) {
                // The Command's action ordinal picks its label; ordinal 0 maps to the delete
                // label, the first element of commandLabels.
                Integer labelRes = commandLabels.get(((Command) output).action.ordinal());
                label = getString(labelRes);
            } else {
                // An output of any other subtype goes to ErrorReporter.throwNoWhenBranch, and no
                // rows are built for it or for any later entries.
                ErrorReporter.throwNoWhenBranch();
                return;
            }

            LinearLayout row = new LinearLayout(requireContext());
            Button edit = new Button(requireContext());
            // For example, signal ".-" with a reading output of "あ" shows as ".- → " followed by
            // the reading label, ": " and "あ".
            edit.setText(entry.signal + " → " + label);
            edit.setAllCaps(false);
            // The edit and delete listeners both get the entry object itself rather than its
            // position.
            edit.setOnClickListener(new MorseMapItemClickListener(this, entry, (byte) 0));
            row.addView(edit, new LinearLayout.LayoutParams(0, -2, 1f));
            Button delete = new Button(requireContext());
            delete.setText(R.string.morse_delete);
            delete.setOnClickListener(new MorseMapItemClickListener(this, entry, (byte) 1));
            row.addView(delete, new LinearLayout.LayoutParams(-2, -2));
            assignments.addView(row);
        }
    }

    public final void updatePreviewKeyboard() {
        MorseKeyboardLayout layout =
                MorseKeyboardLayout.from(new SettingsRepository(requireContext()).getEnabledMaps());
        String name = this.name.getText().toString();
        if (StringUtils.isBlank(name)) name = getString(R.string.morse_preview_title);
        // A blank name falls back to the preview title; the entries come from the working list, so
        // unsaved edits show at once.
        List<MorseMap> maps = HiltUtils.listOf(MorseMap.copy(map, null, name, CollectionUtils.toList(entries), 9));
        // map.id is passed so the preview selects the map being edited.
        preview.setMaps(layout, maps, map.id);
    }

    @Override
    public final Context getContext() {
        // Returns null only when the fragment is detached and the flag is off; otherwise it
        // ensures the wrapper exists and returns it in place of the base context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }
}
