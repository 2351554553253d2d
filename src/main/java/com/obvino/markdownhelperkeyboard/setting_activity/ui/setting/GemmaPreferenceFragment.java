/*
 * Builds the Gemma settings screen in code, reads the installed model files, and attaches an
 * action to each entry. loadPreferencesAsync runs refreshState, which reads the model list, the
 * current model path and a summary on the IO dispatcher into three fields. updateStatusViews then
 * copies those fields onto the model list entry. Picking a model starts GemmaModelSetupJob, and
 * the import entry opens a document picker whose result runs importGemmaModel. The two seek bars
 * save under PreferenceStore's keys, while the model, import, pen colour and floating rule entries
 * store nothing themselves.
 */
package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.preference.ListPreference;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.SeekBarPreference;

import com.emysti.edou.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import unnamed.BackgroundSuspendTask;
import unnamed.CallbackHolder2;
import unnamed.CoroutineScopeRef;
import unnamed.FragmentContinuation;
import unnamed.GemmaFloatingRule;
import unnamed.GemmaFloatingSettings;
import unnamed.GemmaModelStore;
import unnamed.GemmaModelSetupJob;
import unnamed.GemmaPreferenceChangeListener;
import unnamed.GemmaPreferenceCoroutine;
import unnamed.GemmaPreferenceSetup;
import unnamed.HiltSettingsFragment2;
import unnamed.ImportCoroutineKt;
import unnamed.InstalledModel;
import unnamed.LoadingState;
import unnamed.PreferenceStore;

/**
 * The Gemma screen: the handwriting recognition delay, pen size and pen colour, and the floating
 * action rules. The preference store and the model store are injected by HiltSettingsFragment2.
 */
