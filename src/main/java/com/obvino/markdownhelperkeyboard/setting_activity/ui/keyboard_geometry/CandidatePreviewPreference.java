/*
 * Builds a settings-screen preview that shows a keyboard preview above a sample candidate strip
 * styled from stored preferences. Each bind releases the previous adapter, empties the container,
 * and reads the geometry for the current layout and orientation. It then adds the keyboard
 * preview, a caption, an optional tab row and a RecyclerView of sample candidates. The adapter is
 * kept in a field so that the next bind, or removal, can release it.
 */
package com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceViewHolder;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.obvino.core.domain.skin.KeyboardSkinId;
import com.obvino.core.ui.font.KeyboardFontApplicator;
import com.obvino.core.ui.skin.KeyboardSkin;
import com.obvino.core.ui.skin.KeyboardSkinRegistry;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.Candidate2;
import unnamed.CandidatePanelColors;
import unnamed.CandidatePanelColorsFactory;
import unnamed.ExecutorHolder;
import unnamed.CandidateRepository;
import unnamed.CollectionUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DictionaryType;
import unnamed.ErrorReporter;
import unnamed.ArrayUtils;
import unnamed.InputConversionMode;
import unnamed.KeyboardHelpers;
import unnamed.KeyboardLayout2;
import unnamed.KeyboardLayoutState;
import unnamed.KeyboardMode;
import unnamed.KeyboardPreferences;
import unnamed.KeyboardPreviewView;
import unnamed.KeyboardSettings;
import unnamed.KeyboardUtils;
import unnamed.NumberParsingKt;
import unnamed.PreferenceStore;
import unnamed.PreviewTouchListener;
import unnamed.SettingKey;
import unnamed.StateHolder2;
import unnamed.StringFormatter;

public final class CandidatePreviewPreference extends Preference {

    /**
     * Its ordinal picks both the geometry mode and the setting key during a bind, so a new value
     * shows only after the next bind, for example through refreshPreview.
     */
    public KeyboardLayout2 keyboardType = KeyboardLayout2.TENKEY;

    /**
     * Adapter from the latest bind. It is null before the first bind and after removal, and it is
     * released before it is replaced.
     */
    public ExecutorHolder previewAdapter;
    /**
     * Passed to every settings read and to the preview, so portrait and landscape geometry are
     * previewed separately.
     */
    public boolean isLandscape;

    /**
     * Inflation constructor; the other two constructors end here.
     */
    public CandidatePreviewPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // layout resource of this preference
        setLayoutResource(R.layout.preference_candidate_display_preview);
        // clear the inherited selectable flag and notify the change
        if (isSelectable()) {
            setSelectable(false);
        }
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // The cast requires the preference layout to give this id to a LinearLayout.
        LinearLayout linearLayout = (LinearLayout) holder.findViewById(R.id.candidate_display_preview_container);
        ExecutorHolder candidatePreviewAdapter = this.previewAdapter;
        if (candidatePreviewAdapter != null) {
            candidatePreviewAdapter.release();
        }
        // Each bind rebuilds from an empty container, so rebinding never stacks duplicate
        // previews.
        linearLayout.removeAllViews();
        Context context = getContext();
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // map the layout's ordinal onto the geometry mode and the setting key
        int modeOrdinal = this.keyboardType.ordinal();
        // Ordinals 0 and 1 give QWERTY, 3 gives SUMIRE, and any other gives TENKEY; ordinal 1
        // therefore shares QWERTY geometry.
        KeyboardMode preferenceMode = modeOrdinal != 0 && modeOrdinal != 1 ? (modeOrdinal != 3 ? KeyboardMode.TENKEY : KeyboardMode.SUMIRE) : KeyboardMode.QWERTY;

        int keyOrdinal = this.keyboardType.ordinal();
        // Ordinal 0 gives QWERTY, 1 gives ROMAJI, 3 gives SUMIRE, and others give TENKEY, so
        // ordinal 1 reads its own layout state despite using QWERTY geometry.
        SettingKey settingKey = keyOrdinal != 0 ?
                (keyOrdinal != 1 ?
                        (keyOrdinal != 3 ? SettingKey.TENKEY : SettingKey.SUMIRE) : SettingKey.ROMAJI) : SettingKey.QWERTY;

        // Layout state such as height and alignment, and the keyboard settings, come from the same
        // default SharedPreferences through two separate readers.
        StateHolder2 stateHolder = new StateHolder2(Objects.requireNonNull(sharedPrefs));
        KeyboardLayoutState layoutState = stateHolder.readSettings(settingKey, this.isLandscape);

        KeyboardPreferences prefs = new KeyboardPreferences(sharedPrefs);
        KeyboardSettings settings = prefs.loadSettings(preferenceMode, this.isLandscape);

