/*
 * One small object implements many unrelated callback interfaces, from preference and menu
 * listeners to Media3, datatransport and Play services hooks, so a single constructor call can
 * serve as whichever listener a caller needs. Each callback casts the stored owner and extra to
 * the types its branch expects. onPreferenceChange, onPreferenceClick, create, execute and
 * onMenuItemClick switch on caseId, while the other methods ignore it. Only the creating code ties
 * a case number to its object types, so a holder must be built with the owner, extra and caseId
 * that match the interface it is handed to. The holder keeps no mutable state, and several
 * branches build further holder objects with their own case numbers to carry a follow-up step such
 * as a dialog button.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MenuItem;
import androidx.navigation.NavController;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SeekBarPreference;
import androidx.preference.SwitchPreferenceCompat;

import com.emysti.edou.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.slider.LabelFormatter;
import com.obvino.custom_keyboard.controller.CancellableTask;
import com.obvino.custom_keyboard.view.FlickKeyboardView;
import com.obvino.markdownhelperkeyboard.edou.EdouMembershipActivity;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry.CandidateDisplayPreferenceFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_theme.KeyboardThemeFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.CommonPreferenceFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.ConversionEnginePreferenceFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.DictionaryPreferenceFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.GemmaPreferenceFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.UtilityCandidatePreferenceFragment;
import com.obvino.markdownhelperkeyboard.zeroquery.custom.ui.CustomZeroQueryDictionaryFragment;
import com.obvino.markdownhelperkeyboard.zeroquery.custom.ui.CustomZeroQueryGroupFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.color.DialogColorChooserExtKt;
import java.util.function.Function;
import androidx.media3.common.Format;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;
import androidx.media3.exoplayer.analytics.PlaybackSessionManager;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.common.collect.ImmutableList;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.function.Consumer;
import androidx.navigation.fragment.FragmentKt;

public final class CallbackHolder2 implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener, Consumer, Function,
        RemoteCall<Object, TaskCompletionSource>, CancellableTask, TrackInfoFactory, SynchronizationGuard.CriticalSection, ListenerSet.Event, MenuItemClickHandler,
        LabelFormatter {
    /**
     * Chooses the branch in the five methods that switch on it; a value with no explicit case
     * falls to that switch's default branch rather than failing.
     */
    public final byte caseId;
    /**
     * Primary object of the callback, such as a fragment, preference, event store, uploader or
     * track selection parameters; its type depends on the method and case.
     */
    public final Object owner;
    /**
     * Second argument for the branch, such as a resource key, category, record, preference or
     * array; a wrong pairing only fails with ClassCastException when the callback runs.
     */
    public final Object extra;

    /**
     * Stores the references as given, without checks; all casting is deferred to callback time, so
     * a mismatch surfaces there.
     */
    public CallbackHolder2(Object owner, Object extra, byte caseId) {
        this.caseId = caseId;
        this.owner = owner;
        this.extra = extra;
    }

    /** Case 17: a sizing slider's label shows its value as the sizing sheet formats it. */
    @Override
    public String getFormattedValue(float value) {
        // No caseId is read here, so any holder installed as a label formatter must carry a
        // SizingGuideController owner and a SizingItem extra.
        return ((SizingGuideController) this.owner).formatValue((SizingItem) this.extra, value);
    }

    /**
     * Updates labels or enabled state from the new value and returns true in every case, so the
     * Preference framework goes on to store that value.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        byte caseId = this.caseId;
        Object extra = this.extra;
        Object owner = this.owner;
        switch (caseId) {
            case 2:
                {
                    // Case 2 maps the stored list value to a localized summary: EMOJI, EMOTICON,
                    // SYMBOL and CLIPBOARD each have their own string, and any other value shows
                    // the generic choose-keyboard prompt.
                    ListPreference preference1 = (ListPreference) owner;
                    CommonPreferenceFragment fragment = (CommonPreferenceFragment) extra;
                    preference1.setSummary(ObjectEquality.isEqual(o, "EMOJI") ? fragment.getString(R.string.emoji)
                            : ObjectEquality.isEqual(o, "EMOTICON") ? fragment.getString(R.string.emoticon)
                            : ObjectEquality.isEqual(o, "SYMBOL") ? fragment.getString(R.string.symbol)
                            : ObjectEquality.isEqual(o, "CLIPBOARD") ? fragment.getString(R.string.clipboard_history)
                            : fragment.getString(R.string.choose_initial_symbol_keyboard_open));
                    return true;
                }
            case 3:
                {
                    // Case 3 switches the undo summary between its on and off text; only a value
                    // equal to Boolean.TRUE gives the on text, so every other value reads as off.
                    Preference preference1 = (SwitchPreferenceCompat) owner;
                    CommonPreferenceFragment fragment = (CommonPreferenceFragment) extra;
                    preference1.setSummary(ObjectEquality.isEqual(o, Boolean.TRUE) ? fragment.getResources().getString(R.string.undo_enable_summary_on)
                            : fragment.getResources().getString(R.string.undo_enable_summary_off));
                    return true;
                }
            case 11:
                {
                    // Case 11 hands the fragment the enabled key that ColorAndUiUtils derives from
                    // the category, together with whether the new value equals TRUE.
                    DictionaryPreferenceFragment fragment = (DictionaryPreferenceFragment) owner;
                    ClassifiedCategory category = (ClassifiedCategory) extra;
                    fragment.updateCategoryEnabled(ColorAndUiUtils.optionalBundledEnabledKey(category.category), ObjectEquality.isEqual(o, Boolean.TRUE));
                    return true;
                }
            case 12:
                {
                    // Case 12 changes the switch's title, not its summary, to the on or off
                    // wording.
                    Preference preference1 = (SwitchPreferenceCompat) owner;
                    DictionaryPreferenceFragment fragment = (DictionaryPreferenceFragment) extra;
                    preference1.setTitle(ObjectEquality.isEqual(o, Boolean.TRUE) ? fragment.getString(R.string.ng_word_enable_title_on)
                            : fragment.getString(R.string.ng_word_enable_title_off));
                    return true;
                }
            case 18:
                {
                    // Cases 18, 19 and the default all enable or disable two preferences together;
                    // they differ only in the casts, so case 18 needs two SeekBarPreference
                    // objects and the default needs a SeekBarPreference as extra.
                    Preference preference1 = (SeekBarPreference) owner;
                    Preference preference2 = (SeekBarPreference) extra;
                    // The new value must be a non-null Boolean: unboxing null throws
                    // NullPointerException, and any other type throws ClassCastException.
                    boolean booleanValue = (Boolean) o;
                    preference1.setEnabled(booleanValue);
                    preference2.setEnabled(booleanValue);
                    return true;
                }
            case 19:
                {
                    Preference preference1 = (Preference) owner;
                    Preference preference2 = (Preference) extra;
                    boolean booleanValue = (Boolean) o;
                    preference1.setEnabled(booleanValue);
                    preference2.setEnabled(booleanValue);
                    return true;
                }
            default:
                {
                    Preference preference1 = (Preference) owner;
                    Preference preference2 = (SeekBarPreference) extra;
                    boolean booleanValue = (Boolean) o;
                    preference1.setEnabled(booleanValue);
                    preference2.setEnabled(booleanValue);
                    return true;
                }
        }
    }

    /**
     * Calls onDownstreamFormatChanged on the one MediaSourceEventListener passed in, using the
     * dispatcher's window index and media period id and the stored load data; caseId is not read.
     */
    @Override
    public void accept(Object o) {
        MediaSourceEventListener.EventDispatcher target = (MediaSourceEventListener.EventDispatcher) this.owner;
        MediaLoadData loadData = (MediaLoadData) this.extra;
        ((MediaSourceEventListener) o).onDownstreamFormatChanged(target.windowIndex, target.mediaPeriodId, loadData);
    }

    /**
     * Runs with the supplied database. It loads one batch of persisted events for the given
     * transport context, attaches each event's stored metadata, and returns the events as a list.
     */
    @Override
    public Object apply(Object o) {
        SQLiteEventStore store = (SQLiteEventStore) this.owner;
        TransportContext target = (TransportContext) this.extra;
        SQLiteDatabase database = (SQLiteDatabase) o;
        // The store's config and batch loader are private members of the served SQLiteEventStore.
        Object config = LibraryAccess.get(store, SQLiteEventStore.class, "config");
        // The batch limit comes from the store's config and caps the total across all priorities,
        // not only the first load.
        int maxBatchSize = (Integer) LibraryAccess.call(config, config.getClass(), "getLoadBatchSize", new Class[0]);
        Class[] loadTypes = {SQLiteDatabase.class, TransportContext.class, int.class};
        // Events of the target context's own priority are loaded first, so they take the front of
        // the batch.
        ArrayList list = (ArrayList) LibraryAccess.call(store, SQLiteEventStore.class, "loadEvents", loadTypes, database, target, maxBatchSize);
        // Fill the remaining batch with events of the other priorities.
        for (Priority priority : Priority.values()) {
            // Each other priority keeps the target's backend name and extras and changes only the
            // priority, and the loop stops once the batch is full. Example: with a limit of 200
            // and 150 events at the target priority, the next priority is asked for at most 50.
            if (priority != target.getPriority()) {
                int remaining = maxBatchSize - list.size();
                if (remaining <= 0) {
                    break;
                }
                TransportContext.Builder builder = TransportContext.builder();
                builder.setBackendName(target.getBackendName());
                if (priority == null) {
                    ErrorReporter.reportNull("Null priority");
                    return null;
                }
                builder.setPriority(priority);
                builder.setExtras(target.getExtras());
                list.addAll((List) LibraryAccess.call(store, SQLiteEventStore.class, "loadEvents", loadTypes, database, builder.build(), remaining));
            }
        }
        // Groups metadata rows by event id; because each id has a set, a repeated name and value
        // pair is kept once.
        HashMap map = new HashMap<>();
        // Builds a selection such as event_id IN (4,7,9) from the loaded ids, so all metadata
        // comes back in a single query.
        StringBuilder builder = new StringBuilder("event_id IN (");
        for (int i = 0; i < list.size(); i++) {
            builder.append(((PersistedEvent) list.get(i)).getId());
            if (i < list.size() - 1) {
                builder.append(',');
            }
        }
        StringBuilder selection = builder.append(')');
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(),
                null, null, null, null);
        // The cursor is closed in finally, so it is released even if reading a row throws.
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                Set set = (Set) map.get(eventId);
                if (set == null) {
                    set = new HashSet<>();
                    map.put(eventId, set);
                }
                set.add(new Pair<>(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        // Replaces events in place through the list iterator, which keeps the load order. Events
        // with no metadata rows stay as loaded, and rebuilt events keep their id and transport
        // context.
        ListIterator iterator = list.listIterator();
        while (iterator.hasNext()) {
            PersistedEvent stored = (PersistedEvent) iterator.next();
            long id = stored.getId();
            if (!map.containsKey(id)) {
                continue;
            }
            EventInternal.Builder eventBuilder = stored.getEvent().toBuilder();
            for (Pair<String, String> entry : (Set<Pair<String, String>>) map.get(id)) {
                eventBuilder.addMetadata(entry.getFirst(), entry.getSecond());
            }
            TransportContext storedTarget = stored.getTransportContext();
            EventInternal record = eventBuilder.build();
            iterator.set(PersistedEvent.create(id, storedTarget, record));
        }
        return list;
    }

    /**
     * Wraps the result, the stored string and the payload in a TaskRunnable with case 1.
     * runOnUiThread runs it at once when already on the UI thread and otherwise posts it there.
     */
    public void onResult(JsonParserState result, ProductQueryResult payload) {
        Activity activity = (EdouMembershipActivity) this.owner;
        String s = (String) this.extra;
        activity.runOnUiThread(new TaskRunnable(activity, result, s, payload, (byte) 1));
    }

    /**
     * Play services remote call body: wraps the completion source and the request's extra in a
     * TaskCallback, then submits the stored client request through the client cast to
     * MetricsClient.
     */
    @Override
    public void accept(Object o, TaskCompletionSource source) {
        RequestCall request = (RequestCall) this.owner;
        ClientRequest clientRequest = (ClientRequest) this.extra;
        ClientBase client = (ClientBase) o;
        TaskCallback callback = new TaskCallback(source, request.extra);
        ((MetricsClient) client).submit(clientRequest, callback);
    }

    /**
     * Delegates to FlickKeyboardView.cancelTask with the stored view and task; caseId is not read.
     */
    @Override
    public void cancel() {
        FlickKeyboardView.cancelTask((FlickKeyboardView) owner, (FlickTask) extra);
    }

    /**
     * Builds one track info object per track of the group, in track order, returned as an
     * ImmutableList; caseId 9 builds video entries and any other caseId builds text entries.
     */
    @Override
    public List create(int rendererIndex, TrackGroup group, int[] formatSupport) {
        byte caseId = this.caseId;
        Object extra = this.extra;
        DefaultTrackSelector.Parameters parameters = (DefaultTrackSelector.Parameters) this.owner;
        switch (caseId) {
            case 9:
                {
                    // The extra is an array of adaptive support values indexed by renderer, so it
                    // must have an entry at rendererIndex.
                    int adaptiveSupport = ((int[]) extra)[rendererIndex];
                    int viewportWidth = parameters.viewportWidth;
                    int viewportHeight = parameters.viewportHeight;
                    boolean orientationMayChange = parameters.viewportOrientationMayChange;
                    int maxPixels;
                    // Integer.MAX_VALUE in either viewport dimension means there is no viewport
                    // limit, so the cap stays at MAX_VALUE and every track counts as within the
                    // maximum size.
                    if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
                        maxPixels = Integer.MAX_VALUE;
                        for (int track = 0; track < group.length; track++) {
                            Format format = group.getFormat(track);
                            int width = format.width;
                            int height = format.height;
                            if (width > 0 && height > 0) {
                                int viewHeight;
                                int viewWidth;
                                // When the viewport may rotate and the video and viewport
                                // orientations differ, the viewport dimensions are swapped before
                                // fitting.
                                if (orientationMayChange && (width > height ? 1 : 0) != (viewportWidth > viewportHeight ? 1 : 0)) {
                                    viewHeight = viewportWidth;
                                    viewWidth = viewportHeight;
                                } else {
                                    viewWidth = viewportWidth;
                                    viewHeight = viewportHeight;
                                }
                                // Cross-multiplying compares aspect ratios without division; the
                                // relatively wider side fills the viewport and the other is
                                // rounded up. Example: a 1920x1080 format with a rotating
                                // 1080x1920 viewport swaps to 1920x1080, both products are
                                // 2073600, and the fitted size is 1920x1080.
                                int scaledWidth = width * viewHeight;
                                int scaledHeight = height * viewWidth;
                                Point point;
                                if (scaledWidth >= scaledHeight) {
                                    point = new Point(viewWidth, AndroidUtil.ceilDivide(scaledHeight, width));
                                } else {
                                    point = new Point(AndroidUtil.ceilDivide(scaledWidth, height), viewHeight);
                                }
                                int formatWidth = format.width;
                                int pixelCount = formatWidth * height;
                                // A format qualifies when it reaches at least 98% of the fitted
                                // size in both dimensions, and the smallest qualifying pixel count
                                // becomes the cap. In the example, 1920 >= 1881 and 1080 >= 1058,
                                // so the cap becomes 2073600.
                                if (formatWidth >= (int) (point.x * 0.98F) && height >= (int) (point.y * 0.98F) && pixelCount < maxPixels) {
                                    maxPixels = pixelCount;
                                }
                            }
                        }
                    } else {
                        maxPixels = Integer.MAX_VALUE;
                    }
                    ImmutableList.Builder builder = ImmutableList.builder();
                    for (int track = 0; track < group.length; track++) {
                        Format format = group.getFormat(track);
                        int width = format.width;
                        int height;
                        int pixels;
                        // A width or height of -1 marks an unknown size; such tracks get pixels -1
                        // and count as within the cap only when no cap was found.
                        if (width != -1 && (height = format.height) != -1) {
                            pixels = width * height;
                        } else {
                            pixels = -1;
                        }
                        boolean withinMaxSize = maxPixels == Integer.MAX_VALUE || pixels != -1 && pixels <= maxPixels;
                        // VideoTrackInfo is package-private in the served DefaultTrackSelector.
                        builder.add(LibraryAccess.create("androidx.media3.exoplayer.trackselection.DefaultTrackSelector$VideoTrackInfo", new Class[]{int.class, TrackGroup.class, int.class, DefaultTrackSelector.Parameters.class, int.class, int.class, boolean.class}, rendererIndex, group, track, parameters, formatSupport[track],
                                adaptiveSupport, withinMaxSize));
                    }
                    return builder.build();
                }
            default:
                {
                    // For any case other than 9, the extra string is forwarded unchanged as the
                    // String argument of every text track info.
                    String s = (String) extra;
                    ImmutableList.Builder builder = ImmutableList.builder();
                    for (int track = 0; track < group.length; track++) {
                        builder.add(LibraryAccess.create("androidx.media3.exoplayer.trackselection.DefaultTrackSelector$TextTrackInfo", new Class[]{int.class, TrackGroup.class, int.class, DefaultTrackSelector.Parameters.class, int.class, String.class}, rendererIndex, group, track, parameters, formatSupport[track], s));
                    }
                    return builder.build();
                }
        }
    }

    /**
     * Body of a SynchronizationGuard critical section on the uploader's stores; caseId 25 deletes
     * stored events and the default records dropped-event counts.
     */
    @Override
    public Object execute() {
        byte caseId = this.caseId;
        Object extra = this.extra;
        Uploader uploader = (Uploader) this.owner;
        switch (caseId) {
            case 25:
                {
                    Iterable iterable = (Iterable) extra;
                    SQLiteEventStore store = (SQLiteEventStore) LibraryAccess.get(uploader, Uploader.class, "eventStore");
                    // An empty id iterable skips the statement entirely, so no DELETE is built.
                    // Otherwise the store's toIdList helper renders the ids, which are appended to
                    // the DELETE statement.
                    if (iterable.iterator().hasNext()) {
                        String s = "DELETE FROM events WHERE _id in ".concat((String) LibraryAccess.call(null, SQLiteEventStore.class, "toIdList", new Class[]{Iterable.class}, iterable));
                        ((SQLiteDatabase) LibraryAccess.call(store, SQLiteEventStore.class, "getDb", new Class[0])).compileStatement(s).execute();
                    }
                    return null;
                }
            default:
                // The default case expects a HashMap from String keys to Integer counts; each
                // entry is recorded as dropped with reason INVALID_PAYLOD, and an empty map
                // records nothing.
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) extra).entrySet()) {
                    ClientHealthMetricsStore store = (ClientHealthMetricsStore) LibraryAccess.get(uploader, Uploader.class, "clientHealthMetricsStore");
                    // The Integer count is widened to the long that recordLogEventDropped takes.
                    long count = ((Integer) entry.getValue()).intValue();
                    String key = (String) entry.getKey();
                    store.recordLogEventDropped(count, LogEventDropped.Reason.INVALID_PAYLOD, key);
                }
                return null;
        }
    }

    /**
     * Stores the format of a downstream load as the pending format for its track type on a
     * MediaMetricsListener; an event with no media period id changes nothing.
     */
    @Override
    public void invoke(Object o) {
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.owner;
        MediaLoadData loadData = (MediaLoadData) this.extra;
        MediaMetricsListener client = (MediaMetricsListener) o;
        MediaSource.MediaPeriodId periodKey = eventTime.mediaPeriodId;
        if (periodKey != null) {
            Format format = loadData.trackFormat;
            // Fails fast on a missing format.
            format.getClass();
            // The session manager and the pending formats are private members of the served
            // MediaMetricsListener, and its format update is a private class.
            PlaybackSessionManager sessionManager = (PlaybackSessionManager) LibraryAccess.get(client, MediaMetricsListener.class, "sessionManager");
            Timeline timeline = eventTime.timeline;
            String s = sessionManager.getSessionForMediaPeriodId(timeline, periodKey);
            // The pending update carries the format, the track selection reason and the playback
            // session id resolved for this period.
            Object update = LibraryAccess.create("androidx.media3.exoplayer.analytics.MediaMetricsListener$PendingFormatUpdate", new Class[]{Format.class, int.class, String.class}, format, loadData.trackSelectionReason, s);
            int trackType = loadData.trackType;
            // Track type 1 fills pendingAudioFormat, type 3 fills pendingTextFormat, types 0 and 2
            // fall through to pendingVideoFormat, and any other type is ignored.
            if (trackType != 0) {
                if (trackType == 1) {
                    LibraryAccess.set(client, MediaMetricsListener.class, "pendingAudioFormat", update);
                    return;
                }
                if (trackType != 2) {
                    if (trackType != 3) {
                        return;
                    }
                    LibraryAccess.set(client, MediaMetricsListener.class, "pendingTextFormat", update);
                    return;
                }
            }
            LibraryAccess.set(client, MediaMetricsListener.class, "pendingVideoFormat", update);
            return;
        }
    }

    /**
     * Opens a dialog, resets keys or navigates, depending on caseId; every case returns true, so
     * the click counts as handled.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        byte caseId = this.caseId;
        Object extra = this.extra;
        Object owner = this.owner;
        switch (caseId) {
            case 0:
                {
                    CandidateDisplayPreferenceFragment fragment = (CandidateDisplayPreferenceFragment) owner;
                    String s = (String) extra;
                    // Case 0 opens a color dialog preset to the fragment's default color for the
                    // key in extra; the chosen color is handled by a CallbackHolder1 with case 0.
                    ColorDialogs.show(fragment.requireContext(), fragment.getDefaultColor(s), new CallbackHolder1(fragment, s, (byte) 0));
                    return true;
                }
            case 1:
                {
                    SharedPreferences preferences = (SharedPreferences) owner;
                    PanelKey part = (PanelKey) extra;
                    // Case 1 resets a panel's stored settings: for both flag values, false and
                    // true, it removes every key formed from the panel prefix plus a suffix from
                    // PreferenceKeySuffixes.keys.
                    SharedPreferences.Editor editor = preferences.edit();
                    Iterator iterator = ArrayUtils.asList(new Boolean[]{Boolean.FALSE, Boolean.TRUE}).iterator();
                    while (iterator.hasNext()) {
                        boolean booleanValue = (Boolean) iterator.next();
                        for (String s : (List<String>) PreferenceKeySuffixes.keys) {
                            String prefix = HiltUtils.keyPrefix(booleanValue, part);
                            editor.remove(new StringBuilder(prefix).append(s).toString());
                        }
                        // For the CANDIDATES panel, each prefix also gets its initialized flag set
                        // to true after its keys are removed.
                        if (part == PanelKey.CANDIDATES) {
                            editor.putBoolean(HiltUtils.keyPrefix(booleanValue, part).concat("initialized"), true);
                        }
                    }
                    // All removals and puts go through one editor, so apply commits them together
                    // in memory and writes them to disk in the background.
                    editor.apply();
                    return true;
                }
            case 4:
                {
                    ConversionEnginePreferenceFragment fragment = (ConversionEnginePreferenceFragment) owner;
                    Pair[] pairs = new Pair[1];
                    String s = (String) extra;
                    // Case 4 opens the dictionary settings screen and passes the extra string
                    // under the key highlightPreferenceKey.
                    pairs[0] = new Pair<>("highlightPreferenceKey", s);
                    TypefaceProvider.navigateSafely(fragment, R.id.dictionaryPreferenceFragment, HiltUtils.bundleOf(pairs));
                    return true;
                }
            case 15:
                {
                    GemmaPreferenceFragment fragment = (GemmaPreferenceFragment) owner;
                    Preference preference1 = (Preference) extra;
                    CallbackHolder1 callback = new CallbackHolder1(fragment, preference1, (byte) 12);
                    MaterialDialog dialog = new MaterialDialog(fragment.requireContext(), MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
                    dialog.title(null, fragment.getString(R.string.gemma_handwriting_pen_color_title));
                    // Case 15 builds a palette of eleven colors that begins with 0; the current
                    // pen color from PreferenceStore is preselected.
                    int[] is = {0, -16777216, -1, -12303292, -3355444, Color.rgb(30, 136, 229), Color.rgb(0, 137, 123),
                            Color.rgb(67, 160, 71), Color.rgb(251, 140, 0), Color.rgb(229, 57, 53),
                            Color.rgb(142, 36, 170)};
                    fragment.getAppPreference();
                    // Following the library's parameter order, true makes the dialog wait for the
                    // OK button before the selection callback runs, and the three false flags turn
                    // off custom ARGB input, the alpha selector and button tinting. The chosen
                    // color goes to a SelectionHolder with case 7 that wraps a CallbackHolder1
                    // with case 12.
                    DialogColorChooserExtKt.colorChooser(dialog, is, null, PreferenceStore.getHandwritingPenColor(), true, false, false, false, new SelectionHolder(callback, (byte) 7));
                    dialog.positiveButton(android.R.string.ok, null, null);
                    dialog.negativeButton(android.R.string.cancel, null, null);
                    dialog.show();
                    return true;
                }
            case 16:
                {
                    GemmaPreferenceFragment fragment = (GemmaPreferenceFragment) owner;
                    GemmaFloatingSettings registry = (GemmaFloatingSettings) extra;
                    Context context;
                    ImeKeyHandler builder = new ImeKeyHandler(context = fragment.requireContext(), registry,
                            new RefreshFloatingRulesFunction(fragment, registry));
                    // Case 16 lists each rule's name followed by a final add entry, so with three
                    // rules the add entry sits at index 3. The ItemNameSelectListener with case 9
                    // receives the rules and the ImeKeyHandler.
                    Iterable iterable = registry.entries();
                    MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(context);
                    dialogBuilder.setTitle(R.string.gemma_floating_manage);
                    ArrayList list = new ArrayList<>(IterableUtils.sizeOrDefault(iterable, 10));
                    for (GemmaFloatingRule entry : (Iterable<GemmaFloatingRule>) iterable) {
                        list.add(entry.getName());
                    }
                    dialogBuilder.setItems((CharSequence[]) CollectionUtils.plus(list, context.getString(R.string.gemma_floating_add))
                            .toArray(new String[0]), new ItemNameSelectListener(iterable, builder, (byte) 9));
                    dialogBuilder.setNegativeButton(android.R.string.cancel, null).show();
                    return true;
                }
            default:
                {
                    UtilityCandidatePreferenceFragment fragment = (UtilityCandidatePreferenceFragment) owner;
                    UnitCategory category = (UnitCategory) extra;
                    // The default case opens the unit target settings, passing the enum constant's
                    // name() under the key category.
                    NavController controller = FragmentKt.findNavController(fragment);
                    Bundle bundle = new Bundle();
                    bundle.putString("category", category.name());
                    controller.navigate(R.id.unitTargetSettingsFragment, bundle, null);
                    return true;
                }
        }
    }

    /**
     * Picks the action by comparing the item title with localized strings, so menu titles must
     * come from the same resources; any unmatched title falls through to the delete confirmation.
     */
    @Override
    public void onMenuItemClick(MenuItem item) {
        byte caseId = this.caseId;
        Object extra = this.extra;
        Object owner = this.owner;
        switch (caseId) {
            case 5:
                {
                    CustomZeroQueryDictionaryFragment fragment = (CustomZeroQueryDictionaryFragment) owner;
                    CustomZeroQueryGroup group = (CustomZeroQueryGroup) extra;
                    String s = String.valueOf(item.getTitle());
                    if (s.equals(fragment.getString(R.string.custom_zero_query_add_candidate))) {
                        fragment.showAddCandidateDialog(group);
                    } else if (s.equals(fragment.getString(R.string.custom_zero_query_open_group))) {
                        NavController controller = FragmentKt.findNavController(fragment);
                        Pair[] pairs = new Pair[1];
                        // Case 5 opens the group screen keyed by the group's lookupKey, while the
                        // delete message shows the group's displayKey.
                        String lookupKey = group.lookupKey;
                        pairs[0] = new Pair<>("lookupKey", lookupKey);
                        controller.navigate(R.id.customZeroQueryGroupFragment, HiltUtils.bundleOf(pairs), null);
                    } else {
                        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(fragment.requireContext());
                        dialogBuilder.setTitle(R.string.custom_zero_query_delete_group);
                        String message = fragment.getString(R.string.custom_zero_query_delete_group_message, group.displayKey);
                        dialogBuilder.setMessage(message);
                        // Deletion happens only from the positive button, through a ListenerHolder
                        // with case 4 for a group or case 5 for a candidate; the cancel button has
                        // no listener and just closes the dialog.
                        dialogBuilder.setPositiveButton(R.string.delete_string, new ListenerHolder(fragment, group, (byte) 4))
                                .setNegativeButton(R.string.cancel_string, null).show();
                    }
                    return;
                }
            default:
                {
                    CustomZeroQueryGroupFragment fragment = (CustomZeroQueryGroupFragment) owner;
                    RecordItem record = (RecordItem) extra;
                    // The default case edits the record when the title matches edit_text and
                    // otherwise asks to delete it, naming its candidate in the message.
                    if (String.valueOf(item.getTitle()).equals(fragment.getString(R.string.edit_text))) {
                        fragment.showEditDialog(record);
                    } else {
                        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(fragment.requireContext());
                        dialogBuilder.setTitle(R.string.custom_zero_query_delete_candidate);
                        String message = fragment.getString(R.string.custom_zero_query_delete_candidate_message, record.candidate);
                        dialogBuilder.setMessage(message);
                        dialogBuilder.setPositiveButton(R.string.delete_string, new ListenerHolder(fragment, record, (byte) 5))
                                .setNegativeButton(R.string.cancel_string, null).show();
                    }
                    return;
                }
        }
    }
}
