/*
 * One click listener serves every button of a media panel, and pActionId selects the branch:
 * reset, load a clipboard image, open the image picker, start recording, stop recording, run the
 * selected prompt, cancel a run, commit the result, copy the result, or clear the result by
 * default. Branches that change what the panel shows replace panel.state with a
 * MediaPanelState.copy and then call updateViews, so state is always set before the views are
 * refreshed. Recording is coordinated through the panel's recordingActive flag. The start branch
 * claims the flag, every failure path in it sets the flag back to false, and the stop branch
 * clears it. Errors from platform calls are caught and shown as messages rather than thrown out of
 * onClick.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioRecord;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputConnection;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.gemma.media.GemmaImagePickerActivity;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;

public final class GemmaClickListener implements View.OnClickListener {
    public final GemmaMediaPanel host;

    /**
     * Values 0 to 8 have their own cases. Any other value falls to the default branch, which
     * clears the result but keeps the selected source.
     */
    public final byte pActionId;

    public GemmaClickListener(GemmaMediaPanel host, byte rightActionId) {

        this.pActionId = rightActionId;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.pActionId) {
            case 0:
                this.host.reset();
                return;
            case 1:
                this.host.loadClipboardImage();
                return;
            // Resets the panel, then opens the picker activity from the service. The service's
            // result receiver travels as an extra, so the picked image is returned to the service.
            case 2: {
                GemmaMediaPanel panel = this.host;
                panel.reset();
                IMEService service = panel.settings.service;
                Set candidateViewPool = IMEService.sharedSet;
                Logger2 logger = EmptyCache.defaultValue;
                Object[] args = new Object[0];
                logger.getClass();
                Logger2.logDebug(args);
                Intent intent = new Intent(service, GemmaImagePickerActivity.class);
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which is required when an activity
                // is started from a service context rather than from an activity.
                intent.addFlags(268435456);
                intent.putExtra("com.obvino.markdownhelperkeyboard.extra.GEMMA_IMAGE_RESULT_RECEIVER", service.gemmaImageResultReceiver);
                Object result;
                // Result wrapping: success yields Unit, a thrown error becomes a Failure, and
                // exceptionOrNull pulls it out. A failure is logged and shown as a message instead
                // of propagating from the click.
                try {
                    service.startActivity(intent);
                    result = Unit.INSTANCE;
                } catch (Throwable e2) {
                    result = new Failure(e2);
                }
                Throwable exception = ResultUtils.exceptionOrNull(result);
                if (exception != null) {
                    Logger2 logger2 = EmptyCache.defaultValue;
                    Object[] args2 = new Object[0];
                    logger2.getClass();
                    Logger2.logError(args2);
                    String string = service.getString(R.string.gemma_device_image_import_failed);
                    string.getClass();
                    service.showMessage(string);
                }
                return;
            }
            case 3: {
                GemmaMediaPanel panel = this.host;
                Context context = panel.imeService;
                // Recording needs the microphone permission. Without it the panel moves to ERROR
                // and the service shows a hint about granting it in settings.
                if (androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    kotlinx.coroutines.CoroutineScope scope = panel.scope;
                    AtomicBoolean recording = panel.recordingActive;
                    // getAndSet makes a repeated tap during recording do nothing, because only the
                    // tap that flips false to true goes on.
                    if (!recording.getAndSet(true)) {
                        // Asks for 16 kHz audio. Here 16 and 2 are AudioFormat's mono input
                        // channel and 16-bit PCM encoding, and a non-positive result is an error
                        // code meaning the format cannot be recorded.
                        int minBuffer = AudioRecord.getMinBufferSize(16000, 16, 2);
                        if (minBuffer <= 0) {
                            recording.set(false);
                            String string =  context.getString(R.string.gemma_audio_unavailable);
                            string.getClass();
                            panel.showError(string);
                        } else {
                            Object attempt;
                            try {
                                // Source 6 is the voice-recognition audio source. The buffer is at
                                // least 4096 bytes: a minimum of 1280 becomes 4096, while 6400 is
                                // kept.
                                AudioRecord instance = new AudioRecord(6, 16000, 16, 2, minBuffer >= 4096 ? minBuffer : 4096);
                                attempt = instance;
                            } catch (Throwable e2) {
                                attempt = new Failure(e2);
                            }
                            Throwable exception = ResultUtils.exceptionOrNull(attempt);
                            if (exception == null) {
                                AudioRecord record = (AudioRecord) attempt;
                                // State 1 is AudioRecord.STATE_INITIALIZED. Any other state means
                                // the recorder did not come up, so it is released before the flag
                                // is cleared and the error is shown.
                                if (record.getState() != 1) {
                                    record.release();
                                    recording.set(false);
                                    String string = context.getString(R.string.gemma_audio_unavailable);
                                    string.getClass();
                                    panel.showError(string);
                                } else {
                                    // Removes the file at the current media path before a new
                                    // recording takes its place.
                                    panel.deleteFile(panel.state.path);
                                    // One timestamp names both files, so the raw PCM file and the
                                    // WAV file get matching names.
                                    long now = System.currentTimeMillis();
                                    File pcm = new File(panel.getMediaDir(), StringFormatter.fileName("audio_", ".pcm", now));
                                    File wav = new File(panel.getMediaDir(), StringFormatter.fileName("audio_", ".wav", now));
                                    panel.audioRecord = record;
                                    // The start time is taken on the monotonic clock, so
                                    // wall-clock changes do not affect it, and the duration starts
                                    // again from 0.
                                    panel.recordElapsedMs = SystemClock.elapsedRealtime();
                                    panel.audioDurationMs = 0L;
                                    MediaPanelState current = panel.state;
                                    MediaStatus status2 = MediaStatus.RECORDING;
                                    Object arg = Long.valueOf(0L);
                                    String string2 = context.getString(R.string.gemma_audio_recording_seconds, arg);
                                    string2.getClass();
                                    // Moves to RECORDING with a zero-seconds status message and
                                    // empties the result text and result list.
                                    panel.state = MediaPanelState.copy(current, status2, null, null, string2,
                                            "",
                                            EmptyLists.INSTANCE, null, 19);
                                    panel.updateViews();
                                    Object result;
                                    try {
                                        record.startRecording();
                                        result = Unit.INSTANCE;
                                    } catch (Throwable error) {
                                        result = new Failure(error);
                                    }
                                    // If startRecording fails, the recorder is released and
                                    // detached from the panel before the flag is cleared, so no
                                    // stopped recorder stays attached. The exception's message is
                                    // shown, or the generic unavailable text if it has none.
                                    Throwable startException = ResultUtils.exceptionOrNull(result);
                                    if (startException != null) {
                                        record.release();
                                        panel.audioRecord = null;
                                        recording.set(false);
                                        String m = startException.getLocalizedMessage();
                                        if (m == null) {
                                            m = context.getString(R.string.gemma_audio_unavailable);
                                            m.getClass();
                                        }
                                        panel.showError(m);
                                    } else {
                                        // On success, one job is given the buffer size, the
                                        // recorder and both files, and a second task of kind 7 is
                                        // launched on the panel's scope. Both job handles are kept
                                        // on the panel.
                                        panel.transcribeJob = BuildersKt.launch(scope, KeyboardDefaults.defaultSettings, null, new VoiceRecordingJob(minBuffer, panel, record, pcm, wav), 2);
                                        panel.resultJob = BuildersKt.launch(scope, null, null, new KeyboardCallbackTask((byte) 7, null, panel), 3);
                                    }
                                }
                            } else {
                                recording.set(false);
                                String m = exception.getLocalizedMessage();
                                if (m == null) {
                                    m = context.getString(R.string.gemma_audio_unavailable);
                                    m.getClass();
                                }
                                panel.showError(m);
                            }
                        }
                    }
                } else {
                    // Permission denied: the state becomes ERROR with the denial text, and a
                    // separate settings hint is shown through the service.
                    MediaPanelState prev = panel.state;
                    MediaStatus status = MediaStatus.ERROR;
                    String value = context.getString(R.string.gemma_audio_permission_denied);
                    panel.state = MediaPanelState.copy(prev, status, null, null, null, null,
                            null, value, 251);
                    panel.updateViews();
                    IMEService service = panel.settings.service;
                    String problem = service.getString(R.string.gemma_audio_permission_settings_hint);
                    problem.getClass();
                    service.showMessage(problem);
                }
                return;
            }
            case 4: {
                GemmaMediaPanel panel = this.host;
                // Acts only if recording was active, and clearing the flag atomically makes a
                // second stop tap do nothing. Any error from stop is ignored.
                if (!panel.recordingActive.getAndSet(false)) return;
                try {
                    AudioRecord local = panel.audioRecord;
                    if (local != null) {
                        local.stop();
                    }
                } catch (Throwable ignored) {
                }
                return;
            }
            case 5: {
                GemmaMediaPanel panel = this.host;
                MediaPanelState current = panel.state;
                MediaStatus running = MediaStatus.RUNNING;
                // A run is refused while one is already RUNNING, when no media path is set, or
                // when getOrNull finds no prompt at the spinner's selected position.
                if (current.status == running) return;
                String instruction = current.path;
                if (instruction == null) return;
                List actions = panel.actions;
                GemmaPromptData item = (GemmaPromptData) CollectionUtils.getOrNull(panel.views.actionSpinner.getSelectedItemPosition(), actions);
                if (item == null) return;
                MediaPanelState prev = panel.state;
                EmptyLists lists = EmptyLists.INSTANCE;
                String value = panel.imeService.getString(R.string.gemma_media_processing);
                value.getClass();
                // Moves to RUNNING with a processing message and empties the previous result text
                // and list before the new run starts.
                panel.state = MediaPanelState.copy(prev, running, null, null, value,
                        "", lists, null, 27);
                panel.updateViews();
                // An earlier run job is cancelled before the new one replaces the reference, so
                // the old run does not continue alongside the new one.
                kotlinx.coroutines.Job job = panel.recordingJob;
                if (job != null) {
                    job.cancel(null);
                }
                panel.recordingJob = BuildersKt.launch(panel.scope, null, null, new SuspendTask(item, panel, instruction, null, (byte) 23), 3);
                return;
            }
            case 6: {
                GemmaMediaPanel panel = this.host;
                // Cancel: a pendingId other than -1 marks a request in flight, and the remote
                // handle is asked to cancel it, with any error ignored.
                ModelSession engine = panel.mediaStore.session;
                long handle = engine.pendingId;
                if (handle != -1L) {
                    try {
                        SessionHandle remote = engine.handle;
                        if (remote != null) {
                            ((CancellableHandle) remote).cancel(handle);
                        }
                    } catch (Throwable ignored) {
                    }
                }

                kotlinx.coroutines.Job job = panel.recordingJob;
                if (job != null) {
                    job.cancel(null);
                }
                panel.recordingJob = null;
                MediaPanelState state = panel.state;
                // Falls back to READY with the source label when media is ready to run, otherwise
                // to SELECTING with the current status message.
                MediaStatus status = state.isReadyToRun() ? MediaStatus.READY : MediaStatus.SELECTING;
                String label = panel.state.isReadyToRun() ? panel.getSourceLabel() : panel.state.statusMessage;
                panel.state = MediaPanelState.copy(state, status, null, null, label, null, null, null, 219);
                panel.updateViews();
                return;
            }
            case 7: {
                GemmaMediaPanel panel = this.host;
                // Commit does nothing for a blank result.
                String selected = panel.getSelectedAction();
                if (!StringUtils.isBlank(selected)) {
                    KeyLongPressHandler handler = panel.settings;
                    long sessionId = panel.maxDurationMs;
                    IMEService service = handler.service;
                    // The text is inserted only when panel.maxDurationMs equals the service's
                    // current inputSessionId and an input connection exists. Otherwise the panel
                    // shows the session-changed error instead of writing into a different field.
                    if (sessionId == service.inputSessionId.get()) {
                        InputConnection connection = service.getCurrentInputConnection();
                        if (connection != null) {
                            // Composing text is finished and cleared before the commit, so the
                            // result is not merged into an open composition. A cursor position of
                            // 1 puts the cursor after the inserted text.
                            service.finishComposingText();
                            service.clearComposing();
                            connection.commitText(selected, 1);
                            String string = service.getString(R.string.gemma_result_ready);
                            string.getClass();
                            service.showMessage(string);
                            panel.reset();
                            return;
                        }
                    }

                    MediaPanelState state = panel.state;
                    MediaStatus status = MediaStatus.ERROR;
                    String value = panel.imeService.getString(R.string.gemma_input_session_changed);
                    panel.state = MediaPanelState.copy(state, status, null, null, null, null, null,
                            value, 251);
                    panel.updateViews();
                }
                return;
            }
            case 8: {
                GemmaMediaPanel panel = this.host;
                String value = panel.getSelectedAction();
                Context context = panel.imeService;
                // A blank result is not copied, and no message is shown.
                if (StringUtils.isBlank(value)) {
                    return;
                }
                Object serviceObj = context.getSystemService("clipboard");
                serviceObj.getClass();
                ClipboardManager clipboardManager = (ClipboardManager) serviceObj;
                ClipData clipData = ClipData.newPlainText("Gemma", value);
                clipboardManager.setPrimaryClip(clipData);
                KeyLongPressHandler handler = panel.settings;
                String string = context.getString(R.string.gemma_result_copied);
                string.getClass();
                IMEService service = handler.service;
                Set candidateViewPool = IMEService.sharedSet;
                service.showMessage(string);
                return;
            }
            default: {
                // Clears the result text and list but keeps the media, returning to READY or
                // SELECTING by the same rule as the cancel branch.
                GemmaMediaPanel panel = this.host;
                MediaPanelState state = panel.state;
                MediaStatus status = state.isReadyToRun() ? MediaStatus.READY : MediaStatus.SELECTING;
                EmptyLists lists = EmptyLists.INSTANCE;
                String label = panel.state.isReadyToRun() ? panel.getSourceLabel() : panel.state.statusMessage;
                panel.state = MediaPanelState.copy(state, status, null, null, label, "", lists, null, 27);
                panel.updateViews();
                return;
            }
        }
    }
}
