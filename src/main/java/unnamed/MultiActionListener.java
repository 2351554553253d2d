/*
 * Gathers many unrelated one-method callbacks into one class: each instance stores a type byte and
 * a target object, and each callback casts the target to the class its branch needs. The callbacks
 * cover preference edits and resets, FLAC seek time conversion, a dictation activity result, image
 * track info lists, a gzip JSON POST for the event transport backend, chip-based filtering, object
 * construction for Gson, CEA caption dispatch, player listener events, toolbar menu actions and
 * window inset padding. Both fields are final, so every call on one instance takes the same branch
 * in each method.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.os.BundleKt;
import androidx.core.view.WindowInsetsCompat;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.Preference;
import androidx.preference.SeekBarPreference;

import com.emysti.edou.R;
import com.google.android.material.chip.ChipGroup;
import com.obvino.markdownhelperkeyboard.edou.EdouDictationActivity;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_view_height_landscape_setting.CandidateHeightLandscapeSettingFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_view_height_setting.CandidateViewHeightSettingFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.CandidateIndicatorPreferenceFragment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kotlin.Pair;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import androidx.media3.common.util.Util;
import androidx.media3.common.TrackGroup;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.appcompat.widget.Toolbar;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;
import androidx.media3.extractor.SeekTimestampAccess;
import androidx.media3.extractor.CeaUtil;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.navigation.NavController;
import com.google.gson.internal.UnsafeAllocator;
import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.android.datatransport.cct.internal.LogResponse;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.EncodingException;
import com.google.gson.internal.reflect.ReflectionHelper;
import kotlin.collections.CollectionsKt;
import com.google.gson.internal.ObjectConstructor;

/**
 * Shared listener implementation; {@link #type} selects which action runs for the wrapped {@link #target}.
 */
public final class MultiActionListener implements w63, v63, ObjectConstructor, f3, SeekTimestampAccess, ChipGroup.OnCheckedStateChangeListener, TimedEventSink, ListenerSet.Event, Toolbar.OnMenuItemClickListener, ActivityResultCallback, TrackInfoFactory, OnApplyWindowInsetsListener {
    /**
     * Picks the branch in the methods that switch: 7 or other in a, 9 or other in construct, 11,
     * 12, 13, 18 to 21 or other in invoke, 1 or other in k, and 0 or other in onMenuItemClick; the
     * remaining methods do not read it.
     */
    public final byte type;
    /**
     * Must match what the chosen branch casts it to, otherwise the callback fails with
     * ClassCastException when it runs.
     */
    public final Object target;

    /**
     * Fixes the type at 11 whatever owner and time are passed.
     */
    public MultiActionListener(AnalyticsListener.EventTime owner, Object target, long time) {
        this.type = 11;
        this.target = target;
    }

