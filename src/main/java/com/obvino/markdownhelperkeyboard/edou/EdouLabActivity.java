/*
 * Builds a screen entirely in code where the user writes a draft, starts translation or correction
 * actions, and reads result candidates, all backed by a view model obtained from the activity's
 * store. onCreate fetches that EdouLabViewModel, assembles a scrolling vertical layout with
 * localized labels, binds the draft field to the model's adapter, and registers an observer on the
 * model's state. renderState rebuilds the notice and the result rows from the model's busy flag,
 * its status key and the stored result JSON, which parseResults turns into objects. onPause writes
 * the cursor position back so that a later onCreate can restore it.
 */
package com.obvino.markdownhelperkeyboard.edou;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.RangesKt;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityFunction;
import unnamed.BindingTextWatcher;
import unnamed.EdouLabAction;
import unnamed.EdouLabClickListener;
import unnamed.EdouLabViewModel;
import unnamed.LocaleStrings;
import unnamed.ErrorReporter;
import unnamed.ActionClickListener5;
import unnamed.MultiTypeCallback;
import unnamed.ObserverAdapter;

public final class EdouLabActivity extends AppCompatActivity {
    public static final int NONE = 0;
    /**
     * Assigned in onCreate before any view is built. Every other method reads it without a null
     * check.
     */
    public EdouLabViewModel model;
    /**
     * These view fields stay null until onCreate assigns them, and renderState relies on that
     * order.
     */
    public EditText draftInput;
    public LinearLayout resultsLayout;
    public TextView noticeView;
    public Button translateButton;
    public Button correctButton;

    /**
     * Creates a button and wraps the given action in a click listener. It adds the button to root
     * before styling it. The button is returned so that callers can keep the ones whose enabled
     * state changes later.
     */
    public static final Button button(EdouLabActivity activity, LinearLayout root, String text, Function0 action) {
        Button button = new Button(activity);
        button.setText(text);
        button.setAllCaps(false);
        button.setOnClickListener(new ActionClickListener5(action, (byte) 3));
        root.addView(button);
        LocaleStrings.styleButton(button, false);
        return button;
    }

    /**
     * Returns each stored result as a JSON object. If the stored string cannot be built into an
     * array, the method returns an empty list instead of failing. An element that is not an
     * object, as in [{"text":"a"}, 5], still throws from getJSONObject, and that error is rethrown
     * unchecked.
     */
    public final List<JSONObject> parseResults() {
        try {
            JSONArray array;
            try {
                array = new JSONArray(model.adapter.getResultJson());
            } catch (Throwable e) {
                // Missing or unparsable stored results count as none
                array = null;
            }
            if (array == null) {
                return Collections.emptyList();
            }
            // The list is presized to the array length so that adding elements never grows it.
            int length = array.length();
            List<JSONObject> results = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                results.add(array.getJSONObject(i));
            }
            return results;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider is bound to this activity's ViewModelStore, so the same model instance is
        // handed back when the activity is recreated.
        ViewModelProvider provider = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory(), getDefaultViewModelCreationExtras());
        KClass modelClass = Reflection.getOrCreateKotlinClass(EdouLabViewModel.class);
        String modelName = modelClass.getQualifiedName();
        // A Kotlin class reports no qualified name when it is local or anonymous, and no key can
        // be built without one.
        if (modelName == null) {
            ErrorReporter.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        // The key matches the default form that ViewModelProvider uses, so the same model is found
        // by any lookup made with the default key.
        model = (EdouLabViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName), JvmClassMappingKt.getJavaClass(modelClass));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(24, 24, 24, 24);
        // ScrollView takes a single child, so all content goes into root and the whole column
        // scrolls.
        ScrollView scroll = new ScrollView(this);
        scroll.addView(root);
        setContentView(scroll);
        ViewCompat.setOnApplyWindowInsetsListener(scroll, new MultiTypeCallback((byte) 7));

        TextView title = new TextView(this);
        title.setText(LocaleStrings.pickLocalized(this,
            "翻譯與日文糾錯",
            "翻译与日文纠错",
            "翻訳・日本語の推敲",
            "Translation & Japanese correction"));
        title.setTextSize(24.0F);
        title.setPadding(8, 14, 8, 14);
        root.addView(title);

