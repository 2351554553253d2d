/*
 * Implements many single-method callback interfaces in one class, so one instance can serve as a
 * listener wherever a target object needs one. Each instance holds a target and a kind byte. The
 * interface method that is called selects the handler, and each handler casts target to the
 * concrete type it needs; a target of the wrong type throws ClassCastException. onActivityResult,
 * onFragmentResult and execute also switch on kind, because several call sites share those
 * interfaces. The other methods ignore kind. Nothing is shared between instances, and every call
 * only reads or updates state reached through its own target.
 */
package unnamed;

import androidx.fragment.app.FragmentResultListener;

import androidx.activity.result.ActivityResult;

import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.WindowInsetsCompat;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.navigation.NavController;

import com.emysti.edou.R;
import com.google.android.material.chip.ChipGroup;
import com.obvino.markdownhelperkeyboard.gemma.media.GemmaImagePickerActivity;
import com.obvino.markdownhelperkeyboard.gemma.ui.GemmaPromptTemplateFragment;
import com.obvino.markdownhelperkeyboard.local_font.LocalFontSettingsFragment;
import com.obvino.markdownhelperkeyboard.mushroom.MushroomActivity;
import com.obvino.markdownhelperkeyboard.physical_keyboard.shortcut.ui.PhysicalKeyboardShortcutListFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.FrequentSettingsEditFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SplitKeyboardPreferenceFragment;
import com.obvino.markdownhelperkeyboard.short_cut.ui.ShortcutSettingFragment;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import java.util.function.Consumer;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.media3.extractor.CeaUtil;
import androidx.media3.extractor.TrackOutput;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.core.view.ViewCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

