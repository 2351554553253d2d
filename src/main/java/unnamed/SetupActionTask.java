/*
 * Each variant selects one setup-screen action that runs when invoke is called. The actions
 * include showing the system input-method picker, opening input-method settings, moving to page 1
 * and rebuilding, starting other activities, opening a web page, returning the edou_home
 * preferences, and showing a privacy and license dialog. Variant 5 returns the SharedPreferences
 * object and every other branch returns Unit. Checked exceptions from reading assets leave invoke
 * unwrapped through rethrow.
 */
package unnamed;

import android.content.Intent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.obvino.markdownhelperkeyboard.edou.EdouAccountActivity;
import com.obvino.markdownhelperkeyboard.edou.EdouLabActivity;
import com.obvino.markdownhelperkeyboard.edou.EdouMembershipActivity;
import com.obvino.markdownhelperkeyboard.edou.EdouSetupActivity;
import com.obvino.markdownhelperkeyboard.setting_activity.MainActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import kotlin.Unit;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;

/** EdouSetupActivity の各ボタン操作を variant で切り替えて実行する。 */
public final class SetupActionTask implements Function0<Object> {
  public final byte variant;

  public final EdouSetupActivity activity;

  public SetupActionTask(EdouSetupActivity activity, byte variant) {
    this.variant = variant;
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    try {
      byte variant = this.variant;
      Unit ev = Unit.INSTANCE;
      EdouSetupActivity activity = this.activity;
      // Variants 0 and 2 do the same thing. Any value above 10, or a negative byte, falls to the
      // default branch and opens the second web page.
      switch (variant) {
        case 0: {
            int i0 = EdouSetupActivity.HOME_PAGE;
            InputMethodManager am = activity.getSystemService(InputMethodManager.class);
            InputMethodManager imm = am;
            imm.showInputMethodPicker();
            return ev;
        }
        case 1: {
            int i = EdouSetupActivity.HOME_PAGE;
            // This is the platform Settings action string for the input method settings screen.
            Intent intent = new Intent("android.settings.INPUT_METHOD_SETTINGS");
            Intent intent5 = intent;
            activity.startActivity(intent5);
            return ev;
        }
        case 2: {
            int i0 = EdouSetupActivity.HOME_PAGE;
            InputMethodManager am = activity.getSystemService(InputMethodManager.class);
            InputMethodManager imm = am;
            imm.showInputMethodPicker();
            return ev;
        }
        case 3:
            // The page must be set before buildUi, so the rebuilt UI shows page 1.
            activity.currentPage = 1;
            activity.buildUi();
            return ev;
        case 4: {
            int i1 = EdouSetupActivity.HOME_PAGE;
            Intent intent = new Intent(activity, EdouLabActivity.class);
            Intent intent27 = intent;
            activity.startActivity(intent27);
            return ev;
        }
        case 5: {
            int i2 = EdouSetupActivity.HOME_PAGE;
            // Mode 0 is Context.MODE_PRIVATE. This branch returns the preferences object instead
            // of Unit.
            Object am = activity.getSharedPreferences("edou_home", 0);
            return am;
        }
        case 6: {
            int i1 = EdouSetupActivity.HOME_PAGE;
            Intent intent = new Intent(activity, EdouAccountActivity.class);
            Intent intent29 = intent;
            activity.startActivity(intent29);
            return ev;
        }
        case 7: {
            int i1 = EdouSetupActivity.HOME_PAGE;
            Intent intent = new Intent(activity, EdouMembershipActivity.class);
            Intent intent31 = intent;
            activity.startActivity(intent31);
            return ev;
        }
        case 8: {
            int i1 = EdouSetupActivity.HOME_PAGE;
            Intent intent = new Intent(activity, MainActivity.class);
            Intent intent33 = intent;
            activity.startActivity(intent33);
            return ev;
        }
        case 9: {
            int i1 = EdouSetupActivity.HOME_PAGE;
            LocaleStrings.openUrl(activity, "https://games.vendor.example");
            return ev;
        }
        case 10: {
            int i3 = EdouSetupActivity.HOME_PAGE;
            // An absent asset throws IOException, which escapes invoke through rethrow without
            // being declared.
            InputStream open = activity.getAssets().open("EdouThirdPartyNotices.txt");
            Charset charset = Charsets.UTF_8;
            InputStreamReader openStream = new InputStreamReader(open, charset);
            BufferedReader br1 = new BufferedReader(openStream, 8192);
            String notices;
            // On failure, closeFinally closes the reader with the cause before it is rethrown; on
            // success the reader is closed just after.
            try {
              notices = TextStreamsKt.readText(br1);
            } catch (Throwable cause) {
              StreamUtils.closeFinally(br1, cause);
              throw cause;
            }
            br1.close();
            // The four texts are traditional Chinese, simplified Chinese, Japanese and English, in
            // the same order as the title strings below.
            String base = LocaleStrings.pickLocalized(activity, "本地輸入和查詞在裝置處理。點翻譯／糾錯時，該次文字才送到雲端。自願分享需另行確認，也可撤回。", "本地输入和查词在设备处理。点翻译／纠错时，该次文字才送到云端。自愿分享需另行确认，也可撤回。", "ローカル入力・辞書は端末で処理します。翻訳・推敲を実行した文章はクラウドで処理します。サンプル共有は任意で、撤回できます。", "Typing and dictionary lookup run locally. Translation and correction send the requested text to the cloud. Sample sharing is optional, confirmed separately, and can be withdrawn.");
            TextView dialogContent = new TextView(activity);
            InputStream open2 = activity.getAssets().open("Sumire-LICENSE.txt");
            InputStreamReader openStream2 = new InputStreamReader(open2, charset);
            BufferedReader br3 = new BufferedReader(openStream2, 8192);
            String license;
            try {
              license = TextStreamsKt.readText(br3);
            } catch (Throwable cause) {
              StreamUtils.closeFinally(br3, cause);
              throw cause;
            }
            br3.close();
            // The dialog text is the summary, the notices and the license, separated by blank
            // lines.
            StringBuilder start = new StringBuilder(base);
            start.append("\n\n");
            start.append(notices);
            start.append("\n\n");
            start.append(license);
            dialogContent.setText(start.toString());
            // setPadding takes pixels, not dp, so the visual padding varies with screen density.
            dialogContent.setPadding(24, 24, 24, 24);
            MaterialAlertDialogBuilder ab = new MaterialAlertDialogBuilder(activity);
            ab.setTitle(LocaleStrings.pickLocalized(activity, "隱私與授權", "隐私与授权", "プライバシーとライセンス", "Privacy & licenses"));
            // The ScrollView lets the combined text run longer than the dialog.
            ScrollView scroll = new ScrollView(activity);
            scroll.addView(dialogContent);
            ab.setView(scroll);
            // A null listener means OK only dismisses the dialog.
            ab.setPositiveButton("OK", null);
            ab.show();
            return ev;
        }
        default: {
            int i1 = EdouSetupActivity.HOME_PAGE;
            LocaleStrings.openUrl(activity, "https://www.vendor.example");
            return ev;
        }
      }
    } catch (Throwable th) {
      // The same Throwable is thrown again without wrapping, so callers see an IOException as it
      // was.
      throw rethrow(th);
    }
  }

  /** チェック例外を宣言なしでそのまま投げ直す。 */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
