/*
 * Handles one of two buttons on the EdouLab screen for a fixed result text. Mode 0 copies the text
 * to the clipboard. Any other mode stores the current source text and the result in the
 * edou_drafts preferences, then shows a notice built from four strings, the last in English.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.obvino.markdownhelperkeyboard.edou.EdouLabActivity;

import java.util.List;

public final class EdouLabClickListener implements View.OnClickListener {
    public final byte mode;
    public final EdouLabActivity activity;
    public final String text;

    public EdouLabClickListener(EdouLabActivity activity, String text, byte mode) {
        this.mode = mode;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                EdouLabActivity edouLabActivity = this.activity;
                int i10 = EdouLabActivity.NONE;
                List list = LocaleStrings.languageCodes;
                // Throws NullPointerException if text is null, before anything is copied.
                this.text.getClass();
                LocaleStrings.copyToClipboard(edouLabActivity, this.text);
                return;
            default:
                EdouLabActivity edouLabActivity2 = this.activity;
                EdouLabViewModel edouLabViewModel = edouLabActivity2.model;
                // If model is still unset, the helper throws; the throw null after it is never
                // reached and only marks the branch as ending.
                if (edouLabViewModel == null) {
                    ObjectEquality.throwUninitializedProperty("model");
                    throw null;
                }
                String sourceText = edouLabViewModel.adapter.getSource();
                this.text.getClass();
                // Mode 0 here is Context.MODE_PRIVATE. Each put is applied in its own edit, so the
                // source and the result are two separate asynchronous writes.
                SharedPreferences sharedPreferences = edouLabActivity2.getSharedPreferences("edou_drafts", 0);
                sharedPreferences.edit().putString("handoff_source", sourceText).apply();
                sharedPreferences.edit().putString("handoff_result", this.text).apply();
                // The notice view is checked only after both values are saved, so a missing view
                // still leaves the handoff data stored.
                TextView textView = edouLabActivity2.noticeView;
                if (textView == null) {
                    ObjectEquality.throwUninitializedProperty("notice");
                    throw null;
                }
                List list2 = LocaleStrings.languageCodes;
                textView.setText(LocaleStrings.pickLocalized(edouLabActivity2,
                        "\u5df2\u9001\u56de\u3002\u56de\u5230\u539f\u8f38\u5165\u6846\uff0c\u9ede\u7ffb\u8b6f\u4e2d\u7684\u300c\u53d6\u56de\u7d50\u679c\u300d\uff0c\u78ba\u8a8d\u4f4d\u7f6e\u5f8c\u63d2\u5165\u3002",
                        "\u5df2\u9001\u56de\u3002\u56de\u5230\u539f\u8f93\u5165\u6846\uff0c\u70b9\u7ffb\u8bd1\u4e2d\u7684\u201c\u53d6\u56de\u7ed3\u679c\u201d\uff0c\u786e\u8ba4\u4f4d\u7f6e\u540e\u63d2\u5165\u3002",
                        "\u9001\u4fe1\u3057\u307e\u3057\u305f\u3002\u5165\u529b\u5148\u3067\u7ffb\u8a33\u306e\u300c\u7d50\u679c\u3092\u53d7\u3051\u53d6\u308b\u300d\u3092\u62bc\u3057\u3001\u4f4d\u7f6e\u3092\u78ba\u8a8d\u3057\u3066\u633f\u5165\u3057\u3066\u304f\u3060\u3055\u3044\u3002",
                        "Ready. Return to your input field, open Translate, retrieve the result and confirm insertion."));
                return;
        }
    }
}