public final class GemmaPreferenceFragment extends HiltSettingsFragment2 {
    public static final int $stable = 8;
    public PreferenceStore preferenceStore;
    public GemmaModelStore gemmaModelStore;
    /** The model files, the current model's path and the summary text of the last refreshState. */
    public List<InstalledModel> modelFiles = new ArrayList<>();
    /**
     * Null until refreshState completes; updateStatusViews hands it to the list entry as its
     * selected value.
     */
    public String currentModelPath;
    public String modelSummaryMessage;
    /** Picks a model file to import (importGemmaModel). */
    public final ActivityResultLauncher<String[]> modelPicker = registerForActivityResult(new ActivityResultContracts.OpenDocument(),
            uri -> {
                if (uri != null) {
                    // A null uri means the picker was dismissed, so nothing is imported. Otherwise
                    // the import runs in the fragment's lifecycle scope, which cancels it if the
                    // fragment is destroyed.
                    unnamed.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, (Function2) (scope, continuation) -> ImportCoroutineKt.importGemmaModel(this, uri, (Continuation) continuation), 3);
                }
            });

    public final GemmaModelStore getModelStore() {
        return this.gemmaModelStore;
    }

    public final PreferenceStore getAppPreference() {
        return this.preferenceStore;
    }

    @Override
    public PreferenceScreen createPreferenceScreen(Context context) {
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        // The delay bar spans 300 to 5000 and starts at the stored delay. Both bars save under the
        // first item of their PreferenceStore key pair, which onRestorePreferences also uses to
        // find them again.
        screen.addPreference(newSeekBar(context, (String) PreferenceStore.HANDWRITING_AUTO_RECOGNITION_DELAY.getFirst(), R.string.gemma_handwriting_auto_recognition_delay_title, 300, 5000,
                PreferenceStore.getHandwritingDelay()));
        screen.addPreference(newSeekBar(context, (String) PreferenceStore.HANDWRITING_PEN_SIZE.getFirst(), R.string.gemma_handwriting_pen_size_title, 1, 20,
                PreferenceStore.readInt(PreferenceStore.HANDWRITING_PEN_SIZE.getSecond(), (String) PreferenceStore.HANDWRITING_PEN_SIZE.getFirst())));
        // Not persistent: the list does not save the chosen model itself. Its entries, value and
        // summary are filled later by updateStatusViews.
        ListPreference model = new ListPreference(context);
        model.setKey("gemma_model_file");
        model.setTitle(R.string.gemma_translation_model_title);
        model.setPersistent(false);
        model.setIconSpaceReserved(false);
        screen.addPreference(model);
        // These three entries only react to clicks, so none of them persists a value.
        addPreference(screen, context, "gemma_model_import", R.string.gemma_translation_model_import).setPersistent(false);
        addPreference(screen, context, "gemma_handwriting_pen_color", R.string.gemma_handwriting_pen_color_title).setPersistent(false);
        addPreference(screen, context, "gemma_floating_rules", R.string.gemma_floating_manage).setPersistent(false);
        return screen;
    }

    /**
     * Min is set before max, and both before the value, so SeekBarPreference clamps the value into
     * the final range; for example, a stored value of 0 on the pen size bar shows as 1.
     */
    private static SeekBarPreference newSeekBar(Context context, String key, int title, int min, int max, int value) {
        SeekBarPreference preference = new SeekBarPreference(context);
        preference.setKey(key);
        preference.setTitle(title);
        preference.setMin(min);
        preference.setMax(max);
        preference.setValue(value);
        preference.setIconSpaceReserved(false);
        return preference;
    }

    @Override
    public final Object loadPreferencesAsync(Context context, Continuation continuation) {
        // Returns refreshState's result unchanged: either Unit, or the coroutine suspension marker
        // when the IO step has not finished.
        return refreshState(context, continuation);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The model's state is shown for as long as the view is started (GemmaPreferenceCoroutine).
        runInLifecycleScope(continuation -> new GemmaPreferenceCoroutine(this).loadPreferences((Continuation) continuation));
    }

    /** Lists the model files and works out the summary off the main thread (BackgroundSuspendTask kind 1). */
    public final Object refreshState(Context context, Continuation continuation) {
        FragmentContinuation frame;
        // A frame of this method's own type with the top bit of label set is a resumed call, so
        // the bit is cleared and the saved frame reused. Anything else starts a fresh frame that
        // wraps the caller's continuation.
        if (continuation instanceof FragmentContinuation && (((FragmentContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (FragmentContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new FragmentContinuation(this, (ContinuationImpl) continuation);
        }
        Object result = frame.result;
        // Label 0 is the first pass: it sets label 1 and runs the listing on the IO dispatcher. If
        // that suspends, the marker is returned, and the method is entered again with label 1 and
        // takes the else branch with the finished result.
        if (frame.label == 0) {
            ResultKt.throwOnFailure(result);
            frame.label = 1;
            result = BuildersKt.withContext(Dispatchers.getIO(), (Function2) (scope, inner) -> new BackgroundSuspendTask((byte) 1, null, this).invoke(inner), frame);
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        } else {
            ResultKt.throwOnFailure(result);
        }
        // The background task's result is a Triple of the model list, the current model path and
        // the summary text, stored in that order.
        Triple triple = (Triple) result;
        this.modelFiles = (List<InstalledModel>) triple.getFirst();
        this.currentModelPath = (String) triple.getSecond();
        this.modelSummaryMessage = (String) triple.getThird();
        return Unit.INSTANCE;
    }

    /** Shows the listed model files, the current one and the summary on the model entry. */
    public final void updateStatusViews() {
        // Returns quietly when the list entry is not on the screen.
        ListPreference model = findPreference("gemma_model_file");
        if (model == null) {
            return;
        }
        // Names and paths are parallel: entry i shows the file name and carries the absolute path
        // as its value, so a pick hands the path to the change listener.
        String[] names = new String[this.modelFiles.size()];
        String[] paths = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = this.modelFiles.get(i).file.getName();
            paths[i] = this.modelFiles.get(i).file.getAbsolutePath();
        }
        model.setEntries(names);
        model.setEntryValues(paths);
        model.setValue(this.currentModelPath);
        model.setSummary(this.modelSummaryMessage);
    }

    /** No other model is picked while one is loading. */
    public final void applyPending(CoroutineScopeRef state) {
        Preference model = findPreference("gemma_model_file");
        if (model != null) {
            model.setEnabled(!(state instanceof LoadingState));
        }
    }

    /** Shows state: the model files and summary are read again (GemmaPreferenceSetup). */
    public final void renderState(Object state) {
        // The state is cast to CoroutineScopeRef, so any other type throws here.
        runInLifecycleScope(new GemmaPreferenceSetup(this, (CoroutineScopeRef) state, null, (byte) 0));
    }

    @Override
    public final void onRestorePreferences(String rootKey, Bundle savedInstanceState) {
        updateStatusViews();
        ListPreference model = findPreference("gemma_model_file");
        if (model != null) {
            // Returning false keeps the list's value unchanged; the chosen path goes to
            // GemmaModelSetupJob instead.
            model.setOnPreferenceChangeListener((preference, path) -> {
                runInLifecycleScope(continuation -> new GemmaModelSetupJob(this, (String) path).run((Continuation) continuation));
                return false;
            });
        }
        Preference modelImport = findPreference("gemma_model_import");
        if (modelImport != null) {
            modelImport.setOnPreferenceClickListener(preference -> {
                this.modelPicker.launch(new String[]{"*/*"});
                return true;
            });
        }
        SeekBarPreference delay = findPreference((String) PreferenceStore.HANDWRITING_AUTO_RECOGNITION_DELAY.getFirst());
        if (delay != null) {
            // The summary shows the value the bar holds at setup, formatted by the string
            // resource.
            delay.setSummary(getString(R.string.gemma_handwriting_auto_recognition_delay_value, delay.getValue()));
            delay.setOnPreferenceChangeListener(new GemmaPreferenceChangeListener(this, delay, (byte) 0));
        }
        SeekBarPreference penSize = findPreference((String) PreferenceStore.HANDWRITING_PEN_SIZE.getFirst());
        if (penSize != null) {
            penSize.setSummary(getString(R.string.gemma_handwriting_pen_size_value, penSize.getValue()));
            penSize.setOnPreferenceChangeListener(new GemmaPreferenceChangeListener(this, penSize, (byte) 1));
        }
        Preference penColor = findPreference("gemma_handwriting_pen_color");
        if (penColor != null) {
            // Locale.ROOT keeps the digits ASCII, and %08X prints the colour as eight uppercase
            // hex digits with alpha first; for example, opaque black, -16777216, shows as
            // #FF000000.
            penColor.setSummary(String.format(Locale.ROOT, "#%08X", PreferenceStore.getHandwritingPenColor()));
            penColor.setOnPreferenceClickListener(new CallbackHolder2(this, penColor, (byte) 15));
        }
        // One GemmaFloatingSettings is shared by the click callback and the first summary refresh
        // below.
        GemmaFloatingSettings floatingSettings = new GemmaFloatingSettings(requireContext());
        Preference floating = findPreference("gemma_floating_rules");
        if (floating != null) {
            floating.setOnPreferenceClickListener(new CallbackHolder2(this, floatingSettings, (byte) 16));
        }
        refreshFloatingRules(this, floatingSettings);
    }

    /** Shows the stored floating rules' names on their entry, after the rules were edited. */
    public static void refreshFloatingRules(GemmaPreferenceFragment fragment, GemmaFloatingSettings settings) {
        Preference floating = fragment.findPreference("gemma_floating_rules");
        if (floating == null) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (GemmaFloatingRule rule : (List<GemmaFloatingRule>) settings.getRules()) {
            names.add(rule.getName());
        }
        floating.setSummary(String.join(", ", names));
    }
}
