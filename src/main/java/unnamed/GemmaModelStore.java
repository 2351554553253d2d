package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Stand-in for the on-device language model runtime (not bundled): an imported model file loads
 * at once and each request is answered with a plain answer computed from its input (see
 * runMedia and runText). The on-device translation model store: the application context, the preferences that hold the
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
     * ready. The on-device engine is a stand-in (see runMedia): a saved model file that
     * validateModelFile takes is ready at once, one it refuses ends in the error state with
     * lastError, and no model in the missing state.
     */
    public final boolean reloadModel(boolean force) {
        InstalledModel model = currentModel();
        if (model == null) {
            this.loadedModel = null;
            this.stateFlow.setValue(MissingState.INSTANCE);
            return false;
        }
        try {
            validateModelFile(model.file);
        } catch (IllegalArgumentException e) {
            this.loadedModel = null;
            this.lastError = e.getMessage();
            this.stateFlow.setValue(new ErrorState(this.lastError));
            return false;
        }
        this.loadedModel = model;
        this.lastError = null;
        this.stateFlow.setValue(new ReadyState(model.file.getAbsolutePath(), "stand-in"));
        return true;
    }

    /** reloadModel in the suspending form that the first commit's load frame (FileLoadStateMachine) re-enters. */
    public final Object loadModel(boolean force, kotlin.coroutines.Continuation continuation) {
        return reloadModel(force);
    }

    /** Fails as the engine does when no model is loaded: with the last load error. */
    private void requireLoaded() {
        if (this.loadedModel == null && !reloadModel(false)) {
            throw new IllegalStateException(this.lastError != null ? this.lastError : "On-device model is not available");
        }
    }

    /**
     * Generates text for prompt (SuspendContinuationImpl re-enters it). Stand-in: the answer is the
     * prompt's last non-blank line.
     */
    public final Object generate(String prompt, kotlin.coroutines.Continuation continuation) {
        requireLoaded();
        String answer = "";
        for (String line : String.valueOf(prompt).split("\n")) {
            if (!line.trim().isEmpty()) {
                answer = line.trim();
            }
        }
        return wrapLikePrompt(prompt, answer);
    }

    /**
     * Runs prompt on the media file at path. The on-device language model engine is outside code
     * that is not bundled: this stand-in answers what it can read of the file itself, an image's
     * size and the bounds and share of its ink, the pixels far from its top-left pixel's colour
     * ("image 120x80 ink 30x10 at 5,20 2.4%", no ink: "image 120x80") or a WAV recording's length ("audio 1.5 s"), in the prompt's
     * &lt;CANDIDATE&gt; form when the prompt asks for it. A file it can't read fails the run.
     */
    public final Object runMedia(String prompt, String path, MediaKind kind, kotlin.coroutines.Continuation continuation) {
        requireLoaded();
        File file = new File(path);
        String answer;
        if (kind == MediaKind.IMAGE) {
            android.graphics.Bitmap image = android.graphics.BitmapFactory.decodeFile(path);
            if (image == null || image.getWidth() <= 0 || image.getHeight() <= 0) {
                throw new IllegalArgumentException("Not an image: " + file.getName());
            }
            // The ink: the pixels whose colour is far from the top-left pixel's (the background).
            int width = image.getWidth(), height = image.getHeight(), background = image.getPixel(0, 0);
            int left = width, top = height, right = -1, bottom = -1, inked = 0;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int pixel = image.getPixel(x, y);
                    if (Math.abs(android.graphics.Color.red(pixel) - android.graphics.Color.red(background))
                            + Math.abs(android.graphics.Color.green(pixel) - android.graphics.Color.green(background))
                            + Math.abs(android.graphics.Color.blue(pixel) - android.graphics.Color.blue(background)) > 96) {
                        inked++;
                        left = Math.min(left, x);
                        top = Math.min(top, y);
                        right = Math.max(right, x);
                        bottom = Math.max(bottom, y);
                    }
                }
            }
            answer = "image " + width + "x" + height + (inked == 0 ? "" : " ink " + (right - left + 1) + "x" + (bottom - top + 1)
                    + " at " + left + "," + top + " " + String.format(java.util.Locale.ROOT, "%.1f", inked * 100.0 / (width * height)) + "%");
        } else {
            // A WAV file: the byte rate at offset 28 (little-endian), the samples after the 44-byte header.
            byte[] header = new byte[44];
            try (java.io.FileInputStream in = new java.io.FileInputStream(file)) {
                if (in.read(header) < 44) {
                    throw new IllegalArgumentException("Not a recording: " + file.getName());
                }
            } catch (java.io.IOException e) {
                throw new IllegalArgumentException("Not a recording: " + file.getName(), e);
            }
            long byteRate = (header[28] & 0xffL) | (header[29] & 0xffL) << 8 | (header[30] & 0xffL) << 16 | (header[31] & 0xffL) << 24;
            if (byteRate <= 0) {
                throw new IllegalArgumentException("Not a recording: " + file.getName());
            }
            answer = "audio " + String.format(java.util.Locale.ROOT, "%.1f", (file.length() - 44) / (double) byteRate) + " s";
        }
        return wrapLikePrompt(prompt, answer);
    }

    /** The answer in &lt;CANDIDATE&gt; tags when prompt asks for its output in them. */
    private static String wrapLikePrompt(String prompt, String answer) {
        return prompt != null && prompt.contains("<CANDIDATE>") ? "<CANDIDATE>" + answer + "</CANDIDATE>" : answer;
    }

    /**
     * Runs the action labelled label with instruction on text. Stand-in: the answer is the text
     * under the action's label ("label: text").
     */
    public final Object runText(String text, String label, String instruction, kotlin.coroutines.Continuation continuation) {
        requireLoaded();
        return label + ": " + text;
    }
}
