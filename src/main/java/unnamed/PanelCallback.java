package unnamed;

import android.content.SharedPreferences;

import com.obvino.markdownhelperkeyboard.morse.MorseMapEditorFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_theme.KeyboardThemeFragment;

import kotlin.Unit;

/**
 * A one-argument callback whose action is chosen by kind: 13 moves the floating cursor one step,
 * 16 cleans one handwriting candidate, 23 saves the keyboard theme colour picked in the dialog,
 * 26 reads one match group by index, 28 appends the Morse preview keyboard's output.
 */
public final class PanelCallback implements SingleArgFunction {
    public final Object target;
    public final byte kind;

    public PanelCallback(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 13:
                // The pad's step goes to the service's cursor handler (IMEActionHandler kind 26).
                ((FloatingCursorController) target).modeProvider.invoke((CursorMode) obj);
                return Unit.INSTANCE;
            case 16: {
                String text = (String) obj;
                // Spaces the model put between CJK characters are dropped unless English is asked for.
                if (target == HandwritingLanguage.ENGLISH) {
                    return text;
                }
                return HandwritingPrompts.CJK_SPACE_PATTERN.pattern.matcher(text).replaceAll("");
            }
            case 23: {
                KeyboardThemeFragment fragment = (KeyboardThemeFragment) target;
                fragment.getAppPreference();
                SharedPreferences.Editor edit = PreferenceStore.getPreferences().edit();
                edit.putInt((String) PreferenceStore.themeColorPref.getFirst(), (Integer) obj);
                edit.apply();
                return Unit.INSTANCE;
            }
            case 26:
                return ((MatchGroupSet) target).get((Integer) obj);
            case 28: {
                // The preview keyboard hands its output as the IME's does (a RecognitionState, see
                // ImeActionHandler kind 1); its text is appended. Guess: romaji shows unconverted.
                String text = obj instanceof ReadingState ? ((ReadingState) obj).text
                        : obj instanceof Romaji ? ((Romaji) obj).text : obj instanceof EnglishInput ? ((EnglishInput) obj).text : "";
                ((MorseMapEditorFragment) target).previewText.append(text);
                return Unit.INSTANCE;
            }
            default:
                throw new UnsupportedOperationException("PanelCallback kind " + kind);
        }
    }
}
