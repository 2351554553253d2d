/*
 * A custom input-method bar that lets the user look up and compose Chinese text with on-screen
 * Pinyin, Zhuyin or other mode keys, and optionally edit a draft that can be translated and
 * inserted. showPanel opens the lookup panel and picks the input mode from a saved preference or
 * the device locales. It then calls rebuildKeyboard, which lays out the mode and key buttons and
 * ends in requestDecode. In draft mode, requestDecode sends the composition and the draft text
 * before the cursor to a WebView-based decoder. Otherwise it hands the mode and composition to
 * onCommit. The mode, composition, translation and flag fields hold the state these methods share,
 * and updateButtonStates turns that state into the labels and enabled buttons.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.LocaleList;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import androidx.core.view.ViewCompat;

/**
 * Vertical bar holding a top button row above a frame that stacks the host view, the lookup panel
 * and the translation panel.
 */
public final class ComposeBar extends LinearLayout {
    /**
     * Used as the zero vertical padding of buttons.
     */
    public static final int NO_FLAG = 0;

    /**
     * Called by requestDecode with the current mode and composition whenever draft mode is off.
     */
    public final ReceiverFunction onCommit;
    public final KeyboardActionHandler onSelect;
    public final FunctionRef onToggle;
    public final KeyboardActionHandler onTranslate;
    public final KeyboardActionHandler onPaste;
    public final KeyboardActionHandler onLookup;
    public final WebDecoder webDecoder;
    public final View mainView;
    public final EditText inputField;
    public final CorrectionView translationPanel;
    public final MultiRoleAdapter translationState;
    public final FrameLayout editorContainer;
    public final TextView correctButton;
    public final TextView statusLabel;
    public final TextView previewLabel;
    public final TextView candidateInfo;
    public final TextView insertHint;
    public final TextView dictionaryButton;
    public final TextView translateButton;
    public final TextView translateDraftButton;
    public final TextView backButton;
    public final TextView insertButton;
    public final ImageButton micButton;
    public final LinearLayout hiddenRow;
    public final LinearLayout lookupPanel;
    public final LinearLayout modeContainer;
    public final LinearLayout candidateRow;
    public final LinearLayout keyRows;
    public final TextView compositionText;
    public final TextView memberNotice;
    public final SharedPreferences prefs;
    /**
     * Read once in the constructor, so rotating without rebuilding this view keeps the layout
     * chosen at creation.
     */
    public final boolean isLandscape;

    /**
     * True while the lookup panel is shown with the draft editor. It also selects which preference
     * key stores the mode and hides the ENGLISH mode button.
     */
    public boolean draftMode;

    /**
     * Active key layout. It is reset by showPanel and changed through applyMode, which persists
     * it.
     */
    public CandidateList mode;

    /**
     * Characters typed on the lookup keys. It is capped at 40 by appendChar and cleared when the
     * mode or panel changes.
     */
    public String composition;

    public String lastTranslation;

    /**
     * Current translation result. It stays null when there is none or when the saved result is
     * blank, and it enables the insert button.
     */
    public String translation;

    /**
     * When non-null, it takes priority over the translation and the placeholders in the status
     * label.
     */
    public String overrideLabel;

    public boolean translating;

    /**
     * True only while showPanel writes the saved draft and cursor into inputField.
     */
    public boolean updatingInput;

    /**
     * When true, updateButtonStates disables the microphone button.
     */
    public boolean inputLocked;

