/*
 * Function0 callback whose action byte picks one screen action for EdouLabActivity: launching the
 * dictation, account or membership screens, asking the view model for a result, offering a share
 * dialog for the latest sample, starting a coroutine task, or finishing the activity. Each call
 * reads the activity's views and model when it runs, so draftInput, model and noticeView must be
 * assigned before an action that uses them; otherwise throwUninitialized raises an error naming
 * the missing field. Any exception, checked or not, leaves invoke unwrapped through rethrow.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.obvino.markdownhelperkeyboard.edou.EdouAccountActivity;
import com.obvino.markdownhelperkeyboard.edou.EdouDictationActivity;
import com.obvino.markdownhelperkeyboard.edou.EdouLabActivity;
import com.obvino.markdownhelperkeyboard.edou.EdouMembershipActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.LifecycleKt;

public final class EdouLabAction implements Function0 {
    /**
     * Selects the branch in invoke; 0 to 6 each have their own action, and any other value
     * finishes the activity.
     */
    public final byte action;
    public final EdouLabActivity activity;

    public EdouLabAction(EdouLabActivity edouLabActivity, byte b) {
        this.action = b;
        this.activity = edouLabActivity;
    }

    @Override
    public final Object invoke() {
        // JSONObject.getString throws a checked JSONException, which is passed on unchanged
        try {
            switch (this.action) {
                case 0:
                    TextView textView = this.activity.draftInput;
                    if (textView == null) {
                        ObjectEquality.throwUninitialized("source");
                        throw null;
                    }
                    int selectionStart = textView.getSelectionStart();
                    // getSelectionStart can return -1 when there is no cursor, so the start is
                    // clamped to 0.
                    if (selectionStart < 0) {
                        selectionStart = 0;
                    }
                    TextView textView2 = this.activity.draftInput;
                    if (textView2 == null) {
                        ObjectEquality.throwUninitialized("source");
                        throw null;
                    }
                    int selectionEnd = textView2.getSelectionEnd();
                    // The end is raised to at least the start, so a reversed selection such as
                    // start 5, end 2 becomes the empty range 5..5.
                    int i = selectionEnd < selectionStart ? selectionStart : selectionEnd;
                    // The receiver takes the clamped range and a handler bound to the main looper,
                    // and travels to the dictation screen as an intent extra.
                    DictationReceiver dictationReceiver = new DictationReceiver(this.activity, selectionStart, i, new Handler(Looper.getMainLooper()));
                    SharedPreferences sharedPreferences = this.activity.getSharedPreferences("edou_lookup", 0);
                    List locales = HiltUtils.localeListOf(this.activity.getResources().getConfiguration().getLocales().get(0));
                    ModeResolver.INSTANCE.getClass();
                    // This fallback mode comes from the first configured locale and is used only
                    // when draft_mode has never been stored.
                    String defaultMode = ModeResolver.resolve(locales).name();
                    // A stored or fallback mode of ZHUYIN requests zh-TW; any other mode,
                    // including a null one, requests zh-CN.
                    this.activity.startActivity(new Intent(this.activity, EdouDictationActivity.class).putExtra("edou.dictation.receiver", dictationReceiver).putExtra("edou.dictation.language", ObjectEquality.areEqual(sharedPreferences.getString("draft_mode", defaultMode), "ZHUYIN") ? "zh-TW" : "zh-CN"));
                    return Unit.INSTANCE;
                case 1:
                    EdouLabViewModel edouLabViewModel = this.activity.model;
                    if (edouLabViewModel != null) {
                        // Case 1 translates the draft and case 2 corrects it. Both throw if the
                        // model is not yet assigned.
                        edouLabViewModel.request(false);
                        return Unit.INSTANCE;
                    }
                    ObjectEquality.throwUninitialized("model");
                    throw null;
                case 2:
                    EdouLabViewModel edouLabViewModel2 = this.activity.model;
                    if (edouLabViewModel2 != null) {
                        edouLabViewModel2.request(true);
                        return Unit.INSTANCE;
                    }
                    ObjectEquality.throwUninitialized("model");
                    throw null;
                case 3:
                    int i2 = EdouLabActivity.NONE;
                    this.activity.startActivity(new Intent(this.activity, EdouAccountActivity.class));
                    return Unit.INSTANCE;
                case 4:
                    int i3 = EdouLabActivity.NONE;
                    this.activity.startActivity(new Intent(this.activity, EdouMembershipActivity.class));
                    return Unit.INSTANCE;
                case 5:
                    EdouLabViewModel edouLabViewModel3 = this.activity.model;
                    if (edouLabViewModel3 == null) {
                        ObjectEquality.throwUninitialized("model");
                        throw null;
                    }
                    // The source comes from the model's adapter, and each parsed result adds its
                    // "text" field to the candidate list; a result lacking that field throws
                    // JSONException.
                    String source = edouLabViewModel3.adapter.getSource();
                    Iterable results = this.activity.parseResults();
                    ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(results, 10));
                    for (JSONObject result : (Iterable<JSONObject>) results) {
                        arrayList.add(result.getString("text"));
                    }
                    EdouLabViewModel edouLabViewModel4 = this.activity.model;
                    if (edouLabViewModel4 == null) {
                        ObjectEquality.throwUninitialized("model");
                        throw null;
                    }
                    SampleAdapter adapter = edouLabViewModel4.adapter;
                    // The key is the adapter's prefix plus "_kind"; a missing or null value counts
                    // as translation, and only the exact string "correction" sets isCorrection.
                    String kind = ((SharedPreferences) adapter.store).getString(((String) adapter.prefix).concat("_kind"), "translation");
                    boolean isCorrection = (kind != null ? kind : "translation").equals("correction");
                    // Sharing needs at least one candidate and a source of at most 2000
                    // characters; otherwise only the notice text changes.
                    if (arrayList.isEmpty() || source.length() > 2000) {
                        TextView textView3 = this.activity.noticeView;
                        if (textView3 == null) {
                            ObjectEquality.throwUninitialized("notice");
                            throw null;
                        }
                        textView3.setText(LocaleStrings.pickLocalized(this.activity, "請先完成一段 2000 字內的範例", "请先完成一段 2000 字内的范例", "2000文字以内の結果を先に作成してください", "Complete a sample of up to 2,000 characters first."));
                    } else {
                        MaterialAlertDialogBuilder titledBuilder = new MaterialAlertDialogBuilder(this.activity).setTitle(LocaleStrings.pickLocalized(this.activity, "分享這次範例？", "分享这次范例？", "今回のサンプルを共有しますか？", "Share this sample?"));
                        String intro = LocaleStrings.pickLocalized(this.activity, "將分享下面的原文與候選，用於改善輸入體驗。這是自願的，也可撤回。請勿分享私人內容。\n\n", "将分享下面的原文与候选，用于改善输入体验。这是自愿的，也可撤回。请勿分享私人内容。\n\n", "以下の原文と候補を改善のために共有します。任意で撤回可能です。個人情報を含めないでください。\n\n", "Share the following source and candidates to improve the product. This is optional and can be withdrawn. Please omit private information.\n\n");
                        String candidates = String.join("\n", arrayList);
                        // The message is the intro, the source, an arrow line, then one candidate
                        // per line, e.g. source "abc" with candidates x and y ends "abc\n→\nx\ny".
                        // Cancel has no listener and only dismisses; Share hands the source,
                        // candidates and kind to EdouLabDialogClickListener.
                        titledBuilder.setMessage(intro + source + "\n→\n" + candidates).setNegativeButton(LocaleStrings.pickLocalized(this.activity, "取消", "取消", "キャンセル", "Cancel"), null).setPositiveButton(LocaleStrings.pickLocalized(this.activity, "分享", "分享", "共有", "Share"), new EdouLabDialogClickListener(this.activity, source, arrayList, isCorrection)).show();
                    }
                    return Unit.INSTANCE;
                case 6:
                    int i4 = EdouLabActivity.NONE;
                    // The task runs in the activity lifecycle's coroutine scope, so it is
                    // cancelled when that lifecycle is destroyed.
                    BuildersKt.launch(LifecycleKt.getCoroutineScope(this.activity.getLifecycle()), null, null, new SuspendTask(this.activity, null), 3);
                    return Unit.INSTANCE;
                default:
                    int i5 = EdouLabActivity.NONE;
                    this.activity.finish();
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