    public MultiActionListener(AnalyticsListener.EventTime owner, Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    public MultiActionListener(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public boolean a(Preference preference, Object newValue) {
        // Type 7 stores the new value with the bounds 18 and 56 passed to RangesKt.coerceIn. Every other type
        // treats the target as a step-snapping seek bar.
        switch (type) {
            case 7: {
                PreferenceHolder holder = (PreferenceHolder) target;
                // newValue must be an Integer; it is widened to float and clamped, so 60 is stored
                // as 56.0 and 10 as 18.0.
                float size = ((Integer) newValue).intValue();
                // apply saves asynchronously, and returning true accepts the change.
                holder.preferences.edit().putFloat("composing_guide_text_size", RangesKt.coerceIn(size, 18.0F, 56.0F)).apply();
                return true;
            }
            default: {
                SeekBarPreference seekBar = (SeekBarPreference) target;
                int value = (Integer) newValue;
                // Snap the value to the nearest multiple of 5 within 0..500
                int snapped = (RangesKt.coerceIn(value, 0, 500) + 2) / 5 * 5;
                // When snapping changed the value, the seek bar is set to the snapped value and
                // false rejects the raw one; a value already on the grid, such as 15, is accepted
                // as is.
                if (value != snapped) {
                    seekBar.setValue(snapped);
                    return false;
                }
                return true;
            }
        }
    }

    @Override
    public long timeUsToTargetTime(long timeUs) {
        // target must be FlacStreamMetadata; multiplying before dividing keeps sub-second
        // precision, and times past the stream end clamp to the last sample index.
        FlacStreamMetadata format = (FlacStreamMetadata) target;
        // Scales microseconds by format.sampleRate units per second, with 0 and totalSamples-1
        // passed as bounds. For example, 500000 µs at sampleRate = 44100 gives 22050.
        return Util.constrainValue(timeUs * format.sampleRate / 1000000L, 0L, format.totalSamples - 1L);
    }

    /** The dictation activity's speech recognizer result, as the activity result API delivers it. */
    @Override
    public void onActivityResult(Object result) {
        // Forwards to c, so both entry points handle the result the same way.
        c(result);
    }

    @Override
    public void c(Object result) {
        EdouDictationActivity activity = (EdouDictationActivity) target;
        ActivityResult activityResult = (ActivityResult) result;
        // getData is null when the activity returned no intent, which leaves transcript null and
        // leads to the deliverResult path below.
        Intent data = activityResult.getData();
        String transcript = null;
        if (data != null) {
            ArrayList<String> results = data.getStringArrayListExtra("android.speech.extra.RESULTS");
            if (results != null) {
                // Take the first non-blank recognition result
                String first = null;
                // For results of "  " and " hello ", the blank first entry is skipped and the
                // transcript becomes "hello".
                for (String candidate : results) {
                    if (!StringsKt.isBlank(candidate)) {
                        first = candidate;
                        break;
                    }
                }
                if (first != null) {
                    transcript = StringsKt.trim(first).toString();
                }
            }
        }
        int resultCode = activityResult.getResultCode();
        // -1 is Activity.RESULT_OK; only that code together with a non-blank transcript starts web
        // recognition, while cancellation, a missing extra or all-blank results pass the raw code
        // and null to deliverResult.
        if (resultCode == -1 && transcript != null) {
            activity.startWebRecognition(transcript);
            return;
        }
        activity.deliverResult(resultCode, null);
    }

    @Override
    public List create(int rendererIndex, TrackGroup group, int[] support) {
        // Produces one ImageTrackInfo per track, pairing track index i with support[i], so support
        // needs at least group.length entries; an empty group yields an empty immutable list.
        DefaultTrackSelector.Parameters parameters = (DefaultTrackSelector.Parameters) target;
        com.google.common.collect.ImmutableList.Builder builder = com.google.common.collect.ImmutableList.builder();
        for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
            // ImageTrackInfo is package-private in the served DefaultTrackSelector.
            builder.add(LibraryAccess.create("androidx.media3.exoplayer.trackselection.DefaultTrackSelector$ImageTrackInfo", new Class[]{int.class, TrackGroup.class, int.class, DefaultTrackSelector.Parameters.class, int.class}, rendererIndex, group, trackIndex, parameters, support[trackIndex]));
        }
        return builder.build();
    }

    /**
     * Posts the gzip-compressed JSON body and reports the outcome as a status code, an optional
     * redirect URL and a wait value. Failures to connect become 500 and failures while writing
     * become 400; errors after the body is sent still propagate as IOException. The backend, the
     * request and the response are the served cct backend's package-private types.
     */
    public Object e(Object request) throws IOException {
        Object backend = target;
        // The url, apiKey and requestBody fields of the request and the backend's dataEncoder are
        // read through LibraryAccess using the library class names.
        URL url = (URL) LibraryAccess.get(request, LibraryAccess.type("com.google.android.datatransport.cct.CctTransportBackend$HttpRequest"), "url");
        String tag = (String) LibraryAccess.call(null, Logging.class, "getTag", new Class[]{String.class}, "CctTransportBackend");
        // Level 4 is Log.INFO, so the URL is logged only when that tag allows info output.
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Timeouts are in milliseconds: 30 seconds to connect and 130 seconds to read the
        // response.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(130000);
        connection.setDoOutput(true);
        // Redirects are not followed here, so a 301, 302 or 307 comes back below with its Location
        // for the caller to use.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/");
        // The gzip Content-Encoding matches the GZIPOutputStream the body is written through.
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String) LibraryAccess.get(request, LibraryAccess.type("com.google.android.datatransport.cct.CctTransportBackend$HttpRequest"), "apiKey");
        // The key header is sent only when the request carries one.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }

        // Resources close in reverse order, so the gzip stream writes its trailer before the
        // connection output stream closes, and both close before the response code is read.
        try (OutputStream outputStream = connection.getOutputStream();
             OutputStream stream = new GZIPOutputStream(outputStream)) {
            DataEncoder encoderHolder = (DataEncoder) LibraryAccess.get(backend, LibraryAccess.type("com.google.android.datatransport.cct.CctTransportBackend"), "dataEncoder");
            BatchedLogRequest body = (BatchedLogRequest) LibraryAccess.get(request, LibraryAccess.type("com.google.android.datatransport.cct.CctTransportBackend$HttpRequest"), "requestBody");
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
            // The served JSON encoder writes the body and closes its encoding context.
            encoderHolder.encode(body, writer);
            // Flushing pushes the buffered characters into the gzip stream before it is closed.
            writer.flush();
        } catch (ConnectException | UnknownHostException e) {
            // These IOException subclasses are caught first, so a failure to reach the host maps
            // to 500 rather than the 400 of the broader clause.
            Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            // Every response is built through LibraryAccess as the library's HttpResponse from a
            // status, a URL or null, and a wait in milliseconds.
            return LibraryAccess.create("com.google.android.datatransport.cct.CctTransportBackend$HttpResponse", new Class[]{int.class, URL.class, long.class}, 500, null, 0L);
        } catch (EncodingException | IOException e) {
            Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return LibraryAccess.create("com.google.android.datatransport.cct.CctTransportBackend$HttpResponse", new Class[]{int.class, URL.class, long.class}, 400, null, 0L);
        }

        int responseCode = connection.getResponseCode();
        String statusTag = (String) LibraryAccess.call(null, Logging.class, "getTag", new Class[]{String.class}, "CctTransportBackend");
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode));
        }
        Logging.d("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        Logging.d("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
        // A redirect response carries the Location header as a URL and a wait of 0.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String location = connection.getHeaderField("Location");
            return LibraryAccess.create("com.google.android.datatransport.cct.CctTransportBackend$HttpResponse", new Class[]{int.class, URL.class, long.class}, responseCode, new URL(location), 0L);
        }
        // Any other non-200 code, such as 400 or 503, is returned with no URL and a wait of 0.
        if (responseCode != 200) {
            return LibraryAccess.create("com.google.android.datatransport.cct.CctTransportBackend$HttpResponse", new Class[]{int.class, URL.class, long.class}, responseCode, null, 0L);
        }
        // The body is gunzipped only when the response declares gzip encoding; otherwise the raw
        // stream is parsed.
        try (InputStream inputStream = connection.getInputStream();
             InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                     ? new GZIPInputStream(inputStream) : inputStream) {
            // The wait value is nextRequestWaitMillis from the parsed JSON response.
            long waitMillis = LogResponse.fromJson(new BufferedReader(new InputStreamReader(stream))).getNextRequestWaitMillis();
            return LibraryAccess.create("com.google.android.datatransport.cct.CctTransportBackend$HttpResponse", new Class[]{int.class, URL.class, long.class}, responseCode, null, waitMillis);
        }
    }

    @Override
    public void onCheckedChanged(ChipGroup group, List checkedIds) {
        // Only the first checked id is looked up in extras, so with several chips checked the
        // others are ignored.
        AddFrequentSettingsBottomSheet fragment = (AddFrequentSettingsBottomSheet) target;
        // With nothing checked, or an id missing from extras, the selection becomes null. The
        // list is refreshed in every case.
        Number checkedId = (Integer) CollectionsKt.firstOrNull(checkedIds);
        SettingsCategory value = null;
        if (checkedId != null) {
            int id = checkedId.intValue();
            FrequentCategoryFilter item = (FrequentCategoryFilter) fragment.extras.get(id);
            if (item != null) {
                value = item.category;
            }
        }
        fragment.modeFilter = value;
        fragment.refreshList();
    }

    @Override
    public Object construct() {
        switch (type) {
            case 9: {
                // target must be a Constructor; passing null as the argument array calls it with
                // no arguments.
                Constructor constructor = (Constructor) target;
                Object instance = null;
                try {
                    // The instance stays null unless the constructor call succeeds.
                    // Every failure is rethrown wrapped.
                    instance = constructor.newInstance((Object[]) null);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor)
                            + "' with no args", e);
                } catch (InvocationTargetException e) {
                    // The cause is unwrapped so the constructor's own exception, not the
                    // reflection wrapper, is attached.
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                            e);
                }
                return instance;
            }
            default: {
                // UnsafeAllocator creates the instance without running any constructor of
                // instanceClass.
                Class instanceClass = (Class) target;
                try {
                    // Used when no usable no-arg constructor path applies. Any exception from UnsafeAllocator
                    // is wrapped with a message suggesting an InstanceCreator or TypeAdapter.
                    return UnsafeAllocator.INSTANCE.newInstance(instanceClass);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + instanceClass
                            + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                            e);
                }
            }
        }
    }

    @Override
    public void dispatchEvent(long presentationTimeUs, ParsableByteArray data) {
        // target must be a FragmentedMp4Extractor; its ceaTrackOutputs array, read through
        // LibraryAccess, receives the caption data stamped with presentationTimeUs.
        CeaUtil.consume(presentationTimeUs, data, (TrackOutput[]) LibraryAccess.get(target, FragmentedMp4Extractor.class, "ceaTrackOutputs"));
    }

    @Override
    public void invoke(Object listener) {
        switch (type) {
            case 11: {
                AnalyticsListener ignored = (AnalyticsListener) listener;
                return;
            }
            case 12: {
                // Adds this decoder session's counts to the listener's running totals:
                // droppedFrames 3 plus droppedBufferCount 2 stores 5, and playedFrames grows by
                // renderedOutputBufferCount the same way.
                DecoderCounters counters = (DecoderCounters) target;
                // For cases 12 and 13 the listener must be a MediaMetricsListener, since its
                // fields are read and written through LibraryAccess.
                MediaMetricsListener metrics = (MediaMetricsListener) (AnalyticsListener) listener;
                LibraryAccess.set(metrics, MediaMetricsListener.class, "droppedFrames", (Integer) LibraryAccess.get(metrics, MediaMetricsListener.class, "droppedFrames") + counters.droppedBufferCount);
                LibraryAccess.set(metrics, MediaMetricsListener.class, "playedFrames", (Integer) LibraryAccess.get(metrics, MediaMetricsListener.class, "playedFrames") + counters.renderedOutputBufferCount);
                return;
            }
            case 13: {
                PlaybackException value = (PlaybackException) target;
                // Stores the error as the listener's pendingPlayerError, overwriting any earlier
                // one.
                LibraryAccess.set((MediaMetricsListener) (AnalyticsListener) listener, MediaMetricsListener.class, "pendingPlayerError", value);
                return;
            }
            case 18: {
                // Cases 18 to 20 and the default pass target unchanged to the matching
                // Player.Listener callback.
                MediaMetadata value = (MediaMetadata) target;
                ((Player.Listener) listener).onMediaMetadataChanged(value);
                return;
            }
            case 19: {
                VideoSize value = (VideoSize) target;
                ((Player.Listener) listener).onVideoSizeChanged(value);
                return;
            }
            case 20: {
                CueGroup value = (CueGroup) target;
                ((Player.Listener) listener).onCues(value);
                return;
            }
            case 21: {
                // The metadata is read from the player reached through the component listener's
                // outer-instance field this$0 when the event runs, not captured when this listener
                // was built.
                Object source = target;
                ((Player.Listener) listener).onMediaMetadataChanged(((Player) LibraryAccess.get(source, LibraryAccess.type("androidx.media3.exoplayer.ExoPlayerImpl$ComponentListener"), "this$0")).getMediaMetadata());
                return;
            }
            default: {
                // Every type not listed above falls here, so target must then be a Metadata.
                Metadata value = (Metadata) target;
                ((Player.Listener) listener).onMetadata(value);
                return;
            }
        }
    }

    @Override
    public void k(Preference preference) {
        switch (type) {
            case 1: {
                CandidateIndicatorPreferenceFragment fragment = (CandidateIndicatorPreferenceFragment) target;
                SharedPreferences.Editor editor = fragment.getPreferences().edit();
                // For each CandidateItem6 entry with key k, removes
                // candidate_character_<k>_line_style and both color keys, false and true, then
                // applies all removals in one edit before the fragment refreshes.
                Iterator iterator = CandidateItem6.getEntries().iterator();
                while (iterator.hasNext()) {
                    CandidateItem6 characterType = (CandidateItem6) iterator.next();
                    editor.remove("candidate_character_" + characterType.key + "_line_style");
                    editor.remove(ColorAndUiUtils.Companion.candidateColorKey(characterType, false));
                    editor.remove(ColorAndUiUtils.Companion.candidateColorKey(characterType, true));
                }
                editor.apply();
                fragment.refreshPreferences();
                return;
            }
            default: {
                // An absent reset counter reads as 0, so the first reset stores 1 and each later
                // reset adds one in the same apply as the removals.
                SharedPreferences preferences = (SharedPreferences) target;
                SharedPreferences.Editor editor = preferences.edit();
                // Removes eight keys, x, y, width and height for portrait and for landscape, such
                // as floating_cursor_landscape_width.
                Iterator iterator = CollectionsKt.listOf(new Boolean[]{Boolean.FALSE, Boolean.TRUE}).iterator();
                while (iterator.hasNext()) {
                    boolean landscape = (Boolean) iterator.next();
                    for (String suffix : (List<String>) CollectionsKt.listOf(new String[]{"x", "y", "width", "height"})) {
                        String prefix = "floating_cursor_" + (landscape ? "landscape" : "portrait") + "_";
                        editor.remove(new StringBuilder(prefix).append(suffix).toString());
                    }
                }
                // Bump the counter so observers know the floating cursor was reset
                editor.putLong("floating_cursor_reset", preferences.getLong("floating_cursor_reset", 0L) + 1L);
                editor.apply();
                return;
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // handled becomes false only for item ids other than the two actions, reporting the click
        // as not consumed.
        boolean handled = true;
        switch (type) {
            case 0: {
                // Type 0 serves the landscape candidate height screen and passes true for
                // landscape throughout; the default branch below mirrors it with false for the
                // portrait screen.
                CandidateHeightLandscapeSettingFragment fragment = (CandidateHeightLandscapeSettingFragment) target;
                int itemId = item.getItemId();
                if (itemId == R.id.action_candidate_default_height) {
                    NavController navController = NavHostFragment.findNavController(fragment);
                    Pair[] pairs = new Pair[1];
                    pairs[0] = new Pair<>("isLandscape", Boolean.TRUE);
                    // The defaults screen receives isLandscape as its only argument.
                    navController.navigate(R.id.candidateHeightDefaultsFragment, BundleKt.bundleOf(pairs), null);
                } else if (itemId == R.id.action_reset) {
                    // Reset restores the stored height, rows and text size for this orientation
                    // first, then updates the fragment's controls, summary, height and preview to
                    // match.
                    fragment.getAppPreference();
                    PreferenceStore.resetCandidateHeight(true);
                    fragment.getAppPreference();
                    PreferenceStore.resetCandidateRows(true);
                    fragment.getAppPreference();
                    float textSize = fragment.defaultTextSize;
                    PreferenceStore.setCandidateTextSize(textSize);
                    fragment.applyTextSize(textSize, false);
                    fragment.resetToggles();
                    fragment.updateSummary();
                    fragment.applyHeight(fragment.getDefaultHeight(), false);
                    // Mask 3 sets the first two default bits, so the 0 and 0.0F passed here are
                    // replaced by the function's defaults.
                    CandidateHeightLandscapeSettingFragment.updatePreview$default(fragment, 0, 0.0F, 3);
                } else {
                    handled = false;
                }
                return handled;
            }
            default: {
                CandidateViewHeightSettingFragment fragment = (CandidateViewHeightSettingFragment) target;
                int itemId = item.getItemId();
                if (itemId == R.id.action_candidate_default_height) {
                    NavController navController = NavHostFragment.findNavController(fragment);
                    Pair[] pairs = new Pair[1];
                    pairs[0] = new Pair<>("isLandscape", Boolean.FALSE);
                    navController.navigate(R.id.candidateHeightDefaultsFragment, BundleKt.bundleOf(pairs), null);
                } else if (itemId == R.id.action_reset) {
                    fragment.getAppPreference();
                    PreferenceStore.resetCandidateHeight(false);
                    fragment.getAppPreference();
                    PreferenceStore.resetCandidateRows(false);
                    fragment.getAppPreference();
                    float textSize = fragment.defaultTextSize;
                    PreferenceStore.setCandidateTextSize(textSize);
                    fragment.applyTextSize(textSize, false);
                    fragment.resetToggles();
                    fragment.updateSummary();
                    fragment.applyHeight(fragment.getDefaultHeight(), false);
                    CandidateViewHeightSettingFragment.updatePreview$default(fragment, 0, 0.0F, 3);
                } else {
                    handled = false;
                }
                return handled;
            }
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // target must be a LinearLayout.
        View layout = (LinearLayout) target;
        Insets bars = insets.getInsets(519);
        // Padding is the bar insets plus 32 left and right and 24 top and bottom, so a top inset
        // of 60 gives 84; the insets are returned unchanged for further dispatch.
        layout.setPadding(bars.left + 32, bars.top + 24, bars.right + 32, bars.bottom + 24);
        return insets;
    }
}