    public ComposeBar(IMEService service, FrameLayout mainView, FunctionRef onDictionary, FunctionRef onBack,
            ReceiverFunction onCommit, KeyboardActionHandler onSelect, kotlin.jvm.functions.Function0 onCandidateInfo,
            kotlin.jvm.functions.Function0 onTranslateClick, FunctionRef onToggle, KeyboardActionHandler onTranslate,
            KeyboardActionHandler onPaste, FunctionRef onMembership, KeyboardActionHandler onLookup,
            FunctionRef onCorrect, FunctionRef onPanelAction, ReceiverFunction onPanelResult) {
        super(service);
        this.mainView = mainView;
        this.onCommit = onCommit;
        this.onSelect = onSelect;
        this.onToggle = onToggle;
        this.onTranslate = onTranslate;
        this.onPaste = onPaste;
        this.onLookup = onLookup;
        // Configuration orientation value 2 is landscape.
        isLandscape = getResources().getConfiguration().orientation == 2;
        translationState = new MultiRoleAdapter(service, "ime_translation");
        CorrectionView panel = new CorrectionView(service, onPanelAction, onPanelResult, onMembership);
        // Visibility 8 is GONE, so the translation panel takes no space until it is shown.
        panel.setVisibility(8);
        translationPanel = panel;
        correctButton = createButton(LocaleStrings.pickLocalized(service, "\u7cfe\u932f", "\u7ea0\u9519", "\u63a8\u6572", "Correct"),
                14.0F, false, onCorrect);
        dictionaryButton = createButton("\u3048\u30fc\u3068", 15.0F, true, onDictionary);
        TextView info = createButton("", 14.0F, false, onCandidateInfo);
        info.setVisibility(8);
        info.setEllipsize(TextUtils.TruncateAt.END);
        candidateInfo = info;
        translateButton = createButton(LocaleStrings.pickLocalized(service, "\u7ffb\u8b6f", "\u7ffb\u8bd1", "\u7ffb\u8a33", "Translate"),
                14.0F, false, onTranslateClick);
        TextView notice = createButton("\u6703\u54e1\u8207\u8d0a\u52a9", 14.0F, false, onMembership);
        notice.setVisibility(8);
        memberNotice = notice;
        editorContainer = new FrameLayout(service);
        webDecoder = new WebDecoder(service);
        EditText text = new EditText(service);
        // Input type 131073 combines plain text with the multi-line flag.
        text.setInputType(131073);
        // Keeps the system soft keyboard from opening when this field gains focus inside the input
        // method's own view.
        text.setShowSoftInputOnFocus(false);
        // Caps the draft at 4000 characters, the same limit insertText checks before replacing
        // text.
        text.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(4000)});
        text.setHint("\u4e2d\u6587\u8349\u7a3f");
        text.setTextSize(16.0F);
        // Gravity 8388659 is top plus start, so the multi-line text starts in the top corner.
        text.setGravity(8388659);
        text.setTextColor(-14338513);
        text.setPadding(dp(8), dp(5), dp(8), dp(5));
        text.setBackgroundColor(-1);
        inputField = text;
        statusLabel = createTextView();
        TextView preview = createTextView();
        preview.setTextSize(13.0F);
        // A polite live region lets accessibility services announce preview text changes.
        preview.setAccessibilityLiveRegion(1);
        preview.setVisibility(8);
        previewLabel = preview;
        TextView hint = createTextView();
        hint.setText(LocaleStrings.pickLocalized(service,
                "\u8f38\u5165\u4f4d\u7f6e\u5df2\u8b8a\u66f4\uff0c\u8acb\u78ba\u8a8d\u63d2\u5165\u4f4d\u7f6e\u3002",
                "\u8f93\u5165\u4f4d\u7f6e\u5df2\u53d8\u66f4\uff0c\u8bf7\u786e\u8ba4\u63d2\u5165\u4f4d\u7f6e\u3002",
                "\u5165\u529b\u4f4d\u7f6e\u304c\u5909\u308f\u308a\u307e\u3057\u305f\u3002\u633f\u5165\u4f4d\u7f6e\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002",
                "Position changed. Confirm insertion here."));
        hint.setTextSize(13.0F);
        hint.setVisibility(8);
        insertHint = hint;
        translateDraftButton = createButton("\u7ffb\u8b6f\u6210\u65e5\u6587", 14.0F, true,
                new FunctionRef(0, this, ComposeBar.class, "translateDraft", "translateDraft()V", 0, (byte) 8));
        insertButton = createButton(LocaleStrings.pickLocalized(service, "\u63d2\u5165", "\u63d2\u5165", "\u633f\u5165", "Insert"),
                14.0F, true, new ComposeBarAction(this, (byte) 2));
        ImageButton button = new ImageButton(service);
        button.setImageResource(com.emysti.edou.R.drawable.edou_microphone);
        button.setContentDescription(LocaleStrings.pickLocalized(service, "\u4e2d\u6587\u807d\u5beb", "\u4e2d\u6587\u542c\u5199",
                "\u4e2d\u56fd\u8a9e\u306e\u97f3\u58f0\u5165\u529b", "Chinese dictation"));
        button.setBackground(createButtonBackground(false));
        button.setOnClickListener(new ActionClickListener3(this, (byte) 11));
        micButton = button;
        LinearLayout editor = new LinearLayout(service);
        editor.setOrientation(1);
        hiddenRow = editor;
        LinearLayout lookup = new LinearLayout(service);
        lookup.setOrientation(1);
        lookup.setPadding(dp(4), dp(3), dp(4), dp(5));
        lookup.setBackgroundColor(-1116176);
        lookup.setVisibility(8);
        lookupPanel = lookup;
        modeContainer = createRow();
        candidateRow = createRow();
        LinearLayout rows = new LinearLayout(service);
        rows.setOrientation(1);
        keyRows = rows;
        TextView compose = new TextView(service);
        compose.setTextSize(15.0F);
        compose.setTextColor(-14338513);
        compose.setGravity(16);
        compose.setPadding(dp(8), 0, dp(8), 0);
        compose.setMaxLines(1);
        compositionText = compose;
        prefs = service.getSharedPreferences("edou_lookup", 0);
        // Placeholder mode until showPanel resolves the real one.
        mode = CandidateList.PINYIN;
        composition = "";
        setOrientation(1);

        LinearLayout topBar = createRow();
        topBar.setGravity(16);
        topBar.setPadding(dp(6), dp(2), dp(6), dp(2));
        topBar.setBackgroundColor(-1116176);
        topBar.addView(dictionaryButton, new LinearLayout.LayoutParams(dp(69), dp(35)));
        LinearLayout.LayoutParams translateParams = new LinearLayout.LayoutParams(dp(53), dp(35));
        translateParams.setMarginStart(dp(6));
        topBar.addView(translateButton, translateParams);
        LinearLayout.LayoutParams correctParams = new LinearLayout.LayoutParams(dp(58), dp(35));
        correctParams.setMarginStart(dp(3));
        topBar.addView(correctButton, correctParams);
        LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(0, dp(35), 1.0F);
        infoParams.setMarginStart(dp(6));
        topBar.addView(candidateInfo, infoParams);
        addView(topBar, new LinearLayout.LayoutParams(-1, -2));

        // The host view wraps its content, while the lookup panel (bottom gravity) and the
        // translation panel fill the frame on top of it.
        editorContainer.addView(mainView, new FrameLayout.LayoutParams(-1, -2));
        editorContainer.addView(lookupPanel, new FrameLayout.LayoutParams(-1, -1, 80));
        editorContainer.addView(translationPanel, new FrameLayout.LayoutParams(-1, -1));
        addView(editorContainer, new LinearLayout.LayoutParams(-1, -2));
        // The mode row is the first child of the lookup panel and is shorter in landscape.
        lookupPanel.addView(modeContainer, new LinearLayout.LayoutParams(-1, dp(isLandscape ? 24 : 35)));

        // In landscape the draft and its preview share one row.
        if (isLandscape) {
            LinearLayout draftRow = createRow();
            draftRow.addView(inputField, new LinearLayout.LayoutParams(0, dp(36), 1.0F));
            ScrollView scroll = new ScrollView(getContext());
            scroll.setBackgroundColor(-1);
            scroll.addView(statusLabel);
            draftRow.addView(scroll, new LinearLayout.LayoutParams(0, dp(36), 1.0F));
            hiddenRow.addView(draftRow);
        } else {
            hiddenRow.addView(inputField, new LinearLayout.LayoutParams(-1, dp(45)));
        }
        // In both orientations the preview and insert hint come after the draft input. In portrait
        // the scrollable status label follows them.
        hiddenRow.addView(previewLabel, new LinearLayout.LayoutParams(-1, -2));
        hiddenRow.addView(insertHint, new LinearLayout.LayoutParams(-1, -2));
        if (!isLandscape) {
            ScrollView scroll = new ScrollView(getContext());
            scroll.setBackgroundColor(-1);
            scroll.addView(statusLabel);
            hiddenRow.addView(scroll, new LinearLayout.LayoutParams(-1, dp(49)));
        }
        LinearLayout actions = createRow();
        // Action keys have zero width and share the row by weight, so the translate and insert
        // buttons get the largest shares.
        actions.addView(micButton, createKeyParams(0.78F));
        actions.addView(createButton(LocaleStrings.pickLocalized(service, "\u8cbc\u4e0a", "\u7c98\u8d34", "\u8cbc\u308a\u4ed8\u3051", "Paste"), 13.0F,
                false, new FunctionRef(0, this, ComposeBar.class, "pasteDraft", "pasteDraft()V", 0, (byte) 7)), createKeyParams(1.0F));
        actions.addView(createButton(LocaleStrings.pickLocalized(service, "\u53d6\u56de", "\u53d6\u56de", "\u53d7\u53d6", "Get"), 12.0F, false,
                new ClickListenerAdapter(service, this, (byte) 6)), createKeyParams(0.9F));
        actions.addView(createButton("\u3002", 16.0F, false, new ComposeBarAction(this, (byte) 3)), createKeyParams(0.6F));
        actions.addView(translateDraftButton, createKeyParams(2.1F));
        actions.addView(insertButton, createKeyParams(1.65F));
        hiddenRow.addView(actions, new LinearLayout.LayoutParams(-1, dp(isLandscape ? 28 : 35)));
        // The draft editor stays hidden until showPanel(true) makes it visible.
        hiddenRow.setVisibility(8);
        lookupPanel.addView(hiddenRow);
        lookupPanel.addView(compositionText, new LinearLayout.LayoutParams(-1, dp(isLandscape ? 18 : 28)));
        HorizontalScrollView candidateScroll = new HorizontalScrollView(service);
        candidateScroll.setHorizontalScrollBarEnabled(false);
        candidateScroll.addView(candidateRow);
        lookupPanel.addView(candidateScroll, new LinearLayout.LayoutParams(-1, dp(!isLandscape ? 42 : 28)));
        lookupPanel.addView(keyRows, new LinearLayout.LayoutParams(-1, 0, 1.0F));

        // Back and membership buttons are added after the others, so they sit at the end of the
        // top bar. Both start hidden.
        TextView back = createButton("\u623b\u308b", 14.0F, false, onBack);
        LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams(dp(64), dp(35));
        backParams.setMarginStart(dp(6));
        topBar.addView(back, backParams);
        back.setVisibility(8);
        backButton = back;
        LinearLayout.LayoutParams noticeParams = new LinearLayout.LayoutParams(dp(102), dp(35));
        noticeParams.setMarginStart(dp(6));
        topBar.addView(memberNotice, noticeParams);
        // The text watcher is attached last, after every view it may touch exists.
        inputField.addTextChangedListener(new DispatchingTextWatcher(this, (byte) 5));
    }

    /**
     * Ignores input once the composition holds 40 characters. Otherwise it stores the result of
     * HashUtils.append and refreshes the composition display and the candidates.
     */
    public final void appendChar(char c) {
        if (composition.length() >= 40) return;
        composition = HashUtils.append(c, composition);
        requestDecode();
    }

    /**
     * Builds a bold, centered, one-line text button. A true flag gives the highlighted style, with
     * text color -1 and the filled background. Clicks are routed to the given action through
     * ActionClickListener5.
     */
    public final TextView createButton(String str, float f, boolean z, kotlin.jvm.functions.Function0 action) {
        TextView textView = new TextView(getContext());
        textView.setText(str);
        textView.setTextSize(f);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setGravity(17);
        textView.setMaxLines(1);
        textView.setTextColor(z ? -1 : -14338513);
        textView.setPadding(dp(3), NO_FLAG, dp(3), NO_FLAG);
        textView.setBackground(createButtonBackground(z));
        textView.setOnClickListener(new ActionClickListener5(action, (byte) 2));
        return textView;
    }

    /**
     * Rounded rectangle with a 7dp corner, either filled or plain depending on the flag, wrapped
     * in a ripple for touch feedback.
     */
    public final RippleDrawable createButtonBackground(boolean z) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(z ? -12615583 : -1);
        gradientDrawable.setCornerRadius(dp(7));
        return new RippleDrawable(ColorStateList.valueOf(541032545), gradientDrawable, null);
    }

    /**
     * Zero width plus a weight makes siblings split the row width in proportion to their weights.
     * The height fills the row.
     */
    public final LinearLayout.LayoutParams createKeyParams(float f) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1, f);
        params.setMargins(dp(1), dp(1), dp(1), dp(1));
        return params;
    }

    public final LinearLayout createRow() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(0);
        return layout;
    }

    public final TextView createTextView() {
        TextView textView = new TextView(getContext());
        textView.setTextSize(16.0f);
        textView.setTextColor(-14338513);
        textView.setPadding(dp(8), dp(5), dp(8), dp(5));
        return textView;
    }

    /**
     * Converts density-independent pixels to pixels, rounding to nearest. For example, at density
     * 1.5, dp(7) gives 10.5 + 0.5 = 11.
     */
    public final int dp(int i) {
        return (int) ((getResources().getDisplayMetrics().density * i) + 0.5f);
    }

    /**
     * Separate keys let the draft editor and the plain lookup each remember their own last mode.
     */
    private final String getModePreference() {
        return draftMode ? "draft_mode" : "mode";
    }

    /**
     * Replaces the current selection with str and puts the cursor after it. Returns false without
     * changing anything if the result would pass 4000 characters, or if there is nothing to insert
     * and nothing selected.
     */
    public final boolean insertText(String str, boolean deleteHeadChar) {
        Editable editable = inputField.getText();
        int selectionStart = inputField.getSelectionStart();
        Integer num = selectionStart >= 0 ? Integer.valueOf(selectionStart) : null;
        // A negative selection offset means no selection, so the end of the text is used instead.
        int intValue = num != null ? num.intValue() : editable.length();
        int selectionEnd = inputField.getSelectionEnd();
        Integer num2 = selectionEnd >= 0 ? Integer.valueOf(selectionEnd) : null;
        int intValue2 = num2 != null ? num2.intValue() : editable.length();
        // Ordering the ends handles selections made backwards.
        int min = Math.min(intValue, intValue2);
        int max = Math.max(intValue, intValue2);
        // With a collapsed cursor, the range is widened back by one code point so a surrogate pair
        // is replaced as a whole. For example, text "abc" with the cursor at 3 and str "X" gives
        // min 2, max 3, and the result is "abX".
        if (deleteHeadChar && min == max && min > 0) {
            min = Character.offsetByCodePoints(editable, min, -1);
        }
        // Resulting length: current length minus the replaced span plus the new text.
        int length = editable.length() - (max - min) + str.length();
        if (length > 4000 || (min == max && str.length() == 0)) {
            return false;
        }
        editable.replace(min, max, str);
        inputField.setSelection(min + str.length());
        return true;
    }

    /**
     * Visibility 0 is VISIBLE, and either panel counts as open.
     */
    public final boolean isPanelVisible() {
        if (lookupPanel.getVisibility() == 0) {
            return true;
        }
        return translationPanel.getVisibility() == 0;
    }

    /**
     * Recreates the mode buttons and key rows for the current mode, then refreshes decoding.
     */
    public final void rebuildKeyboard() {
        modeContainer.removeAllViews();
        for (CandidateList candidateList : CandidateList.entries) {
            // English is not offered while editing a draft.
            if (this.draftMode && candidateList == CandidateList.ENGLISH) {
                continue;
            }
            modeContainer.addView(
                    createButton(candidateList.label, 14.0f, candidateList == this.mode, new ClickListenerAdapter(candidateList, this, (byte) 5)),
                    createKeyParams(1.0f));
        }
        keyRows.removeAllViews();
        // Zhuyin uses four rows of bopomofo and tone marks. Every other mode uses the three Latin
        // letter rows.
        List rows = mode == CandidateList.ZHUYIN ?
                Arrays.asList(new String[]{"ㄅㄉˇˋㄓˊ˙ㄚㄞㄢㄦ", "ㄆㄊㄍㄐㄔㄗㄧㄛㄟㄣ", "ㄇㄋㄎㄑㄕㄘㄨㄜㄠㄤ", "ㄈㄌㄏㄒㄖㄙㄩㄝㄡㄥ"}) :
                Arrays.asList(new String[]{"qwertyuiop", "asdfghjkl", "zxcvbnm"});
        int i = 0;
        Iterator iterator = rows.iterator();
        while (iterator.hasNext()) {
            // i is the index of the current row, so the extra keys go only on the last one.
            int i2 = i + 1;
            String str = (String) iterator.next();
            LinearLayout linearLayout = createRow();
            int length = str.length();
            for (int i3 = 0; i3 < length; i3++) {
                char charAt = str.charAt(i3);
                linearLayout.addView(createButton(String.valueOf(charAt), 17.0f, false, new CharCommandAction(this, charAt)),
                        createKeyParams(1.0f));
            }
            if (i == rows.size() - 1) {
                // Only the Zhuyin layout gets the first-tone key, placed before the delete key.
                if (mode == CandidateList.ZHUYIN) {
                    String pickLocalized = LocaleStrings.pickLocalized(getContext(), "一聲", "一声", "一声", "Tone 1");
                    linearLayout.addView(createButton(pickLocalized, 11.0f, false, new ComposeBarAction(this, (byte) 0)), createKeyParams(1.35f));
                }
                View button = createButton("⌫", 17.0f, false, new ComposeBarAction(this, (byte) 1));
                button.setContentDescription("Delete lookup character");
                linearLayout.addView(button, createKeyParams(1.3f));
            }
            // Height 0 with weight 1 makes the rows share the key area's height equally.
            keyRows.addView(linearLayout, new LinearLayout.LayoutParams(-1, 0, 1.0f));
            i = i2;
        }
        // Refreshes the composition line and candidates for the new layout.
        requestDecode();
    }

    public final void requestDecode() {
        // An empty composition shows the mode label as a placeholder instead.
        String str = composition.length() == 0 ? mode.label.concat("  \u00b7  e dou") : composition;
        compositionText.setText(str);
        // Old candidates are cleared at once, so none stay on screen while new results are
        // pending.
        showCandidates(CollectionsKt.emptyList());

        if (draftMode) {
            updateButtonStates();
            // The decoder gets the composition, whether the mode is Pinyin, and the draft text up
            // to the cursor as context. A negative cursor gives empty context.
            String query = composition;
            boolean pinyin = mode == CandidateList.PINYIN;
            String draft = inputField.getText().toString();
            int s = inputField.getSelectionStart();
            String textBefore = StringsKt.take(draft, s < 0 ? 0 : s);
            KeyboardActionHandler callback = new KeyboardActionHandler(1, this, ComposeBar.class, "showDraftCandidates",
                    "showDraftCandidates(Lunnamed/CandidateTabState;)V", 0, (byte) 2);
            WebDecoder decoder = webDecoder;
            // Each request bumps the decoder's counter and passes the new value with the request.
            int requestId = ++decoder.requestId;
            // Decoding runs in an offline WebView that is created on first use.
            WebView webView = decoder.webView;
            if (webView == null) {
                webView = new WebView(decoder.context);
                // The page runs JavaScript but cannot load from the network or read content or
                // file URIs. It only loads the bundled asset page.
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setBlockNetworkLoads(true);
                webView.getSettings().setAllowContentAccess(false);
                webView.getSettings().setAllowFileAccess(false);
                webView.setWebViewClient(new DecoderWebClient(decoder, (byte) 0));
                webView.loadUrl("file:///android_asset/edou-mandarin.html");
                decoder.webView = webView;
            }
            DraftCandidatesInvoker request = new DraftCandidatesInvoker(query, textBefore, pinyin, decoder, webView, requestId, callback);
            if (decoder.ready) {
                request.invoke();
                return;
            }
            // Not loaded yet: keep only the latest request until the page is ready.
            decoder.pending = request;
            return;
        }
        // Outside draft mode, decoding is delegated to the host through onCommit.
        onCommit.invoke(mode, composition);
    }

    public final void setDraftPreview(String str) {
        previewLabel.setText(str);
        // Null hides the preview. Any other value, including empty, shows it.
        previewLabel.setVisibility(str == null ? 8 : 0);
    }

    /**
     * Insert-at-position mode shows the hint and swaps the insert button to its longer label.
     */
    public final void setInsertMode(boolean z) {
        insertHint.setVisibility(z ? 0 : 8);
        String pickLocalized = z ? LocaleStrings.pickLocalized(getContext(), "插入目前位置", "插入目前位置", "現在位置に挿入", "Insert here") : LocaleStrings.pickLocalized(getContext(), "插入", "插入", "挿入", "Insert");
        insertButton.setText(pickLocalized);
    }

    /**
     * Shows "word（reading・region）", or "word（reading）" when the region is empty. The line is
     * hidden when the candidate is null or while a panel is open.
     */
    public final void showCandidateInfo(LexiconEntry candidate) {
        String reading;
        String notes;
        if (candidate == null) {
            reading = null;
        } else {
            reading = candidate.reading;
            String note = candidate.region;
            if (!note.isEmpty()) {
                notes = candidate.word + "\uff08" + reading + "・" + note + "）";
            } else {
                notes = candidate.word + "\uff08" + reading + "）";
            }
            reading = notes;
        }
        if (reading == null) {
            reading = "";
        }
        candidateInfo.setText(reading);
        candidateInfo.setVisibility(candidate == null || isPanelVisible() ? 8 : 0);
    }

    /**
     * Each candidate becomes a two-line button with the reading above the word, plus " · region"
     * when there is one. An empty list just clears the row.
     */
    public final void showCandidates(List list) {
        String str;
        candidateRow.removeAllViews();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            LexiconEntry candidate = (LexiconEntry) it.next();
            if (candidate.region.length() > 0) {
                str = " · ".concat(candidate.region);
            } else {
                str = "";
            }
            TextView candidateButton = createButton(candidate.reading + "\n" + candidate.word + str,
                    14.0f, false, new ClickListenerAdapter(this, candidate, (byte) 7));
            candidateButton.setMaxLines(2);
            // Wrap-content width lets the row grow past the screen inside the horizontal scroll
            // view.
            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(-2, -1);
            layout.setMarginEnd(dp(4));
            candidateRow.addView(candidateButton, layout);
        }
    }

    /**
     * Opens the lookup panel. A true flag also opens the draft editor and restores the saved
     * draft.
     */
    public final void showPanel(boolean z) {
        translationPanel.setVisibility(8);
        correctButton.setVisibility(8);
        candidateInfo.setVisibility(8);
        draftMode = z;
        memberNotice.setVisibility(z ? 0 : 8);
        hiddenRow.setVisibility(z ? 0 : 8);
        // In landscape the draft editor container is pinned to 270dp. Otherwise it wraps its
        // content, with a minimum height only in draft mode.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, isLandscape && z ? dp(270) : -2);
        editorContainer.setLayoutParams(params);
        editorContainer.setMinimumHeight(z ? dp(getResources().getConfiguration().orientation != 2 ? 397 : 270) : 0);

        if (z) {
            updatingInput = true;
            String str = translationState.getSource();
            if (!ObjectEquality.equal(inputField.getText().toString(), str)) {
                inputField.setText(str);
            }
            // The saved cursor is clamped to the restored text. For example, cursor 12 with a
            // 5-character draft becomes 5.
            inputField.setSelection(RangesKt.coerceIn(translationState.getCursor(), 0, str.length()));
            String last = translationState.getResult();
            // A blank saved result counts as no translation.
            translation = StringsKt.isBlank(last) ? null : last;
            updatingInput = false;
        }

        LocaleList locales = getResources().getConfiguration().getLocales();
        // Copies the configured locales into a list, in order, for ModeResolver.
        IntRange indices = RangesKt.until(0, locales.size());
        ArrayList<Locale> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
        Iterator iterator = indices.iterator();
        while (((IntProgressionIterator) iterator).hasNext()) {
            destination.add(locales.get(((IntIterator) iterator).nextInt()));
        }

        CandidateList resolved = ModeResolver.resolve(destination);
        // The locale-derived mode falls back to Pinyin when English would be chosen in draft mode.
        if (z && resolved == CandidateList.ENGLISH) {
            resolved = CandidateList.PINYIN;
        }
        CandidateList saved = null;
        // A stored mode name wins if it matches an entry and is allowed in this mode. An unknown
        // or missing name leaves the locale-derived mode.
        for (CandidateList owner : CandidateList.entries) {
            if (ObjectEquality.equal(owner.name(), prefs.getString(getModePreference(), null))
                    && (!z || owner != CandidateList.ENGLISH)) {
                saved = owner;
                break;
            }
        }
        mode = saved != null ? saved : resolved;
        composition = "";

        // Keep the lookup keys above the navigation bar.
        androidx.core.view.WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(this);
        androidx.core.graphics.Insets navigationInsets;
        int bottom;
        // Inset type 2 is the navigation bars. Without root insets the bottom counts as 0.
        if (insets != null && (navigationInsets = insets.getInsets(2)) != null) {
            bottom = navigationInsets.bottom;
        } else {
            bottom = 0;
        }
        int left = dp(4);
        int top = dp(3);
        int right = dp(4);
        int extra = dp(5);
        // The bottom padding is at least 48dp, plus 5dp. For example, at density 2 with a 96px
        // navigation bar, it is max(96, 96) + 10 = 106px.
        lookupPanel.setPadding(left, top, right, Math.max(bottom, dp(48)) + extra);
        // INVISIBLE keeps the host view's space in the frame while the lookup panel covers it.
        mainView.setVisibility(4);
        lookupPanel.setVisibility(0);
        dictionaryButton.setVisibility(8);
        translateButton.setVisibility(8);
        backButton.setVisibility(0);

        if (z) {
            inputField.requestFocus();
            // Button states are refreshed before rebuildKeyboard starts the first decode.
            updateButtonStates();
        }
        rebuildKeyboard();
    }

    /**
     * Sets the draft labels and turns state into enabled buttons. Disabled buttons are drawn at
     * half opacity.
     */
    public final void updateButtonStates() {
        String translateLabel = LocaleStrings.pickLocalized(getContext(), "翻譯成日文", "翻译成日文", "日本語に翻訳", "Translate");
        translateDraftButton.setText(translateLabel);
        inputField.setHint(LocaleStrings.pickLocalized(getContext(), "中文草稿", "中文草稿", "下書き", "Draft"));
        // Status text priority: override label, then translation, then the in-progress text while
        // translating, else the preview placeholder.
        String str = overrideLabel;
        if (str == null) {
            str = translation;
            if (str == null) {
                str = (translating) ?
                        LocaleStrings.pickLocalized(getContext(), "翻譯中…", "翻译中…", "翻訳中…", "Translating…") :
                        LocaleStrings.pickLocalized(getContext(), "日文預覽", "日文预览", "日本語のプレビュー", "Japanese preview");
            }
        }

        statusLabel.setText(str);
        // Translating needs a non-blank draft, no translation already running, and no pending
        // composition.
        boolean canTranslate = !translating && !StringsKt.isBlank(inputField.getText()) && composition.length() == 0;
        translateDraftButton.setEnabled(canTranslate);
        translateDraftButton.setAlpha(translateDraftButton.isEnabled() ? 1.0F : 0.5F);
        // Inserting and dictating are also blocked while a composition is being typed.
        boolean canInsert = translation != null && composition.length() == 0;
        insertButton.setEnabled(canInsert);
        insertButton.setAlpha(insertButton.isEnabled() ? 1.0F : 0.5F);
        boolean canDictate = !inputLocked && composition.length() == 0;
        micButton.setEnabled(canDictate);
        micButton.setAlpha(micButton.isEnabled() ? 1.0F : 0.5F);
    }

    /**
     * Does nothing if the mode is unchanged. Otherwise it stores the mode under the key for the
     * current draft state, drops the composition and rebuilds the keys.
     */
    public static final void applyMode(CandidateList candidateList, ComposeBar bar) {
        if (candidateList != bar.mode) {
            bar.mode = candidateList;
            bar.prefs.edit().putString(bar.getModePreference(), bar.mode.name()).apply();
            bar.composition = "";
            bar.rebuildKeyboard();
        }
    }

    /**
     * Ends a translation: it stores the result (an empty string when null) in the shared state,
     * sets the status override to str2 and refreshes the buttons.
     */
    public final void loadDraft(String str, String str2) {
        translating = false;
        translation = str;
        translationState.saveResult(str == null ? "" : str);
        lastTranslation = null;
        overrideLabel = str2;
        updateButtonStates();
    }
}
