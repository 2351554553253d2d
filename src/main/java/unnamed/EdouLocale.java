package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.widget.Button;
import android.widget.Toast;

import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The language of the Edou screens and requests. The user picks it in the "edou_ui" preferences
 * under "language"; "system" follows the device locale. The UI texts are given in traditional
 * Chinese, simplified Chinese, Japanese and English, and the resolved language picks one.
 */
public final class EdouLocale {
    /** The stored language choices, in spinner order. */
    public static final List<String> languageCodes = Arrays.asList("system", "zh-Hant", "zh-Hans", "ja", "en");
    /** The names shown for languageCodes, in the same order. */
    public static final List<String> languageNames = Arrays.asList("System / 系統", "繁體中文", "简体中文", "日本語", "English");

    private EdouLocale() {
    }

    /** The language in use: "zh-Hant", "zh-Hans", "ja" or "en". */
    public static String resolveLanguage(Context context) {
        String chosen = context.getSharedPreferences("edou_ui", Context.MODE_PRIVATE).getString("language", "system");
        if (chosen != null && !chosen.equals("system") && languageCodes.contains(chosen)) {
            return chosen;
        }
        Locale locale = Build.VERSION.SDK_INT >= 24
                ? context.getResources().getConfiguration().getLocales().get(0)
                : Locale.getDefault();
        String language = locale.getLanguage();
        if (language.equals("ja")) {
            return "ja";
        }
        if (language.equals("zh")) {
            String script = locale.getScript();
            String country = locale.getCountry();
            if (script.equals("Hant") || country.equals("TW") || country.equals("HK") || country.equals("MO")) {
                return "zh-Hant";
            }
            return "zh-Hans";
        }
        return "en";
    }

    /** Picks the text for the language in use. */
    public static String pickLocalized(Context context, String traditionalChinese, String simplifiedChinese, String japanese, String english) {
        switch (resolveLanguage(context)) {
            case "zh-Hant":
                return traditionalChinese;
            case "zh-Hans":
                return simplifiedChinese;
            case "ja":
                return japanese;
            default:
                return english;
        }
    }

    /** Tells the server which language to answer in. */
    public static void applyApiHeaders(Context context, HttpURLConnection connection) {
        connection.setRequestProperty("Accept-Language", resolveLanguage(context));
    }

    /** Gives a button the Edou look; the selected one (the current tab) is filled. */
    public static void styleButton(Button button, boolean selected) {
        int accent = Color.rgb(0x3D, 0x5A, 0xFE);
        button.setAllCaps(false);
        button.setBackgroundTintList(ColorStateList.valueOf(selected ? accent : Color.rgb(0xEE, 0xEE, 0xF4)));
        button.setTextColor(selected ? Color.WHITE : Color.rgb(0x22, 0x22, 0x33));
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("e dou", text));
            Toast.makeText(context, pickLocalized(context, "已複製", "已复制", "コピーしました", "Copied"), Toast.LENGTH_SHORT).show();
        }
    }
}