        KeyboardPreviewView previewView = new KeyboardPreviewView(context, this.keyboardType);

        // Height percent is clamped to 1..100; a stored 0 becomes 1 and 150 becomes 100.
        previewView.applyConfig(
                settings,
                this.isLandscape,
                KeyboardUtils.coerceInInt(layoutState.heightPercent, 1, 100),
                layoutState.alignRight,
                layoutState,
                null
        );

        previewView.setContentDescription(previewView.getContext().getString(R.string.keyboard_geometry_preview_description));
        // 1 is IMPORTANT_FOR_ACCESSIBILITY_YES, so the description set above is announced.
        previewView.setImportantForAccessibility(1);

        // -1 is match_parent width and -2 is wrap_content height.
        linearLayout.addView(previewView, new LinearLayout.LayoutParams(-1, -2));

        TextView textView = new TextView(context);
        textView.setText(R.string.candidate_display_examples);
        // 8dp of top padding converted to pixels; at density 2.0 that is 16px.
        textView.setPadding(0, (int) (8 * textView.getResources().getDisplayMetrics().density), 0, 0);
        linearLayout.addView(textView);
        KeyboardSkin skin = KeyboardSkinRegistry.find(PreferenceStore.getKeyboardSkinId());
        CandidatePanelColors panelColors;
        if (skin != null) {
            // Panel colors exist only when the stored skin id resolves to a registered skin, and
            // they are derived from that skin's palette.
            panelColors = CandidatePanelColorsFactory.create(context, skin.getPalette(), PreferenceStore.getKeyboardSkinId() == KeyboardSkinId.CUPERTINO_CLASSIC, 4);
        } else {
            panelColors = null;
        }

