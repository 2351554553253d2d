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
import com.google.gson.internal.ObjectConstructor;

/**
 * Shared listener implementation; {@link #type} selects which action runs for the wrapped {@link #target}.
 */
public final class MultiActionListener implements z74, w63, dt, v63, ObjectConstructor, id2, if0, f3, xx2, vg, te3, et, ActivityResultCallback, TrackInfoFactory, OnApplyWindowInsetsListener {
    /**
     * Selects the branch each callback takes. The methods that switch on it treat every value
     * without a case of its own as their default.
     */
    public final byte type;
    public final Object target;

    /**
     * The owner and time arguments are ignored. This form always yields type 11, whose invoke
     * branch does nothing with the listener.
     */
    public MultiActionListener(t4 owner, Object target, long time) {
        this.type = 11;
        this.target = target;
    }

    public MultiActionListener(t4 owner, Object target, byte type) {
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
                float size = ((Integer) newValue).intValue();
                holder.preferences.edit().putFloat("composing_guide_text_size", RangesKt.coerceIn(size, 18.0F, 56.0F)).apply();
                return true;
            }
            default: {
                SeekBarPreference seekBar = (SeekBarPreference) target;
                int value = (Integer) newValue;
                // Snap the value to the nearest multiple of 5 within 0..500
                int snapped = (RangesKt.coerceIn(value, 0, 500) + 2) / 5 * 5;
                // Returning false rejects the raw value and pushes the snapped one instead. For
                // example, 12 becomes (12+2)/5*5 = 10 and 13 becomes 15, while 15 passes unchanged
                // and returns true.
                if (value != snapped) {
                    seekBar.setValue(snapped);
                    return false;
                }
                return true;
            }
        }
    }

    @Override
    public long b(long timeUs) {
        FlacStreamMetadata format = (FlacStreamMetadata) target;
        // Scales microseconds by format.sampleRate units per second, with 0 and totalSamples-1
        // passed as bounds. For example, 500000 µs at sampleRate = 44100 gives 22050.
        return Util.constrainValue(timeUs * format.sampleRate / 1000000L, 0L, format.totalSamples - 1L);
    }

    /** The dictation activity's speech recognizer result, as the activity result API delivers it. */
    @Override
    public void onActivityResult(Object result) {
        c(result);
    }

    @Override
    public void c(Object result) {
        // Only RESULT_OK (-1) together with a usable transcript delivers text. A cancel, an error,
        // missing extras or an empty list all finish with the original code and no data.
        EdouDictationActivity activity = (EdouDictationActivity) target;
        ActivityResult activityResult = (ActivityResult) result;
        Intent data = activityResult.getData();
        String transcript = null;
        if (data != null) {
            ArrayList<String> results = data.getStringArrayListExtra("android.speech.extra.RESULTS");
            if (results != null) {
                // Take the first non-blank recognition result
                String first = null;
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
        if (resultCode == -1 && transcript != null) {
            activity.startWebRecognition(transcript);
            return;
        }
        activity.deliverResult(resultCode, null);
    }

    @Override
    public List create(int rendererIndex, TrackGroup group, int[] support) {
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
     * become 400; errors after the body is sent still propagate as IOException.
     */
    public qq e(v8 request) throws IOException {
        rq backend = (rq) target;
        URL url = (URL) request.j;
        String tag = wh0.x("CctTransportBackend");
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(130000);
        connection.setDoOutput(true);
        // Redirects are not followed here. A 301, 302 or 307 is returned with its Location so the
        // caller decides whether to retry.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/");
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String) request.l;
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }

        // Try-with-resources closes the gzip stream, which writes its trailer, before the response
        // is read below. Reading inside this block would send an incomplete body.
        try (OutputStream outputStream = connection.getOutputStream();
             OutputStream stream = new GZIPOutputStream(outputStream)) {
            dp0 encoderHolder = backend.a;
            ld body = (ld) request.k;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
            p02 config = (p02) encoderHolder.k;
            z02 encoder = new z02(writer, config.a, config.b, config.c, config.d);
            encoder.e(body);
            encoder.g();
            // The flush pushes buffered characters into the gzip stream before the try closes it,
            // so no encoded output is lost.
            encoder.b.flush();
        } catch (ConnectException | UnknownHostException e) {
            wh0.o("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new qq(500, null, 0L);
        } catch (ws0 | IOException e) {
            wh0.o("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new qq(400, null, 0L);
        }

        int responseCode = connection.getResponseCode();
        String statusTag = wh0.x("CctTransportBackend");
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode));
        }
        wh0.k("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        wh0.k("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String location = connection.getHeaderField("Location");
            return new qq(responseCode, new URL(location), 0L);
        }
        // Any status other than 200 or the three redirects returns without reading a body, and the
        // wait value is 0.
        if (responseCode != 200) {
            return new qq(responseCode, null, 0L);
        }
        // The body is decompressed only when the server labels it gzip. Otherwise it is parsed as
        // is.
        try (InputStream inputStream = connection.getInputStream();
             InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                     ? new GZIPInputStream(inputStream) : inputStream) {
            long waitMillis = td.a(new BufferedReader(new InputStreamReader(stream))).a;
            return new qq(responseCode, null, waitMillis);
        }
    }

    @Override
    public void f(ChipGroup group, ArrayList checkedIds) {
        ChipSelectionFragment fragment = (ChipSelectionFragment) target;
        // With nothing checked, or an id missing from chipItems, the selection becomes null. The
        // list is refreshed in every case.
        Number checkedId = (Integer) jy.N0(checkedIds);
        ChipValue value = null;
        if (checkedId != null) {
            int id = checkedId.intValue();
            ChipItem item = (ChipItem) fragment.chipItems.get(id);
            if (item != null) {
                value = item.value;
            }
        }
        fragment.selectedValue = value;
        fragment.refreshList();
    }

    @Override
    public Object construct() {
        switch (type) {
            case 9: {
                Constructor constructor = (Constructor) target;
                Object instance = null;
                try {
                    // The instance stays null unless the constructor call succeeds.
                    // InstantiationException is always rethrown wrapped, and the other two
                    // failures go to hc3.l.
                    instance = constructor.newInstance((Object[]) null);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + td3.b(constructor)
                            + "' with no args", e);
                } catch (InvocationTargetException e) {
                    hc3.l("Failed to invoke constructor '" + td3.b(constructor) + "' with no args", e.getCause());
                } catch (IllegalAccessException e) {
                    hc3.l("Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                            e);
                }
                return instance;
            }
            default: {
                Class instanceClass = (Class) target;
                try {
                    // Used when no usable no-arg constructor path applies. Any exception from re4
                    // is wrapped with a message suggesting an InstanceCreator or TypeAdapter.
                    return re4.a.a(instanceClass);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + instanceClass
                            + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                            e);
                }
            }
        }
    }

    @Override
    public void h(long presentationTimeUs, n13 data) {
        wh0.f(presentationTimeUs, data, ((d81) target).H);
    }

    @Override
    public void invoke(Object listener) {
        switch (type) {
            // Type 11 only casts the listener and makes no change.
            case 11: {
                u4 ignored = (u4) listener;
                return;
            }
            case 12: {
                ub0 counters = (ub0) target;
                fl2 metrics = (fl2) (u4) listener;
                // The counters are added, not assigned, so metrics accumulate across calls.
                metrics.x += counters.g;
                metrics.y += counters.e;
                return;
            }
            case 13: {
                u33 value = (u33) target;
                ((fl2) (u4) listener).n = value;
                return;
            }
            case 18: {
                el2 value = (el2) target;
                ((f43) listener).e(value);
                return;
            }
            case 19: {
                w84 value = (w84) target;
                ((f43) listener).h(value);
                return;
            }
            case 20: {
                f60 value = (f60) target;
                ((f43) listener).B(value);
                return;
            }
            case 21: {
                su0 source = (su0) target;
                ((f43) listener).e(source.j.O);
                return;
            }
            default: {
                hn2 value = (hn2) target;
                ((f43) listener).u(value);
                return;
            }
        }
    }

    @Override
    public void k(Preference preference) {
        switch (type) {
            case 1: {
                CandidateIndicatorPreferenceFragment fragment = (CandidateIndicatorPreferenceFragment) target;
                // Clears the line style and both variants of the per-type key for every character
                // type. The changes are applied before the refresh so the fragment reads the
                // cleared values.
                SharedPreferences.Editor editor = fragment.getPreferences().edit();
                Iterator iterator = CandidateCharacterType.entries.iterator();
                while (iterator.hasNext()) {
                    CandidateCharacterType characterType = (CandidateCharacterType) iterator.next();
                    editor.remove("candidate_character_" + characterType.key + "_line_style");
                    editor.remove(wq4.preferenceKey(characterType, false));
                    editor.remove(wq4.preferenceKey(characterType, true));
                }
                editor.apply();
                fragment.refreshPreferences();
                return;
            }
            default: {
                SharedPreferences preferences = (SharedPreferences) target;
                SharedPreferences.Editor editor = preferences.edit();
                // Removes x, y, width and height for both portrait and landscape, eight keys in
                // all.
                Iterator iterator = ky.o0(new Boolean[]{Boolean.FALSE, Boolean.TRUE}).iterator();
                while (iterator.hasNext()) {
                    boolean landscape = (Boolean) iterator.next();
                    for (String suffix : (List<String>) ky.o0(new String[]{"x", "y", "width", "height"})) {
                        String prefix = cr3.k("floating_cursor_", landscape ? "landscape" : "portrait", "_");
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
        // Returning false for unknown items lets other menu handlers process them.
        boolean handled = true;
        switch (type) {
            case 0: {
                CandidateHeightLandscapeSettingFragment fragment = (CandidateHeightLandscapeSettingFragment) target;
                int itemId = item.getItemId();
                if (itemId == R.id.action_candidate_default_height) {
                    ts2 navController = NavHostFragment.findNavController(fragment);
                    Pair[] pairs = new Pair[1];
                    pairs[0] = new Pair<>("isLandscape", Boolean.TRUE);
                    // The only difference between the two branches is the isLandscape argument and
                    // the orientation passed to the reset calls.
                    navController.c(R.id.candidateHeightDefaultsFragment, BundleKt.bundleOf(pairs), null);
                } else if (itemId == R.id.action_reset) {
                    fragment.getAppPreference();
                    // Stored values are reset first, then the text size is saved and applied. The
                    // toggles, summary, height and preview are updated last, so the UI reflects
                    // the new stored state.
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
                    ts2 navController = NavHostFragment.findNavController(fragment);
                    Pair[] pairs = new Pair[1];
                    pairs[0] = new Pair<>("isLandscape", Boolean.FALSE);
                    navController.c(R.id.candidateHeightDefaultsFragment, BundleKt.bundleOf(pairs), null);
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
        View layout = (LinearLayout) target;
        Insets bars = insets.getInsets(519);
        // Adds 32 px to the horizontal and 24 px to the vertical bar insets. The insets are
        // returned unchanged, so they still reach other views.
        layout.setPadding(bars.left + 32, bars.top + 24, bars.right + 32, bars.bottom + 24);
        return insets;
    }
}
