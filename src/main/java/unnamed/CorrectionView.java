/*
 * Builds a scrolling keyboard panel with the current sentence, a row of three buttons (re-read,
 * correct, member), an error line and a list of correction candidates. The sentence and the
 * candidates are stored in a MultiRoleAdapter under "ime_correction": the source is a string, and
 * the result is a JSON array string. refresh() rebuilds the sentence text and the candidate list
 * from that store on every call. reset() pulls a new sentence from sentenceProvider, stores it,
 * blanks the result and error, and redraws. Each candidate row gets Apply and Copy buttons bound
 * to that candidate's text.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.ArraysKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function0;

public final class CorrectionView extends ScrollView implements CorrectionHandler {

    public final FunctionRef sentenceProvider;
    public final ReceiverFunction applyListener;
    public final FunctionRef memberListener;
    /**
     * Coroutines launched here run on the main dispatcher under a Job created in the constructor,
     * so their work can touch these views directly.
     */
    public final CoroutineScope scope;
    /**
     * The most recent coroutine job; reset() cancels it, if one is set, before it replaces the
     * stored sentence.
     */
    public Job job;

    /**
     * The single source of truth for what is drawn: refresh() reads only the stored source and
     * result, never the current text of the views.
     */
    public final MultiRoleAdapter correctionStore;
    public final TextView sentenceView;
    public final TextView errorView;
    public final LinearLayout resultsLayout;
    public final Button correctButton;

    public CorrectionView(
            IMEService service,
            FunctionRef sentenceProvider,
            ReceiverFunction applyListener,
            FunctionRef memberListener) {
        super(service);
        this.sentenceProvider = sentenceProvider;
        this.applyListener = applyListener;
        this.memberListener = memberListener;
        CompletableJob parent = JobKt.Job(null);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // The scope context is the new parent Job combined with Dispatchers.getMain().
        this.scope = CoroutineScopeKt.CoroutineScope(Coroutines.combine(parent, Dispatchers.getMain()));
        this.correctionStore = new MultiRoleAdapter(service, "ime_correction");

        LinearLayout root = new LinearLayout(service);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(12, 8, 12, 8);

        TextView sentence = new TextView(service);
        sentence.setTextSize(17f);
        sentence.setTextColor(Color.DKGRAY);
        sentence.setPadding(8, 8, 8, 8);
        sentence.setTextIsSelectable(true);
        this.sentenceView = sentence;

        TextView error = new TextView(service);
        error.setPadding(8, 8, 8, 8);
        // A polite live region makes screen readers announce new error text without interrupting
        // current speech.
        error.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
        this.errorView = error;

        LinearLayout results = new LinearLayout(service);
        results.setOrientation(LinearLayout.VERTICAL);
        this.resultsLayout = results;

        // Button row order is re-read, correct, member, and each button gets weight 1, so the
        // three split the width evenly.
        LinearLayout buttons = new LinearLayout(service);
        addButton(service, buttons, localize("重讀目前句子", "重读目前句子", "文を読み直す", "Read sentence"), new DispatchLambda(this, (byte) 11));
        // The correct button is built inline rather than through addButton because its listener is
        // an ActionClickListener3 bound to this view, not a Function0.
        this.correctButton = new Button(service);
        correctButton.setText(localize("日文糾錯", "日文纠错", "推敲する", "Correct"));
        correctButton.setAllCaps(false);
        correctButton.setOnClickListener(new ActionClickListener3(this, (byte) 10));
        // A width of 0 plus weight 1 lets the LinearLayout share the free width by weight instead
        // of by content size.
        buttons.addView(correctButton, new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1f));
        addButton(
                service,
                buttons,
                localize("會員", "会员", "会員", "Member"),
                memberListener);

        setBackgroundColor(Color.rgb(245, 248, 245));
        setFillViewport(true);
        // ScrollView takes only one direct child, so every part is nested in root, top to bottom:
        // sentence, buttons, error, results.
        addView(root);
        root.addView(sentence);
        root.addView(buttons);
        root.addView(error);
        root.addView(results);
        // This draws whatever the store already holds, so a sentence and its candidates saved
        // earlier show again when the view is recreated. A malformed candidate entry makes this
        // constructor throw.
        refresh();
    }

    /**
     * Adds an equally weighted button to the row, with taps forwarded to listener through
     * ActionClickListener5.
     */
    public static final void addButton(
            IMEService service,
            LinearLayout row,
            String title,
            Function0 listener) {
        Button button = new Button(service);
        button.setText(title);
        button.setAllCaps(false);
        button.setTextSize(12f);
        button.setOnClickListener(new ActionClickListener5(listener, (byte) 1));
        row.addView(button, new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1f));
    }

    /**
     * Cancels the running job first, then stores the provider's current sentence as the new source
     * and "" as the result. The following refresh() then shows the new sentence with an empty
     * candidate list.
     */
    public final void reset() {
        Job previous = job;
        if (previous != null) {
            previous.cancel(null);
        }
        String sentence = (String) sentenceProvider.invoke();
        correctionStore.saveSource(sentence);
        correctionStore.saveResult("");
        errorView.setText("");
        refresh();
    }

    /**
     * Every call clears resultsLayout and rebuilds all candidate rows, so rows never pile up.
     * Parsing failures of the whole result are swallowed, but a bad element is not: an element
     * that is not an object, or one without a string "text", makes getJSONObject or getString
     * throw.
     */
    public final void refresh() {
        try {
            MultiRoleAdapter storage = this.correctionStore;
            String sentence = storage.getSource();
            // The localized prompt is shown on screen only; the blank source stays in the store.
            if (StringUtils.isBlank(sentence)) {
                String localized = localize("目前沒有可糾錯的日文，請先輸入一句。", "目前没有可纠错的日文，请先输入一句。", "先に日本語を入力してください。", "Type a Japanese sentence first.");
                sentence = localized;
            }
            sentenceView.setText(sentence);
            ViewGroup children = (ViewGroup) resultsLayout;
            children.removeAllViews();
            Object outcome;
            // The parse result is handled like a Kotlin Result: any failure becomes a Failure
            // marker, and the cast below turns it into null. For example, the "" written by
            // reset() fails to parse, so no rows are drawn.
            try {
                outcome = new JSONArray(storage.getResult());
            } catch (Throwable th) {
                outcome = new Failure(th);
            }
            JSONArray suggestions = (JSONArray) (outcome instanceof Failure ? null : outcome);
            if (suggestions != null) {
                // Each candidate adds four children in order: the reading (13sp), the text (21sp),
                // the details, and the action row. optString returns "" for a missing reading, so
                // an empty reading line is still added.
                for (int index = 0, count = suggestions.length(); index < count; index++) {
                    JSONObject candidateValue = suggestions.getJSONObject(index);
                    String candidateText = candidateValue.getString("text");
                    String reading = candidateValue.optString("reading");
                    TextView readingText = new TextView(getContext());
                    readingText.setText(reading);
                    readingText.setTextSize(13f);
                    readingText.setTextColor(Color.DKGRAY);
                    readingText.setPadding(8, 12, 8, 0);
                    children.addView(readingText);
                    TextView candidateLabel = new TextView(getContext());
                    candidateLabel.setText(candidateText);
                    candidateLabel.setTextSize(21f);
                    candidateLabel.setTextColor(Color.BLACK);
                    candidateLabel.setPadding(8, 4, 8, 4);
                    children.addView(candidateLabel);
                    TextView details = new TextView(getContext());
                    Iterable parts = ArraysKt.asList(
                            new String[]{
                                    candidateValue.optString("meaning"),
                                    candidateValue.optString("note"),
                            });
                    // Only non-blank meaning and note lines are shown
                    List<Object> lines = new ArrayList<>();
                    for (Object part : parts) {
                        String line = (String) part;
                        if (!StringUtils.isBlank(line)) {
                            lines.add(part);
                        }
                    }
                    // The kept lines are joined with newlines; when meaning and note are both
                    // blank, the details view is added with empty text.
                    details.setText(ListUtils.joinToString(lines, "\n", null, null, null, 62));
                    details.setTextColor(Color.DKGRAY);
                    details.setPadding(8, 4, 8, 4);
                    children.addView(details);
                    LinearLayout actions = new LinearLayout(getContext());
                    Button apply = new Button(getContext());
                    apply.setText(localize("採用", "采用", "適用", "Apply"));
                    apply.setAllCaps(false);
                    // The Apply listener receives this view, the candidate text and the button
                    // itself.
                    apply.setOnClickListener(new ActionClickListener2(this, candidateText, apply, (byte) 3));
                    actions.addView(apply, new LinearLayout.LayoutParams(
                            0,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            1f));
                    Button copy = new Button(getContext());
                    copy.setText(localize("複製", "复制", "コピー", "Copy"));
                    copy.setAllCaps(false);
                    // The Copy listener receives only the button and the candidate text, not this
                    // view.
                    copy.setOnClickListener(new SwitchingClickListener(copy, candidateText, (byte) 9));
                    actions.addView(copy, new LinearLayout.LayoutParams(
                            0,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            1f));
                    children.addView(actions);
                }
            }
        } catch (Throwable thrown) {
            // Any throwable from the body is rethrown as is, without wrapping, so a JSONException
            // reaches the caller unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Passes the four fixed translations to LocaleStrings.pickLocalized, in the order traditional
     * Chinese, simplified Chinese, Japanese, English, together with this view's context.
     */
    public final String localize(String traditionalChinese, String simplifiedChinese, String japanese, String english) {
        List locales = LocaleStrings.languageCodes;
        return LocaleStrings.pickLocalized(getContext(), traditionalChinese, simplifiedChinese, japanese, english);
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because the cast to T is erased, this throws the original object unwrapped; the
        // RuntimeException return type exists only so callers can write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
