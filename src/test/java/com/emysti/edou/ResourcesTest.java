package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import com.google.android.material.button.MaterialButton;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource table that aapt links is the one the app runs on: its layouts inflate Material widgets under its theme. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void appLayoutInflatesMaterialButtonUnderTheAppTheme() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Edou);
        View root = LayoutInflater.from(context).inflate(R.layout.fragment_shortcut_setting, null, false);
        View add = root.findViewById(R.id.shortcut_add_button);
        assertTrue(add instanceof MaterialButton);
        assertEquals(context.getString(R.string.btn_add), ((MaterialButton) add).getText().toString());
        // the first commit's R.java ids name the same resources
        assertEquals("Edou", context.getString(com.obvino.core.R.string.app_name));
    }
}
