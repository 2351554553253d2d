package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The on-device translation model store: the application context, the preferences that hold the
 * imported model's path, the storage the model files live in, the running model session and the
 * last load error. The graph builds one (id 78) for the IME service and the Gemma settings screen.
 */
public final class GemmaModelStore {
    public final Context context;
    public final PreferenceStore preferences;
    public final ContextAssetLoader storage;
    public final ModelSession session = new ModelSession();
    /** The model loaded for the stored path; cleared when the path changes. */
    public Object loadedModel;
    /** The message of the last failed load, or null. */
    public String lastError;

    public GemmaModelStore(Context context, PreferenceStore preferences, ContextAssetLoader storage) {
        this.context = context;
        this.preferences = preferences;
        this.storage = storage;
        this.stateFlow = StateFlowKt.MutableStateFlow(currentModel() != null ? ImportedState.INSTANCE : MissingState.INSTANCE);
    }

    /** The model's state (CoroutineScopeRef): imported or missing until a load changes it. */
    public final MutableStateFlow stateFlow;

    /**
     * The directories installed models are looked for in: the "gemma" directory that imports copy
     * into, under external app storage when there is one and under internal files storage.
     */
    public final List<File> modelDirectories() {
        List<File> directories = new ArrayList<>();
        File externalFilesDir = this.context.getExternalFilesDir(null);
        if (externalFilesDir != null) {
            directories.add(new File(externalFilesDir, "gemma"));
        }
        directories.add(new File(this.context.getFilesDir(), "gemma"));
        return directories;
    }

    /** The model at the saved path, or null when no path is saved or it names no file. */
    public final InstalledModel currentModel() {
        String path = PreferenceStore.getPreferences().getString((String) PreferenceStore.gemmaModelPathPref.getFirst(), (String) PreferenceStore.gemmaModelPathPref.getSecond());
        if (path == null || path.trim().isEmpty()) {
            return null;
        }
        File file = new File(path);
        return file.isFile() ? new InstalledModel(file, ModelInspector.inspect(file)) : null;
    }

    /**
     * Rejects a copied model file that cannot be a model: missing, not a regular file, or empty.
     * The import calls it before the installed model is replaced.
     */
    public final void validateModelFile(File file) {
        if (!file.isFile() || file.length() <= 0L) {
            throw new IllegalArgumentException("Not a model file: " + file.getName());
        }
    }

    /**
     * Loads the model at the saved path and publishes the outcome on stateFlow; true when it is
     * ready. The on-device engine is not bundled (see runMedia), so a saved model ends in the
     * error state with lastError and no model in the missing state.
     */
    public final boolean reloadModel(boolean force) {
        if (currentModel() == null) {
            this.stateFlow.setValue(MissingState.INSTANCE);
            return false;
        }
        this.lastError = "On-device model is not available";
        this.stateFlow.setValue(new ErrorState(this.lastError));
        return false;
    }

    /** reloadModel in the suspending form that the first commit's load frame (FileLoadStateMachine) re-enters. */
    public final Object loadModel(boolean force, kotlin.coroutines.Continuation continuation) {
        return reloadModel(force);
    }

    /**
     * Generates text for prompt (SuspendContinuationImpl re-enters it). Like runText, this stand-in
     * fails because the on-device language model engine is not bundled.
     */
    public final Object generate(String prompt, kotlin.coroutines.Continuation continuation) {
        throw new IllegalStateException(this.lastError != null ? this.lastError : "On-device model is not available");
    }

    /**
     * Runs prompt on the media file at path. The on-device language model engine is outside code
     * that is not bundled, so this stand-in fails like a model that cannot be loaded; the callers
     * show the message as the run's error.
     */
    public final Object runMedia(String prompt, String path, MediaKind kind, kotlin.coroutines.Continuation continuation) {
        throw new IllegalStateException(this.lastError != null ? this.lastError : "On-device model is not available");
    }

    /**
     * Runs the action labelled label with instruction on text. Like runMedia, this stand-in fails
     * because the on-device language model engine is not bundled.
     */
    public final Object runText(String text, String label, String instruction, kotlin.coroutines.Continuation continuation) {
        throw new IllegalStateException(this.lastError != null ? this.lastError : "On-device model is not available");
    }
}
