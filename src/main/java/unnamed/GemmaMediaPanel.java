/*
 * Drives a panel in the input method service for working on one image, taken from the clipboard or
 * the device, or on one audio recording, with controls to run an action and handle its result. All
 * panel data lives in one MediaPanelState that methods replace and then hand to updateViews, which
 * derives every visibility and enabled flag from it. Background work runs as coroutine jobs on a
 * main-dispatcher scope; the job fields let cancelAll stop them, and requestId lets image work
 * tell that a newer request has replaced it. Media files are kept in a cache subdirectory, and
 * deleteFile only removes files from there. showActions opens the panel, and reset or handleBack
 * closes it.
 */
package unnamed;

import android.media.AudioRecord;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.emysti.edou.R;
import com.obvino.core.data.clipboard.ClipboardItem;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.io.File;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class GemmaMediaPanel {
    /**
     * The scope uses Dispatchers.Main with a SupervisorJob, so jobs launched here start on the
     * main thread, and one failing child does not cancel its siblings or the scope.
     */
    public final CoroutineScope scope;
    public final IMEService imeService;
    public final SyncUseCase imageRepository;
    public final GemmaModelStore mediaStore;
    public final ImageSourceSelector imageSource;
    public final KeyLongPressHandler settings;
    public final MediaPanelViews views;
    public final AtomicBoolean recordingActive;
    public AudioRecord audioRecord;
    public kotlinx.coroutines.Job recordingJob;
    public kotlinx.coroutines.Job transcribeJob;
    public kotlinx.coroutines.Job resultJob;
    public kotlinx.coroutines.Job imageLoadJob;
    public kotlinx.coroutines.Job clipboardJob;
    /**
     * Starts at 0. beginImageSelection and cancelAll increment it, and isCurrentImageRequest
     * compares a saved value against it, so work tagged with an older value is recognized as
     * stale.
     */
    public long requestId;
    
    /**
     * Methods here replace this field and then call updateViews, which reads it to set every view;
     * changing views directly would be overwritten on the next update.
     */
    public MediaPanelState state;
    public List actions;
    public long recordElapsedMs;
    /**
     * Holds -1 until showActions copies the recording limit from settings.
     */
    public long maxDurationMs;
    public long audioDurationMs;

    /**
     * Builds the scope, inflates the panel and binds its 26 required child views, and fails if any
     * is missing. The panel starts hidden, in the EMPTY state and with no actions.
     */
    public GemmaMediaPanel(
        final IMEService imeService,
        final SyncUseCase deviceMediaPicker,
        final GemmaModelStore mediaStore,
        final PreferenceStore appCrashReport,
        final ImageSourceSelector cropUrlDialog,
        final KeyLongPressHandler settingsProvider
    ) {
        this.imeService = imeService;
        this.imageRepository = deviceMediaPicker;
        this.mediaStore = mediaStore;
        this.imageSource = cropUrlDialog;
        this.settings = settingsProvider;
        this.scope = CoroutineScopeKt.CoroutineScope(
            Coroutines.combine(
                SupervisorKt.SupervisorJob(null),
                Dispatchers.getMain()
            )
        );

        // Inflated without a parent so that attachView can later add it to whatever container it
        // receives.
        final View panelView = LayoutInflater.from(imeService).inflate(R.layout.view_gemma_ime_media_panel, null, false);
            // id always holds the ID being looked up. When a lookup returns null, control falls
            // out of the nested ifs with id naming the first missing view, and the error at the
            // end reports it.
            int id = R.id.action_group;
            LinearLayout actionGroup = (LinearLayout) StringFormat.findViewByIdRecursive(R.id.action_group, panelView);
            if (actionGroup != null) {
                id = R.id.action_label;
                TextView actionLabel = (TextView) StringFormat.findViewByIdRecursive(R.id.action_label, panelView);
                if (actionLabel != null) {
                    id = R.id.audio_group;
                    LinearLayout audioGroup = (LinearLayout) StringFormat.findViewByIdRecursive(R.id.audio_group, panelView);
                    if (audioGroup != null) {
                        id = R.id.button_cancel_run;
                        Button cancelRunButton = (Button) StringFormat.findViewByIdRecursive(R.id.button_cancel_run, panelView);
                        if (cancelRunButton != null) {
                            id = R.id.button_clipboard_image;
                            Button clipboardImageButton = (Button) StringFormat.findViewByIdRecursive(R.id.button_clipboard_image, panelView);
                            if (clipboardImageButton != null) {
                                id = R.id.button_close;
                                ImageButton closeButton = (ImageButton) StringFormat.findViewByIdRecursive(R.id.button_close, panelView);
                                if (closeButton != null) {
                                    id = R.id.button_copy_result;
                                    Button copyResultButton = (Button) StringFormat.findViewByIdRecursive(R.id.button_copy_result, panelView);
                                    if (copyResultButton != null) {
                                        id = R.id.button_device_image;
                                        Button deviceImageButton = (Button) StringFormat.findViewByIdRecursive(R.id.button_device_image, panelView);
                                        if (deviceImageButton != null) {
                                            id = R.id.button_insert_result;
                                            Button insertResultButton = (Button) StringFormat.findViewByIdRecursive(R.id.button_insert_result, panelView);
                                            if (insertResultButton != null) {
                                                id = R.id.button_record;
                                                Button recordButton = (Button) StringFormat.findViewByIdRecursive(R.id.button_record, panelView);
                                                if (recordButton != null) {
                                                    id = R.id.button_retry;
                                                    Button retryButton = (Button) StringFormat.findViewByIdRecursive(R.id.button_retry, panelView);
                                                    if (retryButton != null) {
                                                        id = R.id.button_run;
                                                        Button runButton = (Button) StringFormat.findViewByIdRecursive(R.id.button_run, panelView);
                                                        if (runButton != null) {
                                                            id = R.id.button_stop_recording;
                                                            Button stopRecordingButton = (Button) StringFormat.findViewByIdRecursive(R.id.button_stop_recording, panelView);
                                                            if (stopRecordingButton != null) {
                                                                id = R.id.empty_actions;
                                                                TextView emptyActions = (TextView) StringFormat.findViewByIdRecursive(R.id.empty_actions, panelView);
                                                                if (emptyActions != null) {
                                                                    id = R.id.error_text;
                                                                    TextView errorText = (TextView) StringFormat.findViewByIdRecursive(R.id.error_text, panelView);
                                                                    if (errorText != null) {
                                                                        id = R.id.image_group;
                                                                        LinearLayout imageGroup = (LinearLayout) StringFormat.findViewByIdRecursive(R.id.image_group, panelView);
                                                                        if (imageGroup != null) {
                                                                            id = R.id.image_preview;
                                                                            ImageView imagePreview = (ImageView) StringFormat.findViewByIdRecursive(R.id.image_preview, panelView);
                                                                            if (imagePreview != null) {
                                                                                id = R.id.image_selection_group;
                                                                                LinearLayout imageSelectionGroup = (LinearLayout) StringFormat.findViewByIdRecursive(R.id.image_selection_group, panelView);
                                                                                if (imageSelectionGroup != null) {
                                                                                    id = R.id.image_source_label;
                                                                                    TextView imageSourceLabel = (TextView) StringFormat.findViewByIdRecursive(R.id.image_source_label, panelView);
                                                                                    if (imageSourceLabel != null) {
                                                                                        id = R.id.media_status;
                                                                                        TextView mediaStatus = (TextView) StringFormat.findViewByIdRecursive(R.id.media_status, panelView);
                                                                                        if (mediaStatus != null) {
                                                                                            id = R.id.progress_group;
                                                                                            LinearLayout progressGroup = (LinearLayout) StringFormat.findViewByIdRecursive(R.id.progress_group, panelView);
                                                                                            if (progressGroup != null) {
                                                                                                id = R.id.result_candidates;
                                                                                                Spinner resultCandidates = (Spinner) StringFormat.findViewByIdRecursive(R.id.result_candidates, panelView);
                                                                                                if (resultCandidates != null) {
                                                                                                    id = R.id.result_group;
                                                                                                    LinearLayout resultGroup = (LinearLayout) StringFormat.findViewByIdRecursive(R.id.result_group, panelView);
                                                                                                    if (resultGroup != null) {
                                                                                                        id = R.id.result_text;
                                                                                                        TextView resultText = (TextView) StringFormat.findViewByIdRecursive(R.id.result_text, panelView);
                                                                                                        if (resultText != null) {
                                                                                                            id = R.id.spinner_action;
                                                                                                            Spinner actionSpinner = (Spinner) StringFormat.findViewByIdRecursive(R.id.spinner_action, panelView);
                                                                                                            if (actionSpinner != null) {
                                                                                                                id = R.id.title;
                                                                                                                TextView title = (TextView) StringFormat.findViewByIdRecursive(R.id.title, panelView);
                                                                                                                if (title != null) {
                                                                                                                    // The inflated root is cast to LinearLayout, so the
                                                                                                                    // layout's root element must be one.
                                                                                                                    MediaPanelViews bindings = new MediaPanelViews((LinearLayout) panelView, actionGroup, actionLabel, audioGroup, cancelRunButton, clipboardImageButton, closeButton, copyResultButton, deviceImageButton, insertResultButton, recordButton, retryButton, runButton, stopRecordingButton, emptyActions, errorText, imageGroup, imagePreview, imageSelectionGroup, imageSourceLabel, mediaStatus, progressGroup, resultCandidates, resultGroup, resultText, actionSpinner, title);
                                                                                                                    this.views = bindings;

                                                                                                                    this.state = MediaPanelState.EMPTY;
                                                                                                                    this.actions = CollectionsKt.emptyList();
                                                                                                                    this.maxDurationMs = -1L;
                                                                                                                    this.recordingActive = new AtomicBoolean(false);

                                                                                                                    // 8 is View.GONE; the panel stays hidden until
                                                                                                                    // showActions shows it.
                                                                                                                    panelView.setVisibility(8);

                                                                                                                    // Every button shares one listener class and is told
                                                                                                                    // apart only by the code passed: 0 close, 1
                                                                                                                    // clipboard image, 2 device image, 3 record, 4 stop
                                                                                                                    // recording, 5 run, 6 cancel run, 7 insert result, 8
                                                                                                                    // copy result, 9 retry. Renumbering here must match
                                                                                                                    // how GemmaClickListener handles each code.
                                                                                                                    closeButton.setOnClickListener(new GemmaClickListener(this, (byte) 0));
                                                                                                                    clipboardImageButton.setOnClickListener(new GemmaClickListener(this, (byte) 1));
                                                                                                                    deviceImageButton.setOnClickListener(new GemmaClickListener(this, (byte) 2));
                                                                                                                    recordButton.setOnClickListener(new GemmaClickListener(this, (byte) 3));
                                                                                                                    stopRecordingButton.setOnClickListener(new GemmaClickListener(this, (byte) 4));
                                                                                                                    runButton.setOnClickListener(new GemmaClickListener(this, (byte) 5));
                                                                                                                    cancelRunButton.setOnClickListener(new GemmaClickListener(this, (byte) 6));
                                                                                                                    insertResultButton.setOnClickListener(new GemmaClickListener(this, (byte) 7));
                                                                                                                    copyResultButton.setOnClickListener(new GemmaClickListener(this, (byte) 8));
                                                                                                                    retryButton.setOnClickListener(new GemmaClickListener(this, (byte) 9));

                                                                                                                    // Applies the EMPTY state to the freshly bound
                                                                                                                    // views.
                                                                                                                    this.updateViews();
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
            // Reached only when a lookup failed. The missing resource name is reported, then
            // throwing null raises a NullPointerException, so the constructor does not complete.
            String resName = panelView.getResources().getResourceName(id);
            ErrorReporter.report("Missing required view with ID: ".concat(resName));
            throw null;
    }

    /**
     * Moves the panel into container. It first detaches the panel from any previous parent,
     * because a View can have only one parent and addView rejects a child that already has one.
     * Visibility then follows state.active.
     */
    public final void attachView(final FrameLayout container) {
        // getClass() serves only as a null check, so a null container throws here before anything
        // is removed.
        container.getClass();
        View panelView = this.views.root;
        ViewParent parent = panelView.getParent();
        ViewGroup vg = parent instanceof ViewGroup ? (ViewGroup)parent : null;
        if (vg != null) vg.removeView(panelView);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        );
        container.addView(panelView, lp);
        panelView.setVisibility(this.state.active ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts a new image selection. It stops any clipboard import, makes older requests stale,
     * deletes the current file, clears the preview and switches to SELECTING with the given status
     * message, empty text and an empty list. It returns the new requestId, which the caller hands
     * to its async work for later checks with isCurrentImageRequest.
     */
    public final long beginImageSelection(final String statusMessage) {
        final kotlinx.coroutines.Job j = this.clipboardJob;
        if (j != null) j.cancel(null);
        this.clipboardJob = null;
        // Incremented before the state changes, so an import still finishing sees its id as
        // outdated.
        this.requestId += 1L;
        
        // Deleted while state.path still names the file, before state is replaced below.
        deleteFile(this.state.path);
        this.views.imagePreview.setImageDrawable(null);

        this.state = MediaPanelState.copy(
            this.state, MediaStatus.SELECTING, null, null, 
            statusMessage, "", CollectionsKt.emptyList(), null, 3
        );
        this.updateViews();
        return this.requestId;
    }

    /**
     * Stops all background work and the recorder, and makes outstanding image requests stale. It
     * leaves state and the media file untouched, so reset and showActions handle those themselves
     * after calling it.
     */
    public final void cancelAll() {
        kotlinx.coroutines.Job imageLoadJob = this.imageLoadJob;
        if (imageLoadJob != null) {
            imageLoadJob.cancel(null);
        }
        this.imageLoadJob = null;

        kotlinx.coroutines.Job clipboardJob = this.clipboardJob;
        if (clipboardJob != null) {
            clipboardJob.cancel(null);
        }
        this.clipboardJob = null;

        // Makes every image request id already handed out stale, including ids whose job was
        // cancelled above.
        this.requestId++;

        ModelSession session = this.mediaStore.session;
        // -1 means no model request is pending. Otherwise the handle is asked to cancel that id,
        // and any failure, including a failing cast to CancellableHandle, is swallowed so the rest
        // of the cleanup still runs.
        long pendingId = session.pendingId;
        if (pendingId != -1L) {
            try {
                SessionHandle handle = session.handle;
                if (handle != null) {
                    ((CancellableHandle) handle).cancel(pendingId);
                }
            } catch (Throwable t) {
            }
        }

        kotlinx.coroutines.Job recordingJob = this.recordingJob;
        if (recordingJob != null) {
            recordingJob.cancel(null);
        }
        this.recordingJob = null;

        kotlinx.coroutines.Job resultJob = this.resultJob;
        if (resultJob != null) {
            resultJob.cancel(null);
        }
        this.resultJob = null;

        // getAndSet clears the flag and reports whether it was set, so stop() runs at most once
        // per recording even if cancelAll is called twice. Errors from stop() are ignored because
        // release() below must still happen.
        if (this.recordingActive.getAndSet(false)) {
            try {
                AudioRecord audioRecord = this.audioRecord;
                if (audioRecord != null) {
                    audioRecord.stop();
                }
            } catch (Throwable t) {
            }
        }

        kotlinx.coroutines.Job transcribeJob = this.transcribeJob;
        if (transcribeJob != null) {
            transcribeJob.cancel(null);
        }
        this.transcribeJob = null;

        // release() runs whether or not a recording was active, and nulling the field means later
        // calls never touch a released recorder.
        AudioRecord audioRecord2 = this.audioRecord;
        if (audioRecord2 != null) {
            audioRecord2.release();
        }
        this.audioRecord = null;
    }

    /**
     * Closes the panel. It does nothing when the panel is already inactive; otherwise it stops
     * work, deletes the media file, returns to EMPTY, hides the panel and tells settings to switch
     * the input view back.
     */
    public final void reset() {
        if (!this.state.active) return;
        this.cancelAll();
        this.deleteFile(this.state.path);
        this.state = MediaPanelState.EMPTY;

        View panelView = this.views.root;
        panelView.getClass();
        panelView.setVisibility(8);
        
        // false undoes the toggleInputView(true) call made by showActions.
        this.settings.toggleInputView(false);
        this.updateViews();
    }

    /**
     * Returns the label naming where the current media came from. Ordinal 1 gives the clipboard or
     * device string for imageSource, or the file name when imageSource is null. Ordinal 2 gives
     * the recorded-audio string built from audioDurationMs. Ordinal 0, or ordinal 1 with neither a
     * source nor a path, gives an empty string.
     */
    public final String getSourceLabel() {
        String rawFilePath = this.state.path;
        File mediaFile = (rawFilePath != null) ? new File(rawFilePath) : null;
        
        // Branches on the ordinal, so reordering the media type constants changes which label each
        // mode gets.
        int typeIdx = this.state.mediaType.ordinal();
        if (typeIdx == 0) {
            // No label for this media type
        } else if (typeIdx == 1) {
            ImageSource src = this.state.imageSource;
            // The switch map turns the source's ordinal into case 1 (clipboard string) or case 2
            // (device string); -1 stands for a null source.
            int srcIdx = src == null ? -1 : ImageSourceSwitchMap.$SwitchMap$unnamed$MediaStatus[src.ordinal()];
            if (srcIdx != -1) {
                if (srcIdx != 1) {
                    if (srcIdx == 2) {
                        String s = this.imeService.getString(R.string.gemma_image_source_device);
                        s.getClass();
                        return s;
                    }
                    // Any other mapped case is treated as impossible and reported.
                    ErrorReporter.unreachable();
                    return null;
                }
                String s = this.imeService.getString(R.string.gemma_image_source_clipboard);
                s.getClass();
                return s;
            }

            // No image source known: fall back to the file name
            String fileName = (mediaFile != null) ? mediaFile.getName() : null;
            if (fileName != null) {
                return fileName;
            }
        } else if (typeIdx == 2) {
            long s = this.audioDurationMs;
            // audioDurationMs is the format argument; showActions resets it to 0.
            String p = this.imeService.getString(R.string.gemma_audio_recorded, s);
            p.getClass();
            return p;
        } else {
            ErrorReporter.unreachable();
            return null;
        }
        
        return "";
    }

    /**
     * Deletes rawPath only if it resolves to a file directly inside getMediaDir(). A null path, a
     * failure to canonicalize either side, or any other location leaves the disk untouched. For
     * example, cache/gemma_media/../x.png canonicalizes to cache/x.png, whose parent is cache, so
     * that file is kept.
     */
    public final void deleteFile(String rawPath) {
        if (rawPath == null) return;
        File targetFile = new File(rawPath);
        
        File canonicalMediaDir;
        try {
            // getMediaDir() creates the directory if needed. Canonical forms resolve ".." and
            // symbolic links, so the parent check below compares real locations.
            canonicalMediaDir = this.getMediaDir().getCanonicalFile();
        } catch (Throwable e) {
            canonicalMediaDir = null;
        }
        if (canonicalMediaDir == null) return;

        File canonicalTargetFile;
        try {
            canonicalTargetFile = targetFile.getCanonicalFile();
        } catch (Throwable e) {
            canonicalTargetFile = null;
        }
        if (canonicalTargetFile == null) return;

        // Only files directly inside the media cache directory are deleted
        if (ObjectEquality.equal(canonicalTargetFile.getParentFile(), canonicalMediaDir)) {
            // The boolean from delete() is ignored, so a file that is already gone causes no
            // error.
            canonicalTargetFile.delete();
        }
    }

    /**
     * Handles the back key. It returns false when the panel is closed, so the caller can handle
     * the key; otherwise it consumes the key. When the status ordinal is 4 or 5, it steps back to
     * READY if isReadyToRun() holds, or to SELECTING if not, passing empty text and an empty list
     * to copy instead of closing. In any other status it closes the panel through reset.
     */
    public final boolean handleBack() {
        if (!this.state.active) return false;

        int statusIdx = this.state.status.ordinal();
        // This test depends on MediaStatus's constant order; ordinals 4 and 5 are the statuses
        // handled as isProcessing.
        boolean isProcessing = (statusIdx == 4 || statusIdx == 5);

        if (isProcessing) {
            boolean isReady = this.state.isReadyToRun();
            this.state = MediaPanelState.copy(
                this.state, isReady ? MediaStatus.READY : MediaStatus.SELECTING, 
                null, null, null, "", CollectionsKt.emptyList(), null, 59
            );
            this.updateViews();
        } else {
            this.reset();
        }
        return true;
    }

    /**
     * True only for the latest id from beginImageSelection while the panel is open in IMAGE mode.
     * Example: a clipboard import gets id 7, the user taps again, and beginImageSelection returns
     * 8, so the first import's check with 7 returns false.
     */
    public final boolean isCurrentImageRequest(long id) {
        return id == this.requestId && this.state.active 
            && this.state.mediaType == InputModeEnum.IMAGE;
    }

    /**
     * Cancels any earlier load first, so only the newest load job is tracked in imageLoadJob; the
     * work itself is done by SuspendTask.
     */
    public final void loadMedia(InputModeEnum type) {
        kotlinx.coroutines.Job job = this.imageLoadJob;
        if (job != null) {
            job.cancel(null);
        }
        // The byte code selects what SuspendTask does, so 22 must stay in step with that class.
        SuspendTask task = new SuspendTask(this, type, null, (byte) 22);
        this.imageLoadJob = BuildersKt.launch(this.scope, null, null, task, 3);
    }

    /**
     * Ignored unless the panel is open in IMAGE mode. It shows the clipboard loading message
     * through beginImageSelection, which also cancels a previous import and returns the request id
     * the importer carries for its staleness check.
     */
    public final void loadClipboardImage() {
        MediaPanelState currentState = this.state;
        if (!currentState.active || currentState.mediaType != InputModeEnum.IMAGE) {
            return;
        }
        
        String statusMsg = this.imeService.getString(R.string.gemma_image_loading_clipboard);
        statusMsg.getClass();
        
        long currentReqId = this.beginImageSelection(statusMsg);
        
        ClipboardImageImporter importer = new ClipboardImageImporter(this, currentReqId);
        // Stored after beginImageSelection nulled the field, so the next selection or cancelAll
        // cancels this import.
        this.clipboardJob = BuildersKt.launch(this.scope, null, null, (scope, continuation) -> importer.run((kotlin.coroutines.Continuation) continuation), 3);
    }

    /**
     * Writes the clipboard image as a PNG file in the media directory and returns it. The file is
     * put in fileRef before it is written, so a caller can delete a partly written file.
     */
    public final File saveClipboardImage(FileRef fileRef, ClipboardItem.Image image) throws java.io.IOException {
        // The name is built by StringFormatter.fileName from "image_", ".png" and the current time
        // in milliseconds. The file goes in the same directory deleteFile accepts, so deleteFile
        // can remove it later.
        File file = new File(getMediaDir(), StringFormatter.fileName("image_", ".png", System.currentTimeMillis()));
        fileRef.value = file;
        try (java.io.FileOutputStream stream = new java.io.FileOutputStream(file)) {
            // try-with-resources closes the stream even when compress throws. PNG is lossless, so
            // the quality value 100 does not change the output.
            image.getBitmap().compress(android.graphics.Bitmap.CompressFormat.PNG, 100, stream);
        }
        return file;
    }

    /**
     * Returns the gemma_media folder under the service's cache directory and calls mkdirs on each
     * call. The result of mkdirs is ignored, so the directory may still be missing if creation
     * failed.
     */
    public final File getMediaDir() {
        File dir = new File(this.imeService.getCacheDir(), "gemma_media");
        dir.mkdirs();
        return dir;
    }

    /**
     * Opens the panel for a media type. It stops earlier work and deletes its file, resets the
     * recording counters and the action list, reads the recording limit, shows a loading message,
     * makes the panel visible and tells settings to switch the input view.
     */
    public final void showActions(InputModeEnum type) {
        this.cancelAll();
        this.deleteFile(this.state.path);
        
        this.maxDurationMs = this.settings.service.maxRecordingMs;
        this.recordElapsedMs = 0L;
        this.actions = CollectionsKt.emptyList();
        this.audioDurationMs = 0L;
        
        Spinner spinner = this.views.actionSpinner;
        // ArrayAdapter keeps a reference to the list it is given, so assigning a new list to
        // actions later reaches the spinner only if a new adapter is set.
        ArrayAdapter adapter = new ArrayAdapter(this.imeService, R.layout.item_gemma_action_spinner, R.id.action_text, this.actions);
        adapter.setDropDownViewResource(R.layout.item_gemma_action_spinner_dropdown);
        spinner.setAdapter(adapter);

        String loadingMsg = Objects.requireNonNull(
            this.imeService.getString(R.string.gemma_media_loading_actions)
        );

        this.state = new MediaPanelState(type, loadingMsg, 472);

        View panelView = this.views.root;
        panelView.getClass();
        // 0 is View.VISIBLE.
        panelView.setVisibility(0);
        this.settings.toggleInputView(true);
        this.updateViews();
    }

    /**
     * Re-derives the whole panel from state and actions, setting every view on each call, so it
     * can follow any change without tracking what changed. When the panel is inactive it only
     * hides the root.
     */
    public final void updateViews() {
        int panelVis = this.state.active ? 0 : 8;
        this.views.root.setVisibility(panelVis);
        
        if (!this.state.active) return;
        
        TextView headerTitle = this.views.title;
        int resId = (this.state.mediaType == InputModeEnum.IMAGE) 
            ? R.string.gemma_image_action_title : R.string.gemma_audio_action_title;
        headerTitle.setText(this.imeService.getString(resId));

        this.views.imageGroup.setVisibility(
            (this.state.mediaType == InputModeEnum.IMAGE && this.state.status != MediaStatus.RESULT) ? 0 : 8
        );
        this.views.audioGroup.setVisibility(
            (this.state.mediaType == InputModeEnum.AUDIO && this.state.status != MediaStatus.RESULT) ? 0 : 8
        );

        // The action picker shows in SELECTING, READY and ERROR, so after an error the user can
        // change the action and run again.
        this.views.actionGroup.setVisibility(
            SetOps.setOf(new MediaStatus[]{MediaStatus.SELECTING, MediaStatus.READY, MediaStatus.ERROR})
                .contains(this.state.status) ? 0 : 8
        );

        this.views.progressGroup.setVisibility(
            (this.state.status == MediaStatus.RUNNING) ? 0 : 8
        );
        this.views.resultGroup.setVisibility(
            (this.state.status == MediaStatus.RESULT) ? 0 : 8
        );

        boolean showError = (this.state.status == MediaStatus.ERROR) && 
                            this.state.errorMessage != null && 
                            !StringUtils.isBlank(this.state.errorMessage);
        this.views.errorText.setVisibility(showError ? 0 : 8);
        
        String errMsg = this.state.errorMessage;
        this.views.errorText.setText(errMsg != null ? errMsg : "");

        // The status line is hidden in one case only: IMAGE mode, isReadyToRun() true and status
        // READY, which is when the image selection group is shown below.
        boolean showMediaStatus = (this.state.mediaType != InputModeEnum.IMAGE || 
                                   !this.state.isReadyToRun() || 
                                   this.state.status != MediaStatus.READY);
        this.views.mediaStatus.setVisibility(showMediaStatus ? 0 : 8);
        this.views.mediaStatus.setText(this.state.statusMessage);

        int labelResId = (this.state.mediaType == InputModeEnum.IMAGE) 
            ? R.string.gemma_image_action_selector_title : R.string.gemma_audio_action_selector_title;
        this.views.actionLabel.setText(this.imeService.getString(labelResId));

        this.views.imageSelectionGroup.setVisibility(
            (this.state.mediaType == InputModeEnum.IMAGE && 
             this.state.isReadyToRun() && 
             this.state.status != MediaStatus.RESULT) ? 0 : 8
        );

        // Clears the preview once nothing is ready to run; a preview for a ready file is left as
        // it was set.
        if (!this.state.isReadyToRun()) {
            this.views.imagePreview.setImageDrawable(null);
        }

        String srcText = "";
        ImageSource src = this.state.imageSource;
        int srcIdx = src == null ? -1 : ImageSourceSwitchMap.$SwitchMap$unnamed$MediaStatus[src.ordinal()];
        if (srcIdx != -1) {
            if (srcIdx == 1) {
                srcText = this.imeService.getString(R.string.gemma_image_source_clipboard);
            } else if (srcIdx == 2) {
                srcText = this.imeService.getString(R.string.gemma_image_source_device);
            } else {
                // Returning here skips every update below, so the buttons and result views keep
                // their previous values.
                ErrorReporter.unreachable();
                return;
            }
        }
        this.views.imageSourceLabel.setText(srcText);

        this.views.recordButton.setEnabled(this.state.status != MediaStatus.RECORDING);
        this.views.stopRecordingButton.setEnabled(this.state.status == MediaStatus.RECORDING);
        
        // The image source buttons are disabled only while RUNNING.
        boolean pickEnabled = this.state.status != MediaStatus.RUNNING;
        this.views.clipboardImageButton.setEnabled(pickEnabled);
        this.views.deviceImageButton.setEnabled(pickEnabled);
        
        // Run needs a ready file, at least one action and status READY or ERROR. For example,
        // right after showActions the action list is empty, so run stays disabled.
        boolean canRun = this.state.isReadyToRun() && !this.actions.isEmpty() && 
                         SetOps.setOf(new MediaStatus[]{MediaStatus.READY, MediaStatus.ERROR})
                             .contains(this.state.status);
        this.views.runButton.setEnabled(canRun);

        this.views.resultText.setText(this.state.text);

        // The candidate spinner shows only for two or more candidates. With exactly one, an
        // adapter is still set below, so getSelectedAction reads position 0 from the hidden
        // spinner.
        this.views.resultCandidates.setVisibility(
            (this.state.candidates.size() > 1) ? 0 : 8
        );
        
        // A fresh adapter is built on every update while candidates exist, which moves the spinner
        // back to its first item. An empty list leaves the old adapter in place.
        if (!this.state.candidates.isEmpty()) {
            Spinner candSpinner = this.views.resultCandidates;
            ArrayAdapter candAdapter = new ArrayAdapter(
                this.imeService, R.layout.item_gemma_action_spinner, 
                R.id.action_text, this.state.candidates
            );
            candAdapter.setDropDownViewResource(R.layout.item_gemma_action_spinner_dropdown);
            candSpinner.setAdapter(candAdapter);
        }
    }

    /**
     * Returns the result text. With no candidates it returns state.text; otherwise it takes the
     * candidate at the spinner's selected position and falls back to state.text when that lookup
     * gives null. Either way the text goes through StringUtils.trim. Example: with candidates
     * ["a", "b"] and position 1 selected, the result is "b".
     */
    public final String getSelectedAction() {
        String rawText;
        if (this.state.candidates.isEmpty()) {
            rawText = this.state.text;
        } else {
            int selectedIndex = this.views.resultCandidates.getSelectedItemPosition();
            List candList = this.state.candidates;
            String selectedCand = (String) CollectionUtils.getOrNull(selectedIndex, candList);
            rawText = selectedCand != null ? selectedCand : this.state.text;
        }
        return StringUtils.trim(rawText).toString();
    }

    /**
     * Switches to ERROR with msg. updateViews then shows the message only when it is not blank,
     * and keeps the action picker visible and run enabled if a file and actions are ready.
     */
    public final void showError(String msg) {
        this.state = MediaPanelState.copy(
            this.state, MediaStatus.ERROR, null, null, null, null, null, msg, 243
        );
        this.updateViews();
    }

    /**
     * Called on the main thread when a recording ends, with the WAV file, the recording's result
     * (the file or the failure) and its length in seconds; ImeActionCoroutine 0 applies it.
     */
    public final void onRecordingFinished(File outputFile, Object result, long durationSeconds) {
        // A Kotlin Result arrives boxed; its value is the file or a kotlin.Result.Failure.
        Object value = result instanceof kotlin.Result ? LibraryAccess.get(result, kotlin.Result.class, "value") : result;
        Throwable error = ResultUtils.exceptionOrNull(value);
        // A non-null error is wrapped in Failure; otherwise the value is cast to Serializable,
        // which a java.io.File satisfies.
        java.io.Serializable outcome = error != null ? new Failure(error) : (java.io.Serializable) value;
        // invokeSuspend is called directly, so the body runs here on the calling thread instead of
        // being launched in scope, and no Job is kept for it.
        new ImeActionCoroutine(this, outputFile, outcome, durationSeconds, null).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
