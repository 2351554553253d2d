package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.ContextThemeWrapper;
import com.google.android.material.button.MaterialButton;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource table that aapt links is the one the app runs on: a Material3 widget inflates under its theme. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void materialButtonInflatesUnderTheAppTheme() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Edou);
        MaterialButton button = new MaterialButton(context);
        assertNotNull(button.getBackgroundTintList());
        assertEquals("Edou", context.getString(R.string.app_name));
    }
}
