/*
 * Drives the system user dictionary builder screen end to end. It clicks Add, finds the dialog's
 * five text fields by walking its view tree, fills and confirms them, waits until the list shows
 * the new row, clicks Build, waits for the result toast, and finally checks that a freshly started
 * IME converts the reading. The helpers collect the dialog fields, read the list rows as text, and
 * import an id list into the provider's override store.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.obvino.markdownhelperkeyboard.system_user_dictionary.ui.SystemUserDictionaryBuilderFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.ApplicationComponentImpl;
import unnamed.DictionaryKey;
import unnamed.DictionaryProvider;

/** The system user dictionary builder screen: a word added through its dialog is listed, stored and built, and then converts. */
@RunWith(RobolectricTestRunner.class)
public class SystemUserDictionaryScreenTest {

    /**
     * Depth-first and in child order, a view before its children, so the list follows the dialog's
     * layout order that the values below rely on.
     */
    static void fields(View view, List<EditText> found) {
        if (view instanceof EditText) found.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) fields(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /**
     * The list is laid out first so its rows exist as children. Each row is read as a TextView and
     * followed by ';', so one row "もも 桃" gives "もも 桃;" and an empty list gives "".
     */
    static String rows(RecyclerView list) {
        DictionaryToolSettingsTest.layout(list);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) rows.append(((TextView) list.getChildAt(i)).getText()).append(';');
        return rows.toString();
    }

    /** Imports a part-of-speech id list (id.def) on the external dictionary store, as its import does. */
    static void importIdList() throws Exception {
        // Gets the provider from the Hilt-generated application component, cast to its concrete
        // class to reach overrideStore.
        DictionaryProvider provider = (DictionaryProvider) ((ApplicationComponentImpl) ((GeneratedComponentManager) RuntimeEnvironment.getApplication())
                .generatedComponent()).dictionaryRepositoryProvider.get();
        provider.overrideStore.validate(DictionaryKey.ID_DEF, new ByteArrayInputStream("0 BOS/EOS\n1 名詞,一般\n2 動詞,自立\n".getBytes(StandardCharsets.UTF_8)), "id.def");
        // commit writes synchronously, so reads made right after see the flag.
        provider.overrideStore.overridePreferences.edit().putBoolean("external_enabled_key_ID_DEF", true).commit();
    }

    @Test
    public void aWordAddedThroughTheDialogIsListedBuiltAndConverts() throws Exception {
        // the context ids are those of the bundled id.def
        SystemUserDictionaryBuilderFragment screen = (SystemUserDictionaryBuilderFragment) SettingsRulesTest.openScreen("systemUserDictionaryBuilderFragment");
        SettingsRulesTest.settle();
        StartApp.find(screen.requireView(), "Add").performClick();
        StartApp.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<EditText> fields = new ArrayList<>();
        fields(dialog.getWindow().getDecorView(), fields);
        assertEquals(5, fields.size());
        // Set in the order the fields were collected: reading, word, then three numbers.
        String[] values = {"もも", "桃", "300", "1", "1"};
        for (int i = 0; i < 5; i++) fields.get(i).setText(values[i]);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        RecyclerView list = SettingsRulesTest.listIn(screen.requireView());
        SettingsRulesTest.settle(() -> rows(list).equals("もも 桃;"));
        assertEquals("もも 桃;", rows(list));

        // Cleared so the wait below ends on the build's own toast, not an earlier one.
        ShadowToast.reset();
        StartApp.find(screen.requireView(), "Build the dictionary").performClick();
        SettingsRulesTest.settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Built the system user dictionary: 1 words", ShadowToast.getTextOfLatestToast());
        // A new IME session; 桃 as the first candidate for もも shows that the built dictionary is
        // used.
        View input = ConversionTest.start();
        assertEquals("桃", ConversionTest.type(input, "もも").get(0));
    }
}
