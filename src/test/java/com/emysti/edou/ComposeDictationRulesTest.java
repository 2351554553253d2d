package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import com.obvino.markdownhelperkeyboard.edou.EdouDictationActivity;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import unnamed.ComposeBar;

/**
 * Chinese dictation from the compose bar's draft panel: the mic opens the dictation screen, whose transcript comes
 * back through its receiver into the draft at the caret. The rules it rests on: one dictation at a time and none over
 * a pending composition, the draft's scheme picks the language; a cancelled dictation or a missing dictation screen
 * (code 1001) ends it and keeps the draft.
 */
@RunWith(RobolectricTestRunner.class)
public class ComposeDictationRulesTest {
    private IMEService ime;
    private ComposeBar bar;

    @Before
    public void setUp() {
        ime = Robolectric.buildService(IMEService.class).create().get();
        android.view.View input = ime.onCreateInputView();
        StartApp.startOnEditor(ime, input);
        bar = ime.composeBar;
        bar.translateButton.performClick();
        bar.inputField.setText("你好");
        bar.inputField.setSelection(2);
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps the mic and opens the dictation screen it starts; returns it with the recogniser's intent asked for. */
    private EdouDictationActivity dictate() {
        bar.micButton.performClick();
        Intent started = nextStarted();
        assertNotNull("the mic starts nothing", started);
        return Robolectric.buildActivity(EdouDictationActivity.class, started).setup().get();
    }

    private void assertEnded(String draft) {
        assertFalse(ime.dictationActive);
        assertNull(ime.dictationSession);
        assertFalse(bar.inputLocked);
        assertTrue("the mic is on again", bar.micButton.isEnabled());
        assertEquals(draft, bar.inputField.getText().toString());
    }

    @Test
    public void theMicPutsTheDictatedTextIntoTheDraft() {
        bar.micButton.performClick();
        Intent started = nextStarted();
        assertEquals(EdouDictationActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("zh-CN", started.getStringExtra("edou.dictation.language"));
        assertTrue(ime.dictationActive);
        assertNotNull(ime.dictationSession);
        assertTrue(bar.inputLocked);
        assertFalse("the mic is off while dictation runs", bar.micButton.isEnabled());

        EdouDictationActivity dictation = Robolectric.buildActivity(EdouDictationActivity.class, started).setup().get();
        Intent recogniser = shadowOf(dictation).getNextStartedActivityForResult().intent;
        assertEquals("zh-CN", recogniser.getStringExtra("android.speech.extra.LANGUAGE"));
        shadowOf(dictation).receiveResult(recogniser, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("android.speech.extra.RESULTS", new ArrayList<>(Arrays.asList("世界"))));
        StartApp.idle();
        ShadowWebView page = shadowOf(dictation.webView);
        page.getWebViewClient().onPageFinished(dictation.webView, page.getLastLoadedUrl());
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("\"世界\"");
        StartApp.idle();
        assertTrue(dictation.isFinishing());
        assertEnded("你好世界");
        assertEquals(4, bar.inputField.getSelectionStart());
    }

    @Test
    public void theMicStartsOneDictationAtATimeNotOverACompositionAndInTheDraftsScheme() {
        // a pending composition: the mic is off, and a tap that reaches it starts nothing
        StartApp.findKeyLabelled(bar.keyRows, "n").performClick();
        assertFalse(bar.micButton.isEnabled());
        bar.micButton.performClick();
        assertNull(nextStarted());
        assertFalse(ime.dictationActive);

        // a Zhuyin draft (the switch drops the composition) asks for Taiwanese Mandarin; a second tap while it runs starts nothing
        StartApp.findKeyLabelled(bar.modeContainer, "注音").performClick();
        bar.micButton.performClick();
        assertEquals("zh-TW", nextStarted().getStringExtra("edou.dictation.language"));
        Object session = ime.dictationSession;
        bar.micButton.performClick();
        assertNull(nextStarted());
        assertSame(session, ime.dictationSession);
    }

    @Test
    public void aCancelledDictationOrAMissingDictationScreenEndsItAndKeepsTheDraft() {
        EdouDictationActivity dictation = dictate();
        Intent recogniser = shadowOf(dictation).getNextStartedActivityForResult().intent;
        shadowOf(dictation).receiveResult(recogniser, Activity.RESULT_CANCELED, null);
        StartApp.idle();
        assertTrue(dictation.isFinishing());
        assertEnded("你好");

        // the dictation screen can't be found: the receiver gets 1001 at once
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .removeActivity(new ComponentName(RuntimeEnvironment.getApplication(), EdouDictationActivity.class));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        bar.micButton.performClick();
        assertNull(nextStarted());
        StartApp.idle();
        assertEnded("你好");
    }
}
