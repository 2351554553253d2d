package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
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

/** Text typed in the macro editor (name, a text block, then the source) is what Save stores. */
@RunWith(RobolectricTestRunner.class)
public class TextMacroTypingTest {

    @Test
    public void typedNameBlockAndSourceAreSaved() throws Exception {
        TextMacroFragment list = (TextMacroFragment) SettingsRulesTest.openScreen("textMacroFragment");
        MacroRepository repository = list.getViewModel().repository;
        offMain(() -> { repository.importMacros(Collections.singletonList(new TextMacro(0L, "greeting", "aisatsu", "hello", true))); return null; });
        list.reloadMacros();
        SettingsRulesTest.settle();
        ((View) find(list.requireView(), v -> v instanceof android.widget.TextView
                && "greeting  aisatsu".contentEquals(((android.widget.TextView) v).getText())).getParent()).performClick();
        SettingsRulesTest.settle();
        TextMacroEditorFragment editor = (TextMacroEditorFragment) top(list);
        View root = editor.requireView();

        EditText name = (EditText) find(root, v -> v instanceof EditText && editor.getString(R.string.text_macro_name_hint).equals(String.valueOf(((EditText) v).getHint())));
        assertEquals("greeting", name.getText().toString());
        name.setText("morning");

        // the body opens as one text block in the block list
        RecyclerView blocks = (RecyclerView) find(root, v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof unnamed.TextMacroBlockAdapter);
        blocks.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        blocks.layout(0, 0, 1000, 2000);
        EditText block = blocks.getChildAt(0).findViewById(R.id.text_macro_text_block_input);
        assertEquals("hello", block.getText().toString());
        block.setText("good morning");
        SettingsRulesTest.settle();

        // in source mode the field shows the typed block; typing there goes on from it
        root.findViewById(R.id.text_macro_source_mode_button).performClick();
        SettingsRulesTest.settle();
        EditText source = (EditText) find(root, v -> v instanceof EditText && v.isShown() && v != name
                && v.getId() == View.NO_ID && "good morning".equals(((EditText) v).getText().toString()));
        source.getText().append("!");
        SettingsRulesTest.settle();

        find(root, v -> v instanceof android.widget.TextView && editor.getString(R.string.save_string).contentEquals(((android.widget.TextView) v).getText())).performClick();
        SettingsRulesTest.settle();

        List<TextMacro> stored = offMain(repository::getAll);
        assertEquals(1, stored.size());
        assertEquals("morning", stored.get(0).name);
        assertEquals("good morning!", stored.get(0).body);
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

    private static View find(View view, java.util.function.Predicate<View> test) {
        View found = search(view, test);
        if (found == null) throw new AssertionError("no such view");
        return found;
    }

    private static View search(View view, java.util.function.Predicate<View> test) {
        if (test.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = search(((ViewGroup) view).getChildAt(i), test);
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