        TextView paragraph = new TextView(this);
        paragraph.setText(LocaleStrings.pickLocalized(this,
            "翻譯：用中文寫，再轉成日文。糾錯：把日文改自然，附上讀音和意思。",
            "翻译：用中文写，再转成日文。纠错：把日文改自然，附上读音和意思。",
            "翻訳は日本語に。推敲は日本語を自然に整え、読み方と意味を表示します。",
            "Translate your draft into Japanese, or correct Japanese with readings and a short meaning."));
        paragraph.setTextSize(16.0F);
        paragraph.setPadding(8, 14, 8, 14);
        root.addView(paragraph);

        EditText source = new EditText(this);
        source.setHint(LocaleStrings.pickLocalized(this,
            "在這裡寫草稿", "在这里写草稿", "ここに下書き", "Write your draft here"));
        source.setGravity(Gravity.TOP);
        source.setMinLines(3);
        source.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // Caps the draft at 4000 characters.
        source.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4000)});
        source.setText(model.adapter.getSource());
        // The saved cursor is clamped to the restored text. A saved position of 50 in a
        // 20-character draft becomes 20, and a negative one becomes 0.
        source.setSelection(RangesKt.coerceIn(model.adapter.getSelection(), 0, source.getText().length()));
        // The watcher is attached after setText, so restoring the saved draft does not trigger it.
        source.addTextChangedListener(new BindingTextWatcher(this, source, (byte) 1));
        draftInput = source;
        root.addView(source);

        button(this, root, LocaleStrings.pickLocalized(this,
            "系統聽寫", "系统听写", "音声入力", "System dictation"),
            new EdouLabAction(this, (byte) 0));
        // References to the translate and correct buttons are kept so that renderState can disable
        // them while a request is busy.
        translateButton = button(this, root, LocaleStrings.pickLocalized(this,
            "翻譯成日文", "翻译成日文", "日本語に翻訳", "Translate to Japanese"),
            new EdouLabAction(this, (byte) 1));
        correctButton = button(this, root, LocaleStrings.pickLocalized(this,
            "日文糾錯", "日文纠错", "日本語を推敲", "Correct Japanese"),
            new EdouLabAction(this, (byte) 2));

        TextView notice = new TextView(this);
        // The notice starts blank and is filled only by renderState.
        notice.setText("");
        notice.setTextSize(16.0F);
        notice.setPadding(8, 14, 8, 14);
        root.addView(notice);
        noticeView = notice;

        LinearLayout results = new LinearLayout(this);
        results.setOrientation(LinearLayout.VERTICAL);
        resultsLayout = results;
        root.addView(results);

        button(this, root, LocaleStrings.pickLocalized(this, "登入帳號", "登录账号", "ログイン", "Sign in"),
            new EdouLabAction(this, (byte) 3));
        button(this, root, LocaleStrings.pickLocalized(this, "會員與贊助", "会员与赞助", "会員・応援", "Membership & support"),
            new EdouLabAction(this, (byte) 4));
        button(this, root, LocaleStrings.pickLocalized(this, "自願分享這次範例", "自愿分享这次范例", "今回のサンプルを共有", "Share this sample"),
            new EdouLabAction(this, (byte) 5));
        button(this, root, LocaleStrings.pickLocalized(this, "撤回此裝置分享的範例", "撤回此设备分享的范例", "この端末の共有を撤回", "Withdraw this device's samples"),
            new EdouLabAction(this, (byte) 6));
        button(this, root, LocaleStrings.pickLocalized(this, "返回", "返回", "戻る", "Back"),
            new EdouLabAction(this, (byte) 7));

        // The observer is registered last, after every view and field it might touch has been
        // created. It is tied to this activity's lifecycle.
        model.state.observe(this, new ObserverAdapter(new ActivityFunction(this, (byte) 9), (byte) 0));
    }

    @Override
    public final void onPause() {
        // Guards against a pause that happens before the draft field exists.
        if (draftInput != null) {
            // Stores the cursor before the activity pauses, so onCreate can put it back through
            // the same adapter.
            model.adapter.setSelection(draftInput.getSelectionStart());
        }
        super.onPause();
    }

    public final void renderState() {
        try {
            // resultsLayout is assigned after the buttons and notice view, so when it is non-null
            // those views are set too.
            if (resultsLayout == null) {
                return;
            }
            // Both actions are disabled while the model is busy, so neither can be started again
            // until it finishes.
            translateButton.setEnabled(!model.busy);
            correctButton.setEnabled(!model.busy);
            String notice;
            if (!model.busy) {
                // The view model's status key selects the notice shown under the buttons
                switch (model.status) {
                    case "retry":
                        notice = LocaleStrings.pickLocalized(this,
                            "未完成，草稿已保留，請重試",
                            "未完成，草稿已保留，请重试",
                            "下書きは保存済みです。再試行してください",
                            "Please retry. Your draft is saved.");
                        break;
                    case "login":
                        notice = LocaleStrings.pickLocalized(this,
                            "請先登入，草稿已保留",
                            "请先登录，草稿已保留",
                            "ログインしてください。下書きは保存済みです",
                            "Sign in to continue. Your draft is saved.");
                        break;
                    case "membership":
                        notice = LocaleStrings.pickLocalized(this,
                            "今天的免費次數已用完，可使用會員或贊助次數",
                            "今天的免费次数已用完，可使用会员或赞助次数",
                            "本日の無料回数が終了しました。会員または応援の回数をご利用ください",
                            "Today's free uses are finished. Use membership or support credits.");
                        break;
                    default:
                        // Any other status key shows no notice.
                        notice = "";
                        break;
                }
            } else {
                // While busy, the working notice replaces any status message.
                notice = LocaleStrings.pickLocalized(this, "處理中…", "处理中…", "処理中…", "Working…");
            }
            noticeView.setText(notice);
            // Clears the old rows so each render rebuilds the list from the stored results without
            // duplicating them.
            resultsLayout.removeAllViews();
            for (JSONObject result : parseResults()) {
                // "text" is required, and getString throws if it is missing. "reading", "meaning"
                // and "note" are optional and read through optString.
                String candidate = result.getString("text");
                TextView reading = new TextView(this);
                reading.setText(result.optString("reading"));
                reading.setTextSize(14.0F);
                reading.setPadding(8, 16, 8, 0);
                resultsLayout.addView(reading);

                TextView text = new TextView(this);
                text.setText(candidate);
                text.setTextSize(23.0F);
                text.setTextIsSelectable(true);
                text.setPadding(8, 8, 8, 8);
                resultsLayout.addView(text);

                TextView meaning = new TextView(this);
                // Joins meaning and note with a newline, dropping blank ones. A meaning of "to
                // eat" with a blank note shows just "to eat". When both are blank, the view is
                // empty.
                List<String> values = CollectionsKt.listOf(new String[]{result.optString("meaning"), result.optString("note")});
                List<String> parts = new ArrayList<>();
                for (String value : values) {
                    if (!StringsKt.isBlank(value)) {
                        parts.add(value);
                    }
                }
                meaning.setText(String.join("\n", parts));
                meaning.setPadding(8, 8, 8, 8);
                resultsLayout.addView(meaning);

                Button copy = new Button(this);
                copy.setText(LocaleStrings.pickLocalized(this, "複製", "复制", "コピー", "Copy"));
                // Each listener captures this row's candidate text, so Copy and Send act on their
                // own result.
                copy.setOnClickListener(new EdouLabClickListener(this, candidate, (byte) 0));
                resultsLayout.addView(copy);

                Button send = new Button(this);
                send.setText(LocaleStrings.pickLocalized(this,
                    "送回 e dou 鍵盤", "送回 e dou 键盘", "e dou キーボードへ送る", "Send to e dou keyboard"));
                send.setOnClickListener(new EdouLabClickListener(this, candidate, (byte) 1));
                resultsLayout.addView(send);
            }
        } catch (JSONException e) {
            // A missing "text" field ends up here and is rethrown without wrapping.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without wrapping or declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception object propagates
        // unchanged. The RuntimeException return type only lets callers write throw, so the
        // compiler treats that path as ended.
        throw (T) thrown;
    }
}
