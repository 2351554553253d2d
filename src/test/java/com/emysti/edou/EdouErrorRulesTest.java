/*
 * Drives the Edou screens under Robolectric against EdouApiFake, forcing failures for one API path
 * at a time through its statuses and answers maps, then checking each screen's notice, its enabled
 * buttons, the stored session and the number of recorded requests. setUp resets the fake before
 * every test, so request counts and indices start at zero. await pumps the main looper until a
 * background call's result shows. The last test walks the setup screen's tabs and reads which
 * activity or action each button starts, with the recursive view searches at the end of the class.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import com.obvino.markdownhelperkeyboard.edou.EdouAccountActivity;
import com.obvino.markdownhelperkeyboard.edou.EdouDictationActivity;
import com.obvino.markdownhelperkeyboard.edou.EdouLabActivity;
import com.obvino.markdownhelperkeyboard.edou.EdouMembershipActivity;
import com.obvino.markdownhelperkeyboard.edou.EdouSetupActivity;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import unnamed.EncryptedSessionStore;

/**
 * The Edou screens when the web API fails (an error status, an error body, malformed JSON, no answer): each screen
 * shows the code's message, stays usable and stores nothing; the dictation screen without a recogniser or a
 * transcript; the setup screen's tabs and buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class EdouErrorRulesTest {
    /**
     * EdouApiFake treats a negative status as a failed network: its connect throws an IOException
     * before any status or body exists.
     */
    private static final int DOWN = -1;
    /**
     * The Robolectric application; sessions and preferences written through it are the ones the
     * activities read back.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Clears every override and the request record and releases any held call, so a test's
        // counts and indices cover only its own calls.
        EdouApiFake.reset();
        // Drops the cached AndroidViewModelFactory singleton so that view models are made by a
        // factory for this test's application, not one kept from an earlier test.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
    }

    /** Runs the main looper until the condition holds (background calls end quickly here), at most ~30 s. */
    static void await(BooleanSupplier done) throws Exception {
        // 3000 rounds of at least 10 ms give the ~30 s ceiling; await returns quietly when it runs
        // out, so callers assert the condition again afterwards.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            // Runs results posted to the main looper first, so the condition can see what a
            // background call delivered.
            StartApp.idle();
            Thread.sleep(10);
        }
    }

    private static void storeSession(Context context, String token) throws Exception {
        // Seals a minimal session (token, user id 3, email) the way the account screen stores one,
        // so a screen opened afterwards starts signed in.
        EdouApiFake.storeSession(context, new JSONObject().put("access_token", token).put("user_id", 3).put("email", "a@b.example"));
    }

    /** Taps the account button and waits for its call to end; the screen shows the account error and is usable again. */
    private static void failsWithTheAccountError(EdouAccountActivity screen, int button) throws Exception {
        // Taken before the tap, so the check below proves exactly one request per tap even when
        // this helper runs several times in a row.
        int before = EdouApiFake.requests.size();
        screen.findViewById(button).performClick();
        await(() -> !screen.isSubmitting);
        assertEquals("one call per tap", before + 1, EdouApiFake.requests.size());
        assertEquals(screen.getString(R.string.edou_account_error), EdouAccountTest.message(screen));
        // Both buttons being enabled again shows a failed call does not leave the screen locked.
        assertTrue(screen.findViewById(R.id.edou_account_send).isEnabled());
        assertTrue(screen.findViewById(R.id.edou_account_login).isEnabled());
    }

    @Test
    public void failedAccountCallsShowTheErrorKeepTheScreenAndStoreNoSession() throws Exception {
        // setup() runs create, start and resume; the same controller is checked later to show the
        // screen was not recreated.
        ActivityController<EdouAccountActivity> controller = Robolectric.buildActivity(EdouAccountActivity.class).setup();
        EdouAccountActivity screen = controller.get();
        ((EditText) screen.findViewById(R.id.edou_account_email)).setText("a@b.example");
        // send code: the service refuses it, then the network is down
        EdouApiFake.statuses.put("auth_send_code", 500);
        // A 500 with no answer: the fake sets that status and has no body, so the send fails by
        // status.
        failsWithTheAccountError(screen, R.id.edou_account_send);
        // The same path now fails before any status, as a network error.
        EdouApiFake.statuses.put("auth_send_code", DOWN);
        failsWithTheAccountError(screen, R.id.edou_account_send);

        // sign in: a refused code, an error body, a session without a user, malformed JSON, no answer
        ((EditText) screen.findViewById(R.id.edou_account_code)).setText("123456");
        // The service refuses the code outright with 401.
        EdouApiFake.statuses.put("auth_login", 401);
        failsWithTheAccountError(screen, R.id.edou_account_login);
        // Without a status, an answer set for a path is served with status 200, so each body below
        // must be rejected by its content.
        EdouApiFake.statuses.clear();
        // An error body, a session whose user_id is 0, and JSON cut off mid-object.
        for (String body : new String[]{"{\"error\":\"invalid_code\"}", "{\"access_token\":\"tok\",\"user_id\":0}", "{\"access_token\":\"tok\","}) {
            EdouApiFake.answers.put("auth_login", body);
            failsWithTheAccountError(screen, R.id.edou_account_login);
        }
        // Last, no answer at all for the sign-in.
        EdouApiFake.statuses.put("auth_login", DOWN);
        failsWithTheAccountError(screen, R.id.edou_account_login);
        assertNull("no session is stored", new EncryptedSessionStore(screen).loadSession());
        // A successful sign-in recreates the screen; the same instance here means none of the
        // failures switched it to signed-in mode.
        assertSame("the screen stays in sign-in mode", screen, controller.get());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.edou_account_code).getVisibility());
        // The code typed earlier survives every failure.
        assertEquals("123456", ((EditText) screen.findViewById(R.id.edou_account_code)).getText().toString());

        // sign out while the network is down: the session is kept and the screen stays signed in
        storeSession(context, "tok-9");
        // Built after the session was stored, this screen opens signed in, so its login button is
        // the sign-out action.
        ActivityController<EdouAccountActivity> signedIn = Robolectric.buildActivity(EdouAccountActivity.class).setup();
        EdouApiFake.statuses.put("auth_logout", DOWN);
        failsWithTheAccountError(signedIn.get(), R.id.edou_account_login);
        // The session is still readable, so a sign-out that never reached the server keeps it.
        assertEquals("tok-9", new EncryptedSessionStore(context).loadSession().getString("access_token"));
        assertEquals(View.GONE, signedIn.get().findViewById(R.id.edou_account_send).getVisibility());
    }

    /** Taps a lab button and waits for its request to end; returns the notice. */
    private static String labNotice(EdouLabActivity lab, String button) throws Exception {
        EdouLabTest.tap(lab, button);
        // Waits on the lab model's busy flag rather than a fixed time.
        await(() -> !lab.model.busy);
        assertTrue(lab.translateButton.isEnabled());
        assertTrue(lab.correctButton.isEnabled());
        assertEquals("the draft stays", "你好", lab.draftInput.getText().toString());
        // A failed request adds no result row.
        assertEquals("no result is shown", 0, lab.resultsLayout.getChildCount());
        return lab.noticeView.getText().toString();
    }

    @Test
    public void failedTranslationsAskToRetryOrForMembershipAndARefusedSessionIsDropped() throws Exception {
        // The lab starts signed in, so translate and correct send their requests.
        storeSession(context, "lab-token");
        EdouLabActivity lab = (EdouLabActivity) StartApp.open(context, "EdouLabActivity");
        lab.draftInput.setText("你好");
        String retry = "Please retry. Your draft is saved.";
        String translate = "Translate to Japanese";
        // 402 is the status that brings the free-uses notice.
        EdouApiFake.statuses.put("v1/translate", 402);
        assertEquals("Today's free uses are finished. Use membership or support credits.", labNotice(lab, translate));
        // A server error and a failed network both end with the same retry notice.
        EdouApiFake.statuses.put("v1/translate", 500);
        assertEquals(retry, labNotice(lab, translate));
        EdouApiFake.statuses.put("v1/translate", DOWN);
        assertEquals(retry, labNotice(lab, translate));
        // From here the bodies are served with status 200, so the lab must reject them by content.
        EdouApiFake.statuses.clear();
        // a malformed body, an answer in another language, an empty translation
        for (String body : new String[]{"{\"target\":\"ja\",", "{\"target\":\"en\",\"translation\":\"hello\"}", "{\"target\":\"ja\",\"translation\":\"  \"}"}) {
            EdouApiFake.answers.put("v1/translate", body);
            // The body is the assertion message, so a failure names the answer that slipped
            // through.
            assertEquals(body, retry, labNotice(lab, translate));
        }
        // a correction answer without candidates
        EdouApiFake.answers.put("v1/correct", "{\"error\":\"busy\"}");
        assertEquals(retry, labNotice(lab, "Correct Japanese"));
        // Seven calls: three status rounds, three bodies and one correction, one request per tap.
        assertEquals(7, EdouApiFake.requests.size());
        // None of these failures was a 401, so the session stays.
        assertNotNull("the session is kept", new EncryptedSessionStore(context).loadSession());
        assertTrue("no result is stored", lab.parseResults().isEmpty());

        // the service refuses the session: it is dropped and the lab asks to sign in; the next tap sends nothing
        EdouApiFake.statuses.put("v1/correct", 401);
        // A 401 on any call drops the session and switches the notice to sign-in.
        assertEquals("Sign in to continue. Your draft is saved.", labNotice(lab, "Correct Japanese"));
        assertNull(new EncryptedSessionStore(context).loadSession());
        // Without a session the translate tap gives the same notice before any request is made.
        assertEquals("Sign in to continue. Your draft is saved.", labNotice(lab, translate));
        // Eight: the seven above plus the refused correction; the last tap added none.
        assertEquals(8, EdouApiFake.requests.size());

        // Withdraw: a shared batch whose deletion the service refuses stays for a retry; once it is deleted it goes
        SharedPreferences shared = lab.getSharedPreferences("edou_shared_samples", 0);
        // commit writes synchronously, so the batch is stored before the lab reads it.
        shared.edit().putString("batch-1", "token-1").commit();
        String withdraw = "Withdraw this device's samples";
        // With no override for the batch path the call goes on to the server, and the lab keeps
        // the batch as not withdrawn.
        EdouLabTest.tap(lab, withdraw);
        await(() -> lab.noticeView.getText().toString().equals("Withdrawal incomplete. Please retry."));
        assertEquals("Withdrawal incomplete. Please retry.", lab.noticeView.getText().toString());
        // The ninth record is the DELETE for that batch id, with an empty body.
        assertEquals("DELETE v1/learning/batches/batch-1 ", EdouApiFake.requests.get(8));
        // The batch and its token remain, so Withdraw can be tapped again.
        assertEquals("token-1", shared.getString("batch-1", null));
        // An empty JSON object served with 200 counts as deleted; the batch entry is then removed.
        EdouApiFake.answers.put("v1/learning/batches/batch-1", "{}");
        EdouLabTest.tap(lab, withdraw);
        await(() -> lab.noticeView.getText().toString().equals("Withdrawn"));
        assertEquals("Withdrawn", lab.noticeView.getText().toString());
        assertTrue(shared.getAll().isEmpty());
    }

    @Test
    public void membershipSyncFailuresShowTheirStatusAndARefusedSessionAsksToSignIn() throws Exception {
        String signIn = "Sign in with your TransHero account to see membership and credits.";
        String unavailable = "Account sync is unavailable. Your draft is saved.";
        // The status text expected for {"active":false}: a free account with its daily counts and
        // zero credits.
        String free = "Free account\nTranslations today: 10 · Corrections: 10\nPermanent cloud credits: 0";
        // without a session nothing is asked
        ActivityController<EdouMembershipActivity> signedOut = Robolectric.buildActivity(EdouMembershipActivity.class).setup();
        await(() -> signIn.equals(EdouMembershipTest.statusText(signedOut.get())));
        assertEquals(signIn, EdouMembershipTest.statusText(signedOut.get()));
        // A signed-out screen only shows the sign-in prompt; it never calls the API.
        assertTrue(EdouApiFake.requests.isEmpty());

        storeSession(context, "tok-m");
        // Built without setup, so the first round's overrides are in place before the first sync;
        // get() returns the one activity used in every round.
        ActivityController<EdouMembershipActivity> controller = Robolectric.buildActivity(EdouMembershipActivity.class);
        EdouMembershipActivity screen = controller.get();
        // each return to the screen syncs again: a refusal, malformed JSON, an element of the wrong type, no answer
        Object[][] rounds = {
                {null, "{\"active\":false}", free}, {500, null, unavailable},
                {null, "{\"active\":false}", free}, {null, "{\"active\":true,", unavailable},
                {null, "{\"active\":false}", free}, {null, "{\"companionRewards\":[1]}", unavailable},
                {null, "{\"active\":false}", free}, {DOWN, null, unavailable}};
        // Each round is a status, an answer and the expected text; a good answer between failures
        // shows the screen recovers to the free status each time.
        for (int i = 0; i < rounds.length; i++) {
            EdouApiFake.statuses.clear();
            EdouApiFake.answers.clear();
            // Both maps are cleared just above, so one round's override never reaches the next.
            if (rounds[i][0] != null) EdouApiFake.statuses.put("v1/commerce", (Integer) rounds[i][0]);
            if (rounds[i][1] != null) EdouApiFake.answers.put("v1/commerce", (String) rounds[i][1]);
            // The first round creates and resumes the screen; later rounds pause and resume it,
            // and each resume syncs once.
            if (i == 0) controller.setup();
            else controller.pause().resume();
            String expected = (String) rounds[i][2];
            // One request per round so far; copied into a final local for the lambda.
            int calls = i + 1;
            // Waiting on both the count and the text keeps the check from reading the previous
            // round's status.
            await(() -> EdouApiFake.requests.size() == calls && expected.equals(EdouMembershipTest.statusText(screen)));
            assertEquals("round " + i, expected, EdouMembershipTest.statusText(screen));
            assertEquals(i + 1, EdouApiFake.requests.size());
        }
        // Failures other than 401 leave the session in place.
        assertEquals("tok-m", new EncryptedSessionStore(context).loadSession().getString("access_token"));

        // the service refuses the session: it is dropped and the screen asks to sign in; the next return sends nothing
        EdouApiFake.statuses.put("v1/commerce", 401);
        controller.pause().resume();
        await(() -> signIn.equals(EdouMembershipTest.statusText(screen)));
        assertEquals(signIn, EdouMembershipTest.statusText(screen));
        assertNull(new EncryptedSessionStore(context).loadSession());
        controller.pause().resume();
        SettingsRulesTest.settle();
        // Nine calls: eight rounds plus the refused one; the resume after the session was dropped
        // sent nothing.
        assertEquals(rounds.length + 1, EdouApiFake.requests.size());

        // the billing stand-in answers unpaid: reloading and restoring find nothing, and nothing is sent to verify
        StartApp.find(screen.getWindow().getDecorView(), "Reload products").performClick();
        SettingsRulesTest.settle();
        assertEquals("Some products are unavailable. Reload or return to typing.", screen.messageView.getText().toString());
        StartApp.find(screen.getWindow().getDecorView(), "Restore purchases").performClick();
        SettingsRulesTest.settle();
        assertEquals("Google Play checked. No new purchases to restore.", screen.messageView.getText().toString());
        // Reloading products and restoring purchases add no request to the Edou API.
        assertEquals(rounds.length + 1, EdouApiFake.requests.size());
    }

    /** Opens the dictation screen as the lab's System dictation does; returns it once started. */
    private static EdouDictationActivity dictationFrom(EdouLabActivity lab) {
        EdouLabTest.tap(lab, "System dictation");
        // Robolectric records the intent instead of starting it; the dictation screen is then
        // built from that same intent.
        Intent started = shadowOf(lab).getNextStartedActivity();
        assertEquals(EdouDictationActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(EdouDictationActivity.class, started).setup().get();
    }

    @Test
    public void dictationWithoutARecogniserOrATranscriptEndsAndLeavesTheDraft() throws Exception {
        EdouLabActivity lab = (EdouLabActivity) StartApp.open(context, "EdouLabActivity");
        lab.draftInput.setText("你好");
        // the recogniser is asked for
        EdouDictationActivity dictation = dictationFrom(lab);
        // The dictation screen asks for a result from the system speech-recogniser action.
        Intent recogniser = shadowOf(dictation).getNextStartedActivityForResult().intent;
        assertEquals("android.speech.action.RECOGNIZE_SPEECH", recogniser.getAction());
        assertFalse(dictation.isFinishing());
        // the recogniser is cancelled (or refused its microphone)
        shadowOf(dictation).receiveResult(recogniser, Activity.RESULT_CANCELED, null);
        StartApp.idle();
        assertTrue(dictation.isFinishing());
        // it answers OK without a usable transcript
        dictation = dictationFrom(lab);
        recogniser = shadowOf(dictation).getNextStartedActivityForResult().intent;
        // A results list holding only whitespace, which the screen treats as no transcript.
        ArrayList<String> blank = new ArrayList<>();
        blank.add("  ");
        shadowOf(dictation).receiveResult(recogniser, Activity.RESULT_OK, new Intent().putStringArrayListExtra("android.speech.extra.RESULTS", blank));
        StartApp.idle();
        assertTrue(dictation.isFinishing());
        // The screen finishes without opening its web view.
        assertNull("no web step", dictation.webView);
        // no recogniser on the device
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        dictation = dictationFrom(lab);
        StartApp.idle();
        assertTrue(dictation.isFinishing());
        // None of these outcomes touches the lab's draft.
        assertEquals("the draft stays", "你好", lab.draftInput.getText().toString());
    }

    private static View labelled(Activity activity, String label) {
        View view = AppStartTest.withText(activity.getWindow().getDecorView(), label);
        // Fails with the label as the message when no view shows that text.
        assertNotNull(label, view);
        return view;
    }

    private static String started(Activity activity, String button) {
        labelled(activity, button).performClick();
        StartApp.idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(button + " starts nothing", next);
        // Explicit intents give their class name; implicit ones, such as the input method
        // settings, give their action.
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
    }

    @Test
    public void setupTabsAndButtonsOpenTheirScreensAndKeepThePractice() throws Exception {
        EdouSetupActivity setup = Robolectric.buildActivity(EdouSetupActivity.class).setup().get();
        StartApp.idle();
        // Under Robolectric the keyboard is not enabled, so the status reports that.
        assertEquals("Keyboard is not enabled yet", setup.statusView.getText().toString());
        assertEquals("android.settings.INPUT_METHOD_SETTINGS", started(setup, "1 · Enable e dou"));
        assertEquals(EdouLabActivity.class.getName(), started(setup, "Translation & Japanese correction"));

        // Try a sentence opens the practice tab; its draft and scene come back when the tab is opened again
        AppStartTest.click(setup, "3 · Try a sentence");
        // The trial field exists only while the practice tab is shown.
        EditText trial = setup.findViewById(R.id.edou_setup_trial);
        assertNotNull(trial);
        trial.setText("kyouwa");
        // The first Spinner among the content layout's direct children picks the scene; entry 2
        // brings up the chain checked below.
        findSpinner(setup.contentLayout).setSelection(2);
        StartApp.idle();
        assertNotNull(AppStartTest.withText(setup.getWindow().getDecorView(), "えーと → English → coffee → コーヒー"));
        AppStartTest.click(setup, "Home");
        // Home removes the field from the hierarchy, so text found after reopening was kept by the
        // screen, not by the old view.
        assertNull(setup.findViewById(R.id.edou_setup_trial));
        AppStartTest.click(setup, "Practice");
        trial = setup.findViewById(R.id.edou_setup_trial);
        assertEquals("kyouwa", trial.getText().toString());
        assertNotNull(AppStartTest.withText(setup.getWindow().getDecorView(), "えーと → English → coffee → コーヒー"));
        AppStartTest.click(setup, "Clear practice");
        assertEquals("", trial.getText().toString());
        AppStartTest.click(setup, "Home");
        AppStartTest.click(setup, "Practice");
        // Clearing also clears what the tab restores.
        assertEquals("", ((EditText) setup.findViewById(R.id.edou_setup_trial)).getText().toString());

        // Words: a query lists the bundled lexicon's word and the tab stays usable
        AppStartTest.click(setup, "Words");
        // The first EditText found in the Words tab is its query field.
        EditText query = (EditText) findEditText(setup.getWindow().getDecorView());
        query.setText("東京");
        // Listed words are Buttons, so the search waits for one whose label starts with the query.
        SettingsRulesTest.settle(() -> findStartingWith(setup.getWindow().getDecorView(), "東京") != null);
        assertNotNull("the word is listed", findStartingWith(setup.getWindow().getDecorView(), "東京"));

        // More: account and membership
        AppStartTest.click(setup, "More");
        assertEquals(EdouAccountActivity.class.getName(), started(setup, "Account"));
        assertEquals(EdouMembershipActivity.class.getName(), started(setup, "Membership & support"));
        // privacy and licences: the notices and the app's licence from the bundled files, in a dialog
        AppStartTest.click(setup, "Privacy & open-source licenses");
        // The licences open in a dialog, searched from its own decor view.
        View licences = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(containing(licences, "Third-party software"));
        assertNotNull(containing(licences, "MIT License"));
        // the interface language: choosing 日本語 rebuilds the screen in Japanese
        findSpinner(setup.contentLayout).setSelection(3);
        StartApp.idle();
        assertEquals("ja", setup.getSharedPreferences("edou_ui", 0).getString("language", null));
        // The Account button now carries its Japanese label and still opens the account screen.
        assertEquals(EdouAccountActivity.class.getName(), started(setup, "アカウント"));
    }

    /**
     * Searches only direct children, in order; null when the layout holds no Spinner.
     */
    private static Spinner findSpinner(LinearLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof Spinner) return (Spinner) layout.getChildAt(i);
        }
        return null;
    }

    /**
     * Depth-first in child order, so the first EditText reached wins.
     */
    private static View findEditText(View view) {
        if (view instanceof EditText) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findEditText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Matches any TextView whose text contains the string, not only equals it.
     */
    private static View containing(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = containing(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View findStartingWith(View view, String text) {
        // Only Buttons match; the TextView cast holds since Button extends TextView.
        if (view instanceof android.widget.Button && ((TextView) view).getText().toString().startsWith(text)) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findStartingWith(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