// kind selects which callback body runs where one interface serves several call sites
public final class DispatchCallback
    implements FragmentResultListener, ActivityResultCallback, ItemScorer, SynchronizationGuard.CriticalSection, MenuItem.OnMenuItemClickListener,
               OnApplyWindowInsetsListener, TimedEventSink, Preference.OnPreferenceChangeListener,
               Consumer, ChipGroup.OnCheckedStateChangeListener, InputConnectionCompat.OnCommitContentListener {

    public final byte kind;
    /**
     * Receiver of the callback. It must match the type the invoked method casts it to, for example
     * a NavController for menu clicks and a Format for codec scoring.
     */
    public final Object target;

    public DispatchCallback(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Shows the target list preference only while the new value equals "CUSTOM" and hides it for
     * any other value, including null. Returning true lets the new value be stored.
     */
    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        Preference listPreference = (ListPreference) this.target;
        int i = SplitKeyboardPreferenceFragment.DEFAULT_FLAG;
        listPreference.setVisible(ObjectEquality.isEqual(obj, "CUSTOM"));
        return true;
    }

    /**
     * Forwards each value to the target handler. A value that is not an EventPayload throws
     * ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        ((PayloadHandler) this.target).handle((EventPayload) obj);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        NavController controller = (NavController) this.target;
        // getClass() acts as a null check, so a null menu item throws before any navigation
        // happens.
        menuItem.getClass();
        // The click counts as handled exactly when the navigation helper reports success for this
        // item and controller.
        return BitParser.navigateFromMenuItem(menuItem, controller);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Stores the top edge of the insets selected by mask 519 in the fragment, then has the
        // fragment apply it as padding. The insets are returned unconsumed.
        PhysicalKeyboardShortcutListFragment physicalKeyboardShortcutListFragment =
            (PhysicalKeyboardShortcutListFragment) this.target;
        view.getClass();
        physicalKeyboardShortcutListFragment.insetPadding = insets.getInsets(519).top;
        physicalKeyboardShortcutListFragment.updateInsetPadding();
        return insets;
    }

    /**
     * Kind 1 takes an image-picker URI, kind 5 a font file URI and kind 9 an ActivityResult from
     * another activity. Any other kind takes a Boolean that either runs a pending shortcut or
     * shows a voice-permission-denied toast.
     */
    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 1:
                Uri uri = (Uri) obj;
                GemmaImagePickerActivity gemmaImagePickerActivity = (GemmaImagePickerActivity) this.target;
                // No image was chosen. The caller's result receiver, if the intent carries one,
                // gets code 0 and an empty bundle, and the picker closes.
                if (uri == null) {
                    int i = GemmaImagePickerActivity.RESULT_CODE_NONE;
                    // On API 33 and later the receiver comes through the ReceiverIntents helper.
                    // Earlier releases use the untyped getParcelableExtra with the extra key
                    // shown.
                    ResultReceiver resultReceiver = Build.VERSION.SDK_INT >= 33
                        ? (ResultReceiver) ReceiverIntents.getGemmaImageResultReceiver(gemmaImagePickerActivity.getIntent())
                        : (ResultReceiver) gemmaImagePickerActivity.getIntent()
                              .getParcelableExtra("com.obvino.markdownhelperkeyboard.extra.GEMMA_IMAGE_RESULT_RECEIVER");
                    if (resultReceiver != null) {
                        resultReceiver.send(0, new Bundle());
                    }
                    gemmaImagePickerActivity.finish();
                    return;
                } else {
                    int i2 = GemmaImagePickerActivity.RESULT_CODE_NONE;
                    // The chosen URI is processed in a coroutine tied to the activity's lifecycle
                    // scope, which is cancelled if the activity is destroyed. The picker is not
                    // finished on this path.
                    BuildersKt.launch(LifecycleKt.getCoroutineScope(gemmaImagePickerActivity.getLifecycle()), null, null, new SuspendTask(gemmaImagePickerActivity, uri, null, (byte) 21), 3);
                    return;
                }
            case 5:
                Uri uri2 = (Uri) obj;
                LocalFontSettingsFragment localFontSettingsFragment = (LocalFontSettingsFragment) this.target;
                // Cancelling the document picker delivers null, and font state stays untouched.
                if (uri2 == null) {
                    return;
                }
                ErrorMappingViewModel viewModel = localFontSettingsFragment.fontViewModel();
                // Each import gets the next request id, for example 4 becomes 5, and the new
                // import job receives that id.
                long requestId = viewModel.requestId + 1;
                viewModel.requestId = requestId;
                kotlinx.coroutines.Job correctionJob = viewModel.pendingRequest;
                // An import still in flight is cancelled so it does not keep running alongside the
                // new one.
                if (correctionJob != null) {
                    correctionJob.cancel(null);
                }
                // The previously loaded font is detached from the view model and handed to the new
                // job.
                LoadedFont previousRequest = viewModel.currentJob;
                viewModel.currentJob = null;
                MutableStateFlow stateFlow = viewModel.stateFlow;
                // Compare-and-set loop: it rereads the state and retries until the updated copy
                // replaces exactly the value it read, so a concurrent state change is never
                // overwritten.
                while (true) {
                    Object value = stateFlow.getValue();
                    // After the swap succeeds, the job is created lazily and stored in
                    // pendingRequest before it starts, so a later request can find and cancel it.
                    if (stateFlow.compareAndSet(value, LocalFontState.copy((LocalFontState) value, null, null, null, true, null, false, 33))) {
                        (viewModel.pendingRequest = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), null, CoroutineStart.LAZY, new FontImportJob(viewModel, previousRequest, uri2, requestId, null), 1)).start();
                        return;
                    }
                }
            case 9:
                // The result code is -1 only when the activity returned RESULT_OK and its intent
                // carries a replace_key string. Otherwise the code is 0 and whatever key was read
                // is still passed on, possibly null. For example, a cancelled result carrying key
                // "x" finishes with (0, "x").
                ActivityResult outcome = (ActivityResult) obj;
                MushroomActivity mushroomActivity = (MushroomActivity) this.target;
                int i3 = MushroomActivity.DEFAULT_STATE;
                Intent data = outcome.getData();
                String replaceKey = null;
                if (data != null) {
                    replaceKey = data.getStringExtra("replace_key");
                }
                mushroomActivity.finishWithResult(outcome.getResultCode() == -1 && replaceKey != null ? -1 : 0, replaceKey);
                return;
            default:
                Boolean bool = (Boolean) obj;
                SuggestionPanelFragment suggestionPanelFragment = (SuggestionPanelFragment) this.target;
                // The pending shortcut is cleared before anything else, so each permission answer
                // triggers it at most once. A true answer runs it, a false answer shows a short
                // toast, and no pending shortcut means the answer is ignored.
                RomajiMatch romajiMatch = suggestionPanelFragment.pendingShortcut;
                suggestionPanelFragment.pendingShortcut = null;
                if (romajiMatch != null) {
                    if (bool.booleanValue()) {
                        suggestionPanelFragment.runShortcut(romajiMatch);
                        return;
                    } else {
                        Toast.makeText(suggestionPanelFragment.requireContext(), R.string.shortcut_toolbar_voice_permission_denied, 0).show();
                        return;
                    }
                }
                return;
        }
    }

    /**
     * Kind 0 adds a destination key to the frequent-settings list. Any other kind adds a shortcut
     * type to the shortcut settings.
     */
    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        switch (this.kind) {
            case 0:
                FrequentSettingsEditFragment frequentSettingsEditFragment = (FrequentSettingsEditFragment) this.target;
                String string = bundle.getString("key_setting_destination_key");
                // Only a key that exists in the destination map and is not already listed is
                // added. A null, unknown or duplicate key changes nothing and nothing is saved.
                if (string != null && frequentSettingsEditFragment.destinationMap().containsKey(string) && !frequentSettingsEditFragment.frequentKeys.contains(string)) {
                    // The key is appended, passed through a set to drop duplicates, and copied
                    // into a fresh mutable ArrayList. The list is then saved and redrawn.
                    List list = CollectionHelpers.toList(CollectionHelpers.toSet(CollectionHelpers.plus(frequentSettingsEditFragment.frequentKeys, string)));
                    frequentSettingsEditFragment.frequentKeys = new ArrayList(list);
                    frequentSettingsEditFragment.saveKeys();
                    frequentSettingsEditFragment.refreshList();
                    return;
                }
                return;
            default:
                ShortcutSettingFragment shortcutSettingFragment = (ShortcutSettingFragment) this.target;
                // A missing or unrecognized type id is dropped without saving. A recognized
                // shortcut is appended only if it is absent, but saveShortcuts runs in both cases.
                String string2 = bundle.getString("key_shortcut_type_id");
                if (string2 != null) {
                    RomajiMatch.Companion.getClass();
                    RomajiMatch shortcut = RomajiMatch.fromKey(string2);
                    if (shortcut != null) {
                        ShortcutViewModel shortcutViewModel = shortcutSettingFragment.getViewModel();
                        List list = ((ViewModelHolder) shortcutViewModel.uiState.getValue()).shortcuts;
                        if (!list.contains(shortcut)) {
                            shortcutViewModel.updateShortcuts(CollectionHelpers.plus(list, shortcut));
                        }
                        shortcutSettingFragment.getViewModel().saveShortcuts();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Runs as a critical section under the datatransport synchronization guard. Kind 20 clears the
     * dropped-event counts and stamps the metrics upload time. Any other kind reschedules uploads
     * for each transport context that still has stored events.
     */
    @Override
    public final Object execute() {
        switch (this.kind) {
            case 20:
                // The uploader's metrics store and the store's database and clock are private
                // members of the served datatransport runtime.
                SQLiteEventStore store = (SQLiteEventStore) LibraryAccess.get(this.target, Uploader.class, "clientHealthMetricsStore");
                // getDb takes no arguments and is called reflectively because it is not reachable
                // through the public API.
                SQLiteDatabase database = (SQLiteDatabase) LibraryAccess.call(store, SQLiteEventStore.class, "getDb", new Class[0]);
                // The delete and the timestamp update share one transaction, so both commit or, if
                // either statement throws, endTransaction rolls both back.
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The current time from the store's wall clock is written straight into the
                    // SQL text as the new last_metrics_upload_ms value.
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + ((Clock) LibraryAccess.get(store, SQLiteEventStore.class, "wallClock")).getTime()).execute();
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            default:
                WorkInitializer uploader = (WorkInitializer) this.target;
                // The event store is read from the initializer's private store field, and its
                // database is opened through the same reflective getDb call.
                SQLiteDatabase db = (SQLiteDatabase) LibraryAccess.call(LibraryAccess.get(uploader, WorkInitializer.class, "store"), SQLiteEventStore.class, "getDb", new Class[0]);
                db.beginTransaction();
                ArrayList arrayList;
                try {
                    // DISTINCT over the join returns each transport context once, however many
                    // events refer to it. A context with no events is not returned.
                    Cursor cursor = db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                    try {
                        arrayList = new ArrayList();
                        while (cursor.moveToNext()) {
                            TransportContext.Builder builder = TransportContext.builder();
                            builder.setBackendName(cursor.getString(1));
                            // Column 2 holds the stored priority integer, which PriorityMapping
                            // turns back into a Priority. Column 3 holds the extras as Base64
                            // text, or null when the context has none.
                            builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
                            String string = cursor.getString(3);
                            builder.setExtras(string == null ? null : Base64.decode(string, 0));
                            arrayList.add(builder.build());
                        }
                    } finally {
                        // The cursor is closed even if building a context throws, and this happens
                        // before the transaction ends.
                        cursor.close();
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                // Scheduling starts only after the transaction has closed. Each context is
                // scheduled with attempt number 1 and force false, and the scheduler field is read
                // reflectively on every pass.
                int size = arrayList.size();
                int i = 0;
                while (i < size) {
                    Object item = arrayList.get(i);
                    i++;
                    ((WorkScheduler) LibraryAccess.get(uploader, WorkInitializer.class, "scheduler")).schedule((TransportContext) item, 1, false);
                }
                return null;
        }
    }

    /**
     * Maps the first checked chip id to a modality filter. The text, image and audio chip ids
     * select that mode, while no selection or any other id clears the filter to null. The template
     * list is then refreshed.
     */
    @Override
    public final void onCheckedChanged(ChipGroup chipGroup, List arrayList) {
        GemmaPromptTemplateFragment gemmaPromptTemplateFragment = (GemmaPromptTemplateFragment) this.target;
        Integer num = (Integer) CollectionHelpers.firstOrNull(arrayList);
        gemmaPromptTemplateFragment.modalityFilter = (num != null && num.intValue() == R.id.gemma_action_filter_text) ? InputModeEnum.TEXT : (num != null && num.intValue() == R.id.gemma_action_filter_image) ? InputModeEnum.IMAGE : (num != null && num.intValue() == R.id.gemma_action_filter_audio) ? InputModeEnum.AUDIO : null;
        gemmaPromptTemplateFragment.refreshTemplateList();
    }

    /**
     * Scores a MediaCodecInfo candidate against the target Format, for use as a filter over codec
     * lists.
     */
    @Override
    public final int matchesFilter(Object obj) {
        Format format = (Format) this.target;
        MediaCodecInfo codecInfo = (MediaCodecInfo) obj;
        String mimeType = codecInfo.mimeType;
        // Returns 1 only when the codec's MIME type equals sampleMimeType or the alternative type and the codec
        // supports the format. Otherwise it returns 0.
        if (!mimeType.equals(format.sampleMimeType) && !mimeType.equals(MediaCodecUtil.getAlternativeCodecMimeType(format))) {
            return 0;
        }
        // A MIME match alone is not enough. A decoder whose type matches but fails
        // isFormatFunctionallySupported still scores 0.
        if (codecInfo.isFormatFunctionallySupported(format)) {
            return 1;
        }
        return 0;
    }

    /**
     * Hands timed CEA caption bytes to CeaUtil.consume, which writes them to the TrackOutput array
     * held in the target's second field.
     */
    @Override
    public final void dispatchEvent(long timeUs, ParsableByteArray data) {
        CeaUtil.consume(timeUs, data, (TrackOutput[]) ((SettingsRepository) this.target).second);
    }

    /**
     * Turns content committed by an input method into a ContentInfoCompat and passes it to the
     * target edit text's receive-content pipeline.
     */
    @Override
    public final boolean onCommitContent(InputContentInfoCompat taggedHolder, int flags, Bundle bundle) {
        AppCompatEditText appCompatEditText = (AppCompatEditText) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        // Flag 1 is the flag asking for read permission on the content URI. On API 25 and later
        // the permission is requested first, and if that request fails the content is rejected
        // with false.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                taggedHolder.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            // The platform content info goes into a copy of the extras, so the bundle passed in is
            // never modified.
            Parcelable contentInfo = (Parcelable) taggedHolder.unwrap();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo);
        }
        InputContentInfoCompat committedContent = taggedHolder;
        ClipData clipData = new ClipData(committedContent.getDescription(), new ClipData.Item(committedContent.getContentUri()));
        ContentInfoCompat.Builder payloadBuilder;
        // Source 2 is SOURCE_INPUT_METHOD in both branches, and on older releases the clip and
        // source are also set explicitly on the builder.
        if (sdkInt >= 31) {
            payloadBuilder = new ContentInfoCompat.Builder(clipData, 2);
        } else {
            ContentInfoCompat.Builder compatBuilder = new ContentInfoCompat.Builder(clipData, 2);
            payloadBuilder = compatBuilder;
            compatBuilder.setClip(clipData);
            compatBuilder.setSource(2);
        }
        payloadBuilder.setLinkUri(committedContent.getLinkUri());
        payloadBuilder.setExtras(bundle);
        // performReceiveContent returns whatever part of the payload was not consumed. A null
        // result means the view took all of it, and only then is the commit reported as handled.
        return ViewCompat.performReceiveContent(appCompatEditText, payloadBuilder.build()) == null;
    }
}
