package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Button;
import androidx.lifecycle.ViewModelProvider;
import com.obvino.markdownhelperkeyboard.edou.EdouAccountActivity;
import com.obvino.markdownhelperkeyboard.edou.EdouDictationActivity;
import com.obvino.markdownhelperkeyboard.edou.EdouLabActivity;
import com.obvino.markdownhelperkeyboard.edou.EdouMembershipActivity;
import com.obvino.markdownhelperkeyboard.edou.EdouSetupActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import unnamed.BillingFlow;
import unnamed.BillingResults;
import unnamed.CallbackHolder2;
import unnamed.JsonParserState;
import unnamed.ProductQueryParams;
import unnamed.ProductQueryResult;
import unnamed.ProductSpec;
import unnamed.PurchaseData;
import unnamed.StoreProductDetails;
import unnamed.UnfetchedProduct;
import unnamed.og;
import unnamed.pg;

/**
 * The Edou screens' flows that the other Edou tests leave: buying a membership (the products' prices on their
 * buttons, a purchase only with a synced account, a bought one verified with the account service and the screen
 * synced again, a pending or unverified one told apart, one purchase at a time); the setup screen's keyboard state,
 * its tab kept over a rebuild and its links; the account screen's links, Back and one call at a time; dictation
 * rebuilt while its transcript is converted; the membership screen before Google Play is connected.
 */