        ExecutorHolder adapter = new ExecutorHolder();
        // A freshly built adapter that reports itself dirty is reset before any setting is
        // applied.
        if (adapter.dirty) {
            adapter.dirty = false;
            adapter.refreshItems(null);
        }
        adapter.setKeyboardFont(KeyboardFontApplicator.INSTANCE.getProcessSnapshot());
        adapter.setFontSize(PreferenceStore.getCandidateTextSize());
        adapter.setHorizontalPadding(PreferenceStore.getHorizontalPadding());
        adapter.setVerticalPadding(PreferenceStore.getVerticalPadding());
        adapter.setCornerRadius(PreferenceStore.getCornerRadius());
        boolean showDividers = PreferenceStore.isShowDividers();
        // The field is written directly, so visible rows are redrawn by hand, and only when the
        // value actually changes.
        if (adapter.showDividers != showDividers) {
            adapter.showDividers = showDividers;
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
        adapter.setSpacing(PreferenceStore.getSpacing());
        adapter.setMaxLines(PreferenceStore.getMaxLines());
        // Compact mode needs both the compact and the wide settings to be on.
        boolean compactMode = PreferenceStore.isCompactEnabled() && PreferenceStore.isWideEnabled();
        if (adapter.compactMode != compactMode) {
            adapter.compactMode = compactMode;
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
        // Skin colors take precedence, then custom theme colors; with neither, the adapter keeps
        // its own colors.
        if (skin != null && panelColors != null) {
            adapter.setTextColor(panelColors.text);
            // The Cupertino classic variant gets background 0, which is fully transparent in ARGB.
            adapter.setBackgroundColors(panelColors.cupertinoClassic ? 0 : skin.getPalette().getBackground(), panelColors.pressed);
            adapter.setSelectionColors(panelColors.background, panelColors.text);
        } else if (PreferenceStore.getThemeMode().equals("custom")) {
            adapter.setTextColor(PreferenceStore.readInt(PreferenceStore.getCandidateTextColor(), (String) PreferenceStore.candidateTextColorPref.getFirst()));
            adapter.setBackgroundColors(PreferenceStore.getCustomBackgroundAlpha(), PreferenceStore.readInt(((Number) PreferenceStore.customTextPair.getSecond()).intValue(), (String) PreferenceStore.customTextPair.getFirst()));
            adapter.setSelectionColors(PreferenceStore.readInt(PreferenceStore.getCustomSelectionKey(), (String) PreferenceStore.candidateItemPressedBgColorPref.getFirst()), PreferenceStore.readInt(PreferenceStore.getCustomSelectionTextKey(), (String) PreferenceStore.customSelectionTextPair.getFirst()));
        }

        ArrayList candidates = CandidateRepository.getCandidates();
        int index = 0;
        ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(candidates, 10));
        for (Object item : candidates) {
            int nextIndex = index + 1;
            // The index turns negative only after int overflow, which throws instead of
            // continuing.
            if (index < 0) {
                ArrayUtils.throwIndexOverflow();
                throw null;
            }
            Candidate2 candidate = (Candidate2) item;
            // the first sample is shown as a user dictionary entry
            if (index == 0) {
                candidate = Candidate2.copyWith(candidate, null, (byte) 0, (byte) 0, 0, null, null, false, null, KeyboardHelpers.singletonSet(DictionaryType.USER_DICTIONARY), 49151);
            }
            // Every sample after the first is added unchanged.
            arrayList.add(candidate);
            index = nextIndex;
        }
        adapter.setCandidates(arrayList);

        // Stored before the tab row is built, so an early return below still leaves it releasable.
        this.previewAdapter = adapter;

        if (PreferenceStore.isTabsEnabled()) {
            LinearLayout tabRow = StringFormatter.createLinearLayout(context, 0);
            int tabIndex = 0;
            for (Object tab : PreferenceStore.getTabs()) {
                int nextTabIndex = tabIndex + 1;
                if (tabIndex < 0) {
                    ArrayUtils.throwIndexOverflow();
                    throw null;
                }
                // Ordinal 0 is prediction, 1 is conversion and 2 is alphanumeric; any other value
                // reports the error and returns, so neither the tab row nor the candidate list is
                // added.
                int tabOrdinal = ((InputConversionMode) tab).ordinal();
                int tabTitle = R.string.candidate_display_tab_prediction;
                if (tabOrdinal != 0) {
                    if (tabOrdinal == 1) {
                        tabTitle = R.string.candidate_display_tab_conversion;
                    } else if (tabOrdinal == 2) {
                        tabTitle = R.string.candidate_display_tab_alphanumeric;
                    } else {
                        ErrorReporter.noWhenBranchMatched();
                        return;
                    }
                }
                TextView tabView = new TextView(context);
                tabView.setText(tabTitle);
                tabView.setGravity(17);
                // The first tab is fully opaque to look selected, and the others are dimmed to
                // 0.7.
                tabView.setAlpha(tabIndex == 0 ? 1.0f : 0.7f);
                tabView.setPadding(0, (int) (8 * tabView.getResources().getDisplayMetrics().density), 0, (int) (8 * tabView.getResources().getDisplayMetrics().density));
                // Zero width with weight 1 splits the row equally among the tabs.
                tabRow.addView(tabView, new LinearLayout.LayoutParams(0, -2, 1.0f));
                tabIndex = nextTabIndex;
            }
            linearLayout.addView(tabRow);
        }

        Integer intOrNull = NumberParsingKt.toIntOrNull(PreferenceStore.getColumnsSetting(this.isLandscape));
        // An unparsable column setting falls back to 1, and a parsed value is clamped to 1..3, so
        // "5" becomes 3.
        int columns = intOrNull != null ? KeyboardUtils.coerceInInt(intOrNull, 1, 3) : 1;
        int heightSetting = PreferenceStore.getHeightSetting(String.valueOf(columns), this.isLandscape);
        // Stored heights are clamped to 30..180 dp; 200 becomes 180dp, which is 495px at density
        // 2.75.
        int heightDp = KeyboardUtils.coerceInInt(heightSetting, 30, 180);
        int heightPx = (int) (heightDp * context.getResources().getDisplayMetrics().density);

        RecyclerView recyclerView = new RecyclerView(context);
        if (panelColors != null) {
            recyclerView.setBackgroundColor(panelColors.background);
        }
        // One column gives a horizontal list; more give a horizontal grid whose span count is the
        // number of rows.
        recyclerView.setLayoutManager(columns == 1 ? new LinearLayoutManager(recyclerView.getContext(), 0, false) : new GridLayoutManager(recyclerView.getContext(), columns, 0, false));
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(false);
        // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, leaving the described keyboard preview as the
        // announced element.
        recyclerView.setImportantForAccessibility(2);
        recyclerView.setOnTouchListener(new PreviewTouchListener((byte) 3));

        linearLayout.addView(recyclerView, new LinearLayout.LayoutParams(-1, heightPx));
    }

    @Override
    public final void onPrepareForRemoval() {
        // Releases the adapter and drops the reference so a removed preference holds no live
        // adapter.
        ExecutorHolder candidatePreviewAdapter = this.previewAdapter;
        if (candidatePreviewAdapter != null) {
            candidatePreviewAdapter.release();
        }
        this.previewAdapter = null;
        super.onPrepareForRemoval();
    }

    /** Binds the preview again after its keyboard or orientation changed. */
    public final void refreshPreview() {
        notifyChanged();
    }

    public CandidatePreviewPreference(Context context) {
        // Flag bit 2 marks the attribute set as omitted, so the chain passes null.
        this(context, null, 2, null);
    }

    public CandidatePreviewPreference(Context context, AttributeSet attributeSet, int flags, DefaultConstructorMarker marker) {
        this(context, (flags & 2) != 0 ? null : attributeSet);
    }
}
