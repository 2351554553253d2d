package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import com.obvino.markdownhelperkeyboard.text_macro.ui.TextMacroEditorFragment;
import com.obvino.markdownhelperkeyboard.text_macro.ui.TextMacroFragment;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.MacroRepository;
import unnamed.TextMacro;

/** The text macro list opens a tapped macro in the editor, and saving there stores the edit. */
@RunWith(RobolectricTestRunner.class)
public class TextMacroEditTest {

    @Test
    public void tappedMacroOpensInTheEditorAndSavingStoresTheEdit() throws Exception {
        TextMacroFragment list = (TextMacroFragment) SettingsRulesTest.openScreen("textMacroFragment");
        MacroRepository repository = list.getViewModel().repository;
        offMain(() -> { repository.importMacros(Collections.singletonList(new TextMacro(0L, "greeting", "aisatsu", "hello", true))); return null; });
        list.reloadMacros();
        SettingsRulesTest.settle();

        View row = (View) findText(list.requireView(), "greeting  aisatsu").getParent();
        row.performClick();
        SettingsRulesTest.settle(() -> top(list) instanceof TextMacroEditorFragment);

        Fragment shown = top(list);
        assertTrue("the tapped row opens the editor", shown instanceof TextMacroEditorFragment);
        TextMacroEditorFragment editor = (TextMacroEditorFragment) shown;
        assertEquals("greeting", ((TextView) editor.getBinding().title).getText().toString());
        CompoundButton enabled = (CompoundButton) editor.getBinding().enableSwitch;
        assertTrue(enabled.isChecked());

        enabled.setChecked(false);
        findText(editor.requireView(), editor.getString(R.string.save_string)).performClick();
        SettingsRulesTest.settle(() -> top(list) instanceof TextMacroFragment);

        List<TextMacro> stored = offMain(repository::getAll);
        assertEquals(1, stored.size());
        assertEquals("greeting", stored.get(0).name);
        assertEquals("hello", stored.get(0).body);
        assertFalse("the saved macro is off", stored.get(0).enabled);
        assertTrue("saving closes the editor", top(list) instanceof TextMacroFragment);
    }

    private static Fragment top(Fragment list) {
        for (Fragment host : list.requireActivity().getSupportFragmentManager().getFragments()) {
            if (host instanceof NavHostFragment) {
                List<Fragment> shown = host.getChildFragmentManager().getFragments();
                return shown.get(shown.size() - 1);
            }
        }
        throw new AssertionError("no navigation host");
    }

    private static TextView findText(View view, String text) {
        TextView found = search(view, text);
        if (found == null) throw new AssertionError("nothing shows " + text);
        return found;
    }

    private static TextView search(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = search(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The repository blocks, so it is called off the main thread. */
    private static <T> T offMain(java.util.concurrent.Callable<T> call) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        Thread thread = new Thread(() -> {
            try {
                result.set(call.call());
            } catch (Exception e) {
                result.set(e);
            }
        });
        thread.start();
        thread.join(10000);
        if (result.get() instanceof Exception) throw (Exception) result.get();
        @SuppressWarnings("unchecked") T value = (T) result.get();
        return value;
    }
}
