/*
 * Supplies interface-language helpers for Android UI code. It picks a language from a saved
 * preference or the device locale, then uses that choice for localized toast text and HTTP request
 * headers. It also copies text to the clipboard, opens links and applies one shared button style.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Locale;

import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

public final class LocaleStrings {

    /**
     * Codes line up by index with languageNames, and "system" means following the device locale.
     */
    public static final List languageCodes = ArrayUtils.listOf(new String[]{"system", "zh-Hant", "zh-Hans", "ja", "en"});

    public static final List languageNames = ArrayUtils.listOf(new String[]{"跟隨系統 / System", "繁體中文", "简体中文", "日本語", "English"});

    /**
     * Headers can only be set before the connection is opened, so call this first.
     */
    public static final void applyApiHeaders(Context context, HttpURLConnection httpURLConnection) {
        httpURLConnection.setRequestProperty("X-Hero-Client-Product", "edou");
        // The version header carries only the part before the first '-'
        int dashIndex = StringsKt.indexOf("0.1.0-android-test.14", "-", 0, false);
        // For example, "0.1.0-android-test.14" is cut at index 5, giving "0.1.0".
        String version = dashIndex != -1 ? "0.1.0-android-test.14".substring(0, dashIndex) : "0.1.0-android-test.14";
        httpURLConnection.setRequestProperty("X-Edou-Version", version);
        httpURLConnection.setRequestProperty("X-Edou-Build", "14");
        httpURLConnection.setRequestProperty("X-Edou-Interface-Language", resolveLanguage(context));
    }

    public static final void copyToClipboard(Context context, String text) {
        context.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("e dou", text));
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, pickLocalized(context, "已複製", "已复制", "コピーしました", "Copied"), 0).show();
    }

    public static final void openUrl(Context context, String url) {
        Object outcome;
        try {
            // Any throwable, such as no app handling the VIEW intent, becomes a Failure, and only
            // that case shows the toast.
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            outcome = UnitValue.INSTANCE;
        } catch (Throwable e) {
            outcome = new Failure(e);
        }
        if (ResultUtils.exceptionOrNull(outcome) != null) {
            Toast.makeText(context, pickLocalized(context, "請先安裝瀏覽器", "请先安装浏览器", "ブラウザを設定してください", "Please choose a browser"), 0).show();
        }
    }

    // Returns the string for the current interface language; Traditional Chinese is the default.
    public static final String pickLocalized(Context context, String fallback, String zhHans, String ja, String en) {
        String language = resolveLanguage(context);
        int hashCode = language.hashCode();
        // Each hash branch is confirmed by equals against its literal, so a hash collision still
        // falls through. "zh-Hant" and any unmatched code return fallback.
        if (hashCode != -372468771) {
            if (hashCode != 3241) {
                if (hashCode == 3383 && language.equals("ja")) {
                    return ja;
                }
            } else if (language.equals("en")) {
                return en;
            }
        } else if (language.equals("zh-Hans")) {
            return zhHans;
        }
        return fallback;
    }

    // Uses the saved language choice, otherwise derives one from the system locale.
    public static final String resolveLanguage(Context context) {
        // Mode 0 is MODE_PRIVATE. An unset key reads as "system".
        String saved = context.getSharedPreferences("edou_ui", 0).getString("language", "system");
        // A stored code outside languageCodes is ignored the same way as "system", and falls
        // through to the locale.
        if (CollectionUtils.contains(languageCodes, saved) && !Equality.areEqual(saved, "system")) {
            return saved;
        }
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        String language = locale.getLanguage();
        if (Equality.areEqual(language, "zh")) {
            // Chinese becomes zh-Hant when the script is Hant or the region is TW, HK or MO. For
            // example, zh_TW gives zh-Hant and zh_CN gives zh-Hans. Any other language except
            // Japanese gives "en".
            return Equality.areEqual(locale.getScript(), "Hant") || SetsKt.setOf(new String[]{"TW", "HK", "MO"}).contains(locale.getCountry()) ? "zh-Hant" : "zh-Hans";
        } else {
            if (Equality.areEqual(language, "ja")) {
                return "ja";
            }
            return "en";
        }
    }

    public static final void styleButton(Button button, boolean z) {
        float density = button.getResources().getDisplayMetrics().density;
        button.setAllCaps(false);
        button.setTextColor(Color.rgb(0x1f, 0x3a, 0x33));
        button.setBackgroundTintList(null);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Passing true gives a light green fill, while -1 is opaque white.
        gradientDrawable.setColor(z ? Color.rgb(0xcb, 0xf1, 0xde) : -1);
        gradientDrawable.setCornerRadius(12.0f * density);
        // Stroke width is 0.5 plus density, truncated, so density 2.0 gives 2 px.
        gradientDrawable.setStroke((int) (0.5f + density), Color.rgb(0xd8, 0xe4, 0xdb));
        button.setBackground(gradientDrawable);
        // Padding is 12 dp horizontally and 8 dp vertically, so density 3.0 gives 36 px and 24 px.
        int i = (int) (density * 12.0f);
        int i2 = (int) (density * 8.0f);
        button.setPadding(i, i2, i, i2);
        ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
        // Margins are only set for LinearLayout parents, and other parents keep their margins.
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) layoutParams;
            int i3 = (int) (4.0f * density);
            layoutParams2.topMargin = i3;
            layoutParams2.bottomMargin = i3;
            // Setting the same params again makes the view request a layout, so the changed
            // margins take effect.
            button.setLayoutParams(layoutParams);
        }
    }
}