@RunWith(RobolectricTestRunner.class)
public class EdouFlowRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        EdouApiFake.reset();
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
    }

    /**
     * Test-side Google Play that has products and reports each checkout as the purchase that the test set (the
     * app's billing stand-in answers unpaid; only this test makes it paid).
     */
    static final class PaidStore extends BillingFlow {
        final List<String> products = new ArrayList<>();
        final List<pg> checkouts = new ArrayList<>();
        JsonParserState outcome = BillingResults.OK;
        JsonParserState listing = BillingResults.OK;
        List<PurchaseData> bought = Collections.emptyList();

        PaidStore(BillingFlow connected, String... products) {
            super(connected.lock, connected.context, connected.state);
            ready = true;
            this.products.addAll(Arrays.asList(products));
        }

        @Override
        public void queryProductDetails(ProductQueryParams params, CallbackHolder2 callback) {
            List<StoreProductDetails> found = new ArrayList<>();
            List<UnfetchedProduct> missing = new ArrayList<>();
            for (Object spec : params.productList) {
                String id = ((ProductSpec) spec).productId;
                String details = null;
                for (String product : products) if (product.contains("\"" + id + "\"")) details = product;
                try {
                    if (details != null) found.add(new StoreProductDetails(details));
                    else missing.add(new UnfetchedProduct(id, UnfetchedProduct.PRODUCT_NOT_FOUND));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
            callback.onResult(listing, new ProductQueryResult(found, missing));
        }

        @Override
        public JsonParserState launchBillingFlow(android.app.Activity activity, Object flowParams) {
            checkouts.add((pg) flowParams);
            state.activity.notifyPurchases(outcome, bought);
            return BillingResults.OK;
        }
    }

    private static Button product(EdouMembershipActivity screen, String id) {
        return screen.choicesLayout.findViewWithTag(id);
    }

    private static PurchaseData purchase(String productId, int state, String token) throws Exception {
        return new PurchaseData(new JSONObject().put("productId", productId).put("purchaseState", state)
                .put("purchaseToken", token).toString(), "sig");
    }

    @Test
    public void aMembershipIsBoughtOnlyWithASyncedAccountAndVerifiedWithTheService() throws Exception {
        String monthly = "com.emysti.edou.cloud.monthly";
        String cheer = "com.emysti.edou.tip.cheer";
        String[] store = {
                "{\"productId\":\"" + monthly + "\",\"type\":\"subs\",\"subscriptionOfferDetails\":[{\"offerToken\":\"o-m\","
                        + "\"pricingPhases\":[{\"formattedPrice\":\"¥0\"},{\"formattedPrice\":\"¥480\"}]}]}",
                "{\"productId\":\"com.emysti.edou.cloud.halfyear\",\"type\":\"subs\",\"subscriptionOfferDetails\":[{\"offerToken\":\"o-h\",\"pricingPhases\":[]}]}",
                "{\"productId\":\"" + cheer + "\",\"type\":\"inapp\",\"oneTimePurchaseOfferDetails\":{\"formattedPrice\":\"¥3,000\",\"offerToken\":\"o-c\"}}"};
        // signed out: the products load with their prices, but a tap asks to sign in and opens no checkout
        ActivityController<EdouMembershipActivity> signedOut = Robolectric.buildActivity(EdouMembershipActivity.class).setup();
        EdouMembershipActivity screen = signedOut.get();
        PaidStore play = new PaidStore(screen.billingClient, store);
        screen.billingClient = play;
        StartApp.find(screen.getWindow().getDecorView(), "Reload products").performClick();
        StartApp.idle();
        assertEquals("Monthly membership · ¥480", product(screen, monthly).getText().toString());
        assertTrue(product(screen, monthly).isEnabled());
        assertEquals("6-month membership · Price unavailable", product(screen, "com.emysti.edou.cloud.halfyear").getText().toString());
        assertFalse(product(screen, "com.emysti.edou.cloud.halfyear").isEnabled());
        assertEquals("Annual membership · Unavailable", product(screen, "com.emysti.edou.cloud.yearly").getText().toString());
        assertEquals("Support e dou · includes 3,000 uses · ¥3,000", product(screen, cheer).getText().toString());
        assertEquals("", screen.messageView.getText().toString());
        // Google Play answers the listing with an error: the prices stay as they were
        play.listing = BillingResults.SERVICE_DISCONNECTED;
        StartApp.find(screen.getWindow().getDecorView(), "Reload products").performClick();
        StartApp.idle();
        assertEquals("Prices are unavailable. Your draft is saved.", screen.messageView.getText().toString());
        assertEquals("Monthly membership · ¥480", product(screen, monthly).getText().toString());
        assertTrue(product(screen, monthly).isEnabled());
        product(screen, monthly).performClick();
        assertEquals("Sign in to save purchases and credits to your account.", screen.messageView.getText().toString());
        assertTrue(play.checkouts.isEmpty());

        // signed in and synced: the checkout carries the account's token; the bought membership is verified
        // with the service under the session, and the screen syncs again
        EdouApiFake.storeSession(context, new JSONObject().put("access_token", "tok-p").put("user_id", 5).put("email", "a@b.example"));
        EdouApiFake.answers.put("v1/commerce", "{\"active\":false,\"appAccountToken\":\"acct-7\"}");
        ActivityController<EdouMembershipActivity> controller = Robolectric.buildActivity(EdouMembershipActivity.class).setup();
        EdouMembershipActivity member = controller.get();
        EdouErrorRulesTest.await(() -> "acct-7".equals(member.accountToken));
        play = new PaidStore(member.billingClient, store);
        member.billingClient = play;
        StartApp.find(member.getWindow().getDecorView(), "Reload products").performClick();
        StartApp.idle();
        play.bought = Arrays.asList(purchase(monthly, 0, "pt-1"), purchase(monthly, 0, "pt-1"));
        EdouApiFake.answers.put("v1/commerce/google", "{\"active\":true,\"cloudCredits\":5,\"environment\":\"Sandbox\"}");
        EdouApiFake.answers.put("v1/commerce", "{\"active\":true,\"cloudCredits\":6,\"appAccountToken\":\"acct-7\"}");
        product(member, monthly).performClick();
        // while it is verified, another purchase or a restore waits
        product(member, cheer).performClick();
        assertEquals(1, play.checkouts.size());
        StartApp.find(member.getWindow().getDecorView(), "Restore purchases").performClick();
        assertEquals("Connecting to Google Play. Please retry. Your draft is saved.", member.messageView.getText().toString());
        String synced = "Purchases synced. You can return to your draft.";
        EdouErrorRulesTest.await(() -> EdouApiFake.requests.size() == 4 && !member.pending);
        assertEquals(synced, member.messageView.getText().toString());
        assertEquals("acct-7", play.checkouts.get(0).b);
        assertEquals(monthly, ((og) play.checkouts.get(0).d.get(0)).a.productId);
        assertEquals("POST v1/commerce/google {\"productId\":\"" + monthly + "\",\"purchaseToken\":\"pt-1\"}", EdouApiFake.requests.get(2));
        assertEquals("GET v1/commerce ", EdouApiFake.requests.get(3));
        assertEquals(Arrays.asList("Bearer tok-p", "Bearer tok-p", "Bearer tok-p", "Bearer tok-p"), EdouApiFake.tokens);
        EdouErrorRulesTest.await(() -> EdouMembershipTest.statusText(member).endsWith("credits: 6"));
        assertEquals("Membership active\nTranslations today: 10 · Corrections: 10\nPermanent cloud credits: 6", EdouMembershipTest.statusText(member));
        assertEquals("Sandbox", member.getSharedPreferences("edou_commerce", 0).getString("environment", null));

        // a pending purchase waits for Google Play and is not sent; a cancelled checkout changes nothing
        int sent = EdouApiFake.requests.size();
        play.bought = Collections.singletonList(purchase(cheer, 4, "pt-2"));
        product(member, cheer).performClick();
        EdouErrorRulesTest.await(() -> !member.pending && EdouApiFake.requests.size() == sent + 1);
        assertEquals("Waiting for Google Play confirmation. Your draft is saved.", member.messageView.getText().toString());
        assertEquals("GET v1/commerce ", EdouApiFake.requests.get(sent));
        play.outcome = BillingResults.USER_CANCELED;
        play.bought = null;
        member.messageView.setText("");
        product(member, cheer).performClick();
        StartApp.idle();
        assertEquals("", member.messageView.getText().toString());
        assertEquals(sent + 1, EdouApiFake.requests.size());

        // the service does not verify the purchase: Restore is offered and the membership is not shown
        play.outcome = BillingResults.OK;
        play.bought = Collections.singletonList(purchase(cheer, 0, "pt-3"));
        EdouApiFake.statuses.put("v1/commerce/google", 500);
        product(member, cheer).performClick();
        EdouErrorRulesTest.await(() -> !member.pending && EdouApiFake.requests.size() == sent + 2);
        StartApp.idle();
        assertEquals("Purchase sync is incomplete. Try Restore purchases. Your draft is saved.", member.messageView.getText().toString());
        assertEquals(sent + 2, EdouApiFake.requests.size());
    }

    private static String opened(android.app.Activity activity, String button) {
        android.view.View view = AppStartTest.withText(activity.getWindow().getDecorView(), button);
        assertNotNull(button, view);
        view.performClick();
        StartApp.idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(button + " opens nothing", next);
        return next.getAction() + " " + next.getDataString();
    }

    @Test
    public void setupShowsTheKeyboardsStateAndKeepsItsTab() throws Exception {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        ActivityController<EdouSetupActivity> controller = Robolectric.buildActivity(EdouSetupActivity.class).setup();
        EdouSetupActivity setup = controller.get();
        assertEquals("Keyboard is not enabled yet", setup.statusView.getText().toString());
        // another app's service of the same class name is not this keyboard
        shadowOf(manager).setEnabledInputMethodInfoList(Collections.singletonList(new InputMethodInfo("com.other.app", StartApp.IME, "Other", null)));
        controller.pause().resume();
        assertEquals("Keyboard is not enabled yet", setup.statusView.getText().toString());
        // enabled (back from the system's keyboard list): choose it next; chosen, in either form that the system stores
        shadowOf(manager).setEnabledInputMethodInfoList(Collections.singletonList(new InputMethodInfo(context.getPackageName(), StartApp.IME, "Edou", null)));
        controller.pause().resume();
        assertEquals("✓ Enabled. Choose e dou to start.", setup.statusView.getText().toString());
        ComponentName ime = new ComponentName(context, StartApp.IME);
        for (String stored : new String[]{ime.flattenToShortString(), ime.flattenToString()}) {
            Settings.Secure.putString(context.getContentResolver(), "default_input_method", stored);
            controller.pause().resume();
            assertEquals(stored, "✓ e dou is selected", setup.statusView.getText().toString());
        }

        // the tab that was open comes back when the screen is rebuilt (rotation), with its draft
        AppStartTest.click(setup, "Practice");
        ((EditText) setup.findViewById(R.id.edou_setup_trial)).setText("desune");
        controller.recreate();
        EdouSetupActivity rebuilt = controller.get();
        assertNull(rebuilt.statusView);
        assertEquals("desune", ((EditText) rebuilt.findViewById(R.id.edou_setup_trial)).getText().toString());
    }

    @Test
    public void accountAndDictationAndMembershipKeepTheirStateAcrossLostKeysRebuildsAndAMissingPlayConnection() throws Exception {
        // a session that the device's key no longer opens (the key was lost) counts as signed out: nothing is sent
        EdouApiFake.storeSession(context, new JSONObject().put("access_token", "lost").put("user_id", 5).put("email", "a@b.example"));
        unnamed.DeviceKeyStore.keys.clear();
        EdouAccountActivity signIn = Robolectric.buildActivity(EdouAccountActivity.class).setup().get();
        assertEquals(android.view.View.VISIBLE, signIn.findViewById(R.id.edou_account_send).getVisibility());
        assertTrue(signIn.findViewById(R.id.edou_account_email).isEnabled());
        EdouMembershipActivity signedOut = Robolectric.buildActivity(EdouMembershipActivity.class).setup().get();
        String askSignIn = "Sign in with your TransHero account to see membership and credits.";
        EdouErrorRulesTest.await(() -> askSignIn.equals(EdouMembershipTest.statusText(signedOut)));
        assertEquals(askSignIn, EdouMembershipTest.statusText(signedOut));
        assertTrue(EdouApiFake.requests.isEmpty());

        // the account screen: its pages open in the browser, Back closes it, a second tap while a call runs sends nothing
        EdouApiFake.answers.put("auth_send_code", "{\"ok\":true}");
        EdouAccountActivity account = Robolectric.buildActivity(EdouAccountActivity.class).setup().get();
        assertEquals("android.intent.action.VIEW https://www.vendor.example/app/privacy/", opened(account, "Privacy & data"));
        assertEquals("android.intent.action.VIEW https://www.vendor.example/app/account/#delete-account", opened(account, "Delete account & data"));
        ((EditText) account.findViewById(R.id.edou_account_email)).setText("a@b.example");
        // the call is held until both taps are done (else it can end, and the button come back, before the second tap)
        EdouApiFake.held = new java.util.concurrent.CountDownLatch(1);
        account.findViewById(R.id.edou_account_send).performClick();
        account.findViewById(R.id.edou_account_send).performClick();
        EdouApiFake.held.countDown();
        EdouErrorRulesTest.await(() -> !account.isSubmitting);
        assertEquals(EdouApiFake.requests.toString(), 1, EdouApiFake.requests.size());
        assertEquals(account.getString(R.string.edou_account_code_sent), EdouAccountTest.message(account));
        account.findViewById(R.id.edou_account_back).performClick();
        assertTrue(account.isFinishing());

        // dictation rebuilt (rotated) while its transcript is converted: the conversion goes on, the recogniser is not asked again
        EdouLabActivity lab = (EdouLabActivity) StartApp.open(context, "EdouLabActivity");
        lab.draftInput.setText("你好");
        lab.draftInput.setSelection(2);
        EdouLabTest.tap(lab, "System dictation");
        Intent started = shadowOf(lab).getNextStartedActivity();
        ActivityController<EdouDictationActivity> dictation = Robolectric.buildActivity(EdouDictationActivity.class, started).setup();
        Intent recogniser = shadowOf(dictation.get()).getNextStartedActivityForResult().intent;
        shadowOf(dictation.get()).receiveResult(recogniser, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("android.speech.extra.RESULTS", new ArrayList<>(Collections.singletonList("朋友"))));
        StartApp.idle();
        dictation.recreate();
        EdouDictationActivity again = dictation.get();
        for (org.robolectric.shadows.ShadowActivity.IntentForResult asked; (asked = shadowOf(again).getNextStartedActivityForResult()) != null; ) {
            assertFalse("the recogniser is asked again", "android.speech.action.RECOGNIZE_SPEECH".equals(asked.intent.getAction()));
        }
        ShadowWebView page = shadowOf(again.webView);
        assertEquals("file:///android_asset/edou-script.html", page.getLastLoadedUrl());
        page.getWebViewClient().onPageFinished(again.webView, page.getLastLoadedUrl());
        assertEquals("EdouScript.convert(\"朋友\",\"" + started.getStringExtra("edou.dictation.language") + "\")", page.getLastEvaluatedJavascript());
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("\"朋友\"");
        StartApp.idle();
        assertTrue(again.isFinishing());
        assertEquals("你好朋友", lab.draftInput.getText().toString());

        // membership while Google Play is not connected yet: Restore asks to retry and Reload loads nothing; Return closes it
        EdouMembershipActivity membership = Robolectric.buildActivity(EdouMembershipActivity.class).setup().get();
        membership.billingClient.ready = false;
        membership.messageView.setText("");
        StartApp.find(membership.getWindow().getDecorView(), "Restore purchases").performClick();
        assertEquals("Connecting to Google Play. Please retry. Your draft is saved.", membership.messageView.getText().toString());
        membership.messageView.setText("");
        StartApp.find(membership.getWindow().getDecorView(), "Reload products").performClick();
        StartApp.idle();
        assertEquals("", membership.messageView.getText().toString());
        StartApp.find(membership.getWindow().getDecorView(), "Return to typing").performClick();
        assertTrue(membership.isFinishing());
    }
}
