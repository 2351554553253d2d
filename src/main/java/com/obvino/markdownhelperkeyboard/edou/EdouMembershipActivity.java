/*
 * Builds a scrolling membership and support screen entirely in code, with a status area, one
 * disabled button per listed product and buttons for sign-in, reloading, restoring and returning,
 * each tied to a MembershipActionTask selected by a byte code. onCreate builds the views first,
 * because statusView, messageView and choicesLayout are read later, then creates the billing
 * client and registers a TaggedHolder as its listener. Each onResume launches a MembershipSyncJob
 * on the lifecycle coroutine scope, numbered by resumeCount. loadProducts queries product details
 * in two passes, subscriptions and one-time items, each answered through a CallbackHolder2.
 * showAccountStatus renders account JSON into the status view, and notifyPurchases moves purchase
 * lists onto the UI thread.
 */
package com.obvino.markdownhelperkeyboard.edou;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActionClickListener5;
import unnamed.ArrayUtils;
import unnamed.BillingBuilder;
import unnamed.BillingFlow;
import unnamed.BillingFlowWithActivity;
import unnamed.CallbackHolder2;
import unnamed.CollectionSizes;
import unnamed.ConstructorCreator;
import unnamed.LocaleStrings;
import unnamed.ErrorReporter;
import unnamed.HiltUtils;
import unnamed.InsetsHelper;
import unnamed.JsonParserState;
import unnamed.LazyHolder;
import unnamed.MembershipActionTask;
import unnamed.MembershipSyncJob;
import unnamed.ObjectEquality;
import unnamed.PostRunnable;
import unnamed.ProductQueryParams;
import unnamed.ProductSpec;
import unnamed.ProductSpecBuilder;
import unnamed.RegistryLock;
import unnamed.StringExtensions;
import unnamed.StringUtils;
import unnamed.SwitchingClickListener;
import unnamed.TaggedHolder;
import unnamed.BuildersKt;
import androidx.lifecycle.LifecycleKt;
import kotlin.jvm.functions.Function0;
import androidx.core.view.ViewCompat;

public final class EdouMembershipActivity extends AppCompatActivity {
    public static final int NONE = 0;
    public final LazyHolder lazyHolder;
    public final LinkedHashMap pendingDetails;
    /**
     * Cleared at the start of each loadProducts call, so details from an earlier load do not
     * survive a reload.
     */
    public final LinkedHashMap productDetails;
    /**
     * The order of these six ids matters: onCreate uses an id's position in this list, not in
     * visibleProductIds, to pick its label from lazyPrices.
     */
    public final List productIds;
    /**
     * Subset of productIds without the ids ending in ".small" or ".coffee". With the current six
     * ids this leaves four: monthly, halfyear, yearly and cheer.
     */
    public final ArrayList visibleProductIds;
    /**
     * Read by position in productIds, so its list is expected to hold one entry for each of the
     * six ids, hidden ones included.
     */
    public final LazyHolder lazyPrices;
    public TextView statusView;
    public TextView messageView;
    public LinearLayout choicesLayout;
    public BillingFlow billingClient;
    public boolean pending;
    /**
     * Set by showAccountStatus from the "appAccountToken" field, or null when that field is
     * missing or blank.
     */
    public String accountToken;
    /**
     * Incremented on every resume once the UI exists, and passed to MembershipSyncJob so each sync
     * carries its own number.
     */
    public int resumeCount;

    public EdouMembershipActivity() {
        this.lazyHolder = new LazyHolder(
                new MembershipActionTask(this, (byte) 4)
        );
        this.pendingDetails = new LinkedHashMap();
        this.productDetails = new LinkedHashMap();
        this.productIds = ArrayUtils.listOf(new String[]{
                "com.emysti.edou.cloud.monthly",
                "com.emysti.edou.cloud.halfyear",
                "com.emysti.edou.cloud.yearly",
                "com.emysti.edou.tip.small",
                "com.emysti.edou.tip.coffee",
                "com.emysti.edou.tip.cheer"
        });
        ArrayList visible = new ArrayList();
        Iterator iterator = this.productIds.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            String id = (String) element;
            // Tip ids ending in ".small" or ".coffee" stay in productIds but are dropped here, so
            // onCreate shows no button for them and loadProducts never queries them.
            if (!StringExtensions.endsWith(id, ".small", false)
                    && !StringExtensions.endsWith(id, ".coffee", false)) {
                visible.add(element);
            }
        }

        this.visibleProductIds = visible;
        this.lazyPrices = new LazyHolder(
                new MembershipActionTask(this, (byte) 5)
        );
    }

    /**
     * Appends the button to the end of parent, so the order of calls fixes the on-screen order.
     * The Function0 action runs through an ActionClickListener5 on click, and styling is applied
     * after the button is attached.
     */
    public static final void addButton(
            EdouMembershipActivity activity,
            LinearLayout parent,
            String text,
            Function0 action
    ) {
        Button button = new Button(activity);
        button.setText(text);
        button.setOnClickListener(new ActionClickListener5(action, (byte) 4));
        parent.addView(button);
        LocaleStrings.styleButton(button, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        // 1 is LinearLayout.VERTICAL, so children stack top to bottom.
        root.setOrientation(1);
        root.setPadding(32, 64, 32, 64);
        // The root layout sits inside a ScrollView so the long description and the button list can
        // scroll on small screens.
        ScrollView content = new ScrollView(this);
        content.addView(root);
        this.setContentView(content);
        // The insets listener is set on the scroll view but built around the inner root layout, so
        // inset handling is tied to root.
        ConstructorCreator insetsCallback = new ConstructorCreator(root, (byte) 17);
        ViewCompat.setOnApplyWindowInsetsListener(content, insetsCallback);
        // Each label comes from LocaleStrings.pickLocalized, which receives four variants of the
        // text, the last being English.
        String titleText = LocaleStrings.pickLocalized(
                this,
                "\u6703\u54e1\u8207\u8d0a\u52a9",
                "\u4f1a\u5458\u4e0e\u8d5e\u52a9",
                "\u4f1a\u54e1\u30fb\u5fdc\u63f4",
                "Membership & support"
        );
        TextView title = new TextView(this);
        title.setText(titleText);
        title.setTextSize(25.0F);
        title.setPadding(8, 16, 8, 16);
        root.addView(title);
        String descriptionText = LocaleStrings.pickLocalized(
                this,
                "\u767b\u5165\u5f8c\u6bcf\u5929\u7ffb\u8b6f\u3001\u7cfe\u932f\u5404 10 \u6b21\uff0c\u65e5\u672c\u6642\u9593\u96f6\u9ede\u91cd\u8a2d\u3002\u6703\u54e1\u512a\u5148\uff0c\u6c38\u4e45\u734e\u52f5\u8207\u8d0a\u52a9\u6b21\u6578\u53ef\u7d2f\u8a08\uff0c\u5931\u6557\u4e0d\u6263\u6b21\u3002\u672c\u5730\u6253\u5b57\u8207\u88dc\u8a5e\u514d\u8cbb\u3002",
                "\u767b\u5f55\u540e\u6bcf\u5929\u7ffb\u8bd1\u3001\u7ea0\u9519\u5404 10 \u6b21\uff0c\u65e5\u672c\u65f6\u95f4\u96f6\u70b9\u91cd\u7f6e\u3002\u4f1a\u5458\u4f18\u5148\uff0c\u6c38\u4e45\u5956\u52b1\u4e0e\u8d5e\u52a9\u6b21\u6570\u53ef\u7d2f\u8ba1\uff0c\u5931\u8d25\u4e0d\u6263\u6b21\u3002\u672c\u5730\u6253\u5b57\u4e0e\u8865\u8bcd\u514d\u8d39\u3002",
                "\u30ed\u30b0\u30a4\u30f3\u3059\u308b\u3068\u7ffb\u8a33\u30fb\u63a8\u6572\u304c\u6bce\u65e5\u540410\u56de\u7121\u6599\u3002\u65e5\u672c\u6642\u95930\u6642\u306b\u30ea\u30bb\u30c3\u30c8\u3002\u4f1a\u54e1\u3092\u512a\u5148\u3057\u3001\u7279\u5178\u30fb\u5fdc\u63f4\u306e\u56de\u6570\u306f\u671f\u9650\u306a\u3057\u3002\u5931\u6557\u6642\u306f\u6d88\u8cbb\u3057\u307e\u305b\u3093\u3002\u30ed\u30fc\u30ab\u30eb\u5165\u529b\u306f\u7121\u6599\u3002",
                "Sign in for 10 translations and 10 corrections per day, reset at midnight Japan time. Membership takes priority. Reward and support credits never expire. Failed requests do not spend uses. Local typing is free."
        );
        TextView description = new TextView(this);
        description.setText(descriptionText);
        description.setTextSize(16.0F);
        description.setPadding(8, 16, 8, 16);
        root.addView(description);
        String statusText = LocaleStrings.pickLocalized(
                this,
                "\u6b63\u5728\u540c\u6b65\u5e33\u865f\u6b0a\u76ca\u2026",
                "\u6b63\u5728\u540c\u6b65\u8d26\u53f7\u6743\u76ca\u2026",
                "\u5229\u7528\u72b6\u6cc1\u3092\u540c\u671f\u4e2d\u2026",
                "Syncing your account\u2026"
        );
        TextView status = new TextView(this);
        status.setText(statusText);
        status.setTextSize(16.0F);
        status.setPadding(8, 16, 8, 16);
        root.addView(status);
        // Stored so onResume can tell the UI has been built and showAccountStatus has a view to
        // write into.
        this.statusView = status;
        TextView message = new TextView(this);
        message.setText("");
        message.setTextSize(16.0F);
        message.setPadding(8, 16, 8, 16);
        // Starts empty; loadProducts later writes its loading text here.
        root.addView(message);
        this.messageView = message;
        String signInText = LocaleStrings.pickLocalized(
                this,
                "\u767b\u5165 TransHero",
                "\u767b\u5f55 TransHero",
                "TransHero \u306b\u30ed\u30b0\u30a4\u30f3",
                "Sign in to TransHero"
        );
        // Task codes 0 to 3 pick the action for the four plain buttons; codes 4 and 5 back the two
        // lazy fields built in the constructor.
        addButton(
                this,
                root,
                signInText,
                new MembershipActionTask(this, (byte) 0)
        );
        LinearLayout choices = new LinearLayout(this);
        choices.setOrientation(1);
        root.addView(choices);
        this.choicesLayout = choices;
        // Counts over all six productIds, hidden ones included. The "small" id at index 3 and the
        // "coffee" id at index 4 get no button, but "cheer" still reads lazyPrices.get(5).
        int position = 0;
        Iterator productIterator = this.productIds.iterator();

        while (productIterator.hasNext()) {
            Object item = productIterator.next();
            int index = position++;
            // The index only becomes negative if the counter wraps past Integer.MAX_VALUE.
            if (index < 0) {
                ArrayUtils.throwIndexOverflow();
                throw null;
            }

            String productId = (String) item;
            if (this.visibleProductIds.contains(productId)) {
                // choicesLayout was assigned just above, so this null check does not fire on this
                // path.
                LinearLayout choiceGroup = this.choicesLayout;
                if (choiceGroup == null) {
                    ObjectEquality.throwUninitialized("choices");
                    throw null;
                }

                Button button = new Button(this);
                button.setTag(productId);
                // The label joins the lazily computed entry for this index with a localized
                // loading-price suffix.
                button.setText(
                        ((List) this.lazyPrices.getValue()).get(index)
                                + LocaleStrings.pickLocalized(
                                this,
                                " \u00b7 \u8b80\u53d6\u50f9\u683c\u4e2d",
                                " \u00b7 \u8bfb\u53d6\u4ef7\u683c\u4e2d",
                                " \u00b7 \u4fa1\u683c\u53d6\u5f97\u4e2d",
                                " \u00b7 Loading price"
                        )
                );
                // Created disabled, so no purchase can start from this button at this point. The
                // SwitchingClickListener receives the product id for use on click.
                button.setEnabled(false);
                button.setOnClickListener(new SwitchingClickListener(this, productId, (byte) 10));
                choiceGroup.addView(button);
            }
        }

        String reloadText = LocaleStrings.pickLocalized(
                this,
                "\u91cd\u65b0\u8f09\u5165\u5546\u54c1",
                "\u91cd\u65b0\u52a0\u8f7d\u5546\u54c1",
                "\u5546\u54c1\u3092\u518d\u8aad\u8fbc",
                "Reload products"
        );
        addButton(
                this,
                root,
                reloadText,
                new MembershipActionTask(this, (byte) 1)
        );
        String restoreText = LocaleStrings.pickLocalized(
                this,
                "\u6062\u5fa9\u8cfc\u8cb7",
                "\u6062\u590d\u8d2d\u4e70",
                "\u8cfc\u5165\u3092\u5fa9\u5143",
                "Restore purchases"
        );
        addButton(
                this,
                root,
                restoreText,
                new MembershipActionTask(this, (byte) 2)
        );
        String returnText = LocaleStrings.pickLocalized(
                this,
                "\u8fd4\u56de\u539f\u8f38\u5165",
                "\u8fd4\u56de\u539f\u8f93\u5165",
                "\u5165\u529b\u306b\u623b\u308b",
                "Return to typing"
        );
        addButton(
                this,
                root,
                returnText,
                new MembershipActionTask(this, (byte) 3)
        );
        // Builder for the billing client, with pending purchases switched on and a RegistryLock
        // created with code 4.
        BillingBuilder builder = new BillingBuilder(this);
        builder.activity = this;
        builder.lock = new RegistryLock((byte) 4);
        builder.pendingPurchasesEnabled = true;
        // Both fields were set just above, so these checks pass and a client is created here.
        if (builder.activity == null) {
            ErrorReporter.fail("Please provide a valid listener for purchases updates.");
        } else if (builder.lock == null) {
            ErrorReporter.fail("Pending purchases for one-time products must be supported.");
        } else {
            RegistryLock lock = builder.lock;
            BillingFlow client;
            if (builder.activity != null) {
                EdouMembershipActivity listener = builder.activity;
                // hasExtras decides whether the client is the BillingFlowWithActivity variant or a
                // plain BillingFlow.
                if (builder.hasExtras()) {
                    client = new BillingFlowWithActivity(lock, this, listener, builder);
                } else {
                    client = new BillingFlow(lock, this, listener, builder);
                }
            } else if (builder.hasExtras()) {
                client = new BillingFlowWithActivity(lock, this, builder);
            } else {
                client = new BillingFlow(lock, this, builder);
            }

            // The client is stored before the listener is attached, so billingClient is already
            // set when the TaggedHolder is registered.
            this.billingClient = client;
            client.setListener(new TaggedHolder(this, (byte) 1));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Syncing only once onCreate has built statusView keeps the job from running against views
        // that do not exist.
        if (this.statusView != null) {
            int syncId = ++this.resumeCount;
            BuildersKt.launch(
                    LifecycleKt.getCoroutineScope(this.getLifecycle()),
                    null, null, new MembershipSyncJob(syncId, this, null), 3);
        }
    }

    @Override
    public final void onDestroy() {
        // Null when onCreate did not create a client; otherwise it is closed before the activity
        // is torn down.
        BillingFlow client = this.billingClient;
        if (client != null) {
            client.close();
        }

        super.onDestroy();
    }

    /**
     * Issues one product-details query for "subs" and one for "inapp". With the current ids, the
     * subscription pass holds monthly, halfyear and yearly, whose ids contain ".cloud.", and the
     * one-time pass holds only cheer, which contains ".tip.".
     */
    public final void loadProducts() {
        this.productDetails.clear();
        TextView message = this.messageView;
        if (message == null) {
            ObjectEquality.throwUninitialized("message");
            throw null;
        }
        String loadingText = LocaleStrings.pickLocalized(
                this,
                "\u6b63\u5728\u5411 Google Play \u8f09\u5165\u5546\u54c1\u2026",
                "\u6b63\u5728\u5411 Google Play \u52a0\u8f7d\u5546\u54c1\u2026",
                "Google Play \u306e\u5546\u54c1\u3092\u53d6\u5f97\u4e2d\u2026",
                "Loading Google Play products\u2026"
        );
        // Throws through throwUninitialized if called before onCreate has built the message view.
        message.setText(loadingText);

        for (String type : (List<String>) ArrayUtils.listOf(new String[]{"subs", "inapp"})) {
            ArrayList matching = new ArrayList();
            ArrayList visible = this.visibleProductIds;
            int visibleCount = visible.size();
            int visibleIndex = 0;
            while (visibleIndex < visibleCount) {
                Object id = visible.get(visibleIndex);
                visibleIndex++;
                // A substring test on the visible ids: "subs" matches ".cloud." and any other type
                // matches ".tip.".
                if (StringUtils.contains((String) id, ObjectEquality.equal(type, "subs") ? ".cloud." : ".tip.", false)) {
                    matching.add(id);
                }
            }

            // Pre-sized from collectionSizeOrDefault(matching, 10), one spec per matching id.
            ArrayList specs = new ArrayList(CollectionSizes.collectionSizeOrDefault(matching, 10));
            int matchingCount = matching.size();
            int matchingIndex = 0;
            while (matchingIndex < matchingCount) {
                String productId = (String) matching.get(matchingIndex);
                matchingIndex++;
                ProductSpecBuilder specBuilder = new ProductSpecBuilder((byte) 13, false);
                specBuilder.productId = productId;
                specBuilder.productType = type;
                // type is only ever "subs" or "inapp" here, so the first-party and null-type
                // checks do not trigger. A failed check returns from loadProducts entirely,
                // skipping any type not yet queried.
                if ("first_party".equals(type)) {
                    ErrorReporter.fail("Serialized doc id must be provided for first party products.");
                    return;
                }
                if (specBuilder.productId == null) {
                    ErrorReporter.fail("Product id must be provided.");
                    return;
                }
                if (type == null) {
                    ErrorReporter.fail("Product type must be provided.");
                    return;
                }
                specs.add(new ProductSpec(specBuilder));
            }

            BillingFlow billing = this.billingClient;
            if (billing == null) {
                ObjectEquality.throwUninitialized("billing");
                throw null;
            }

            ProductQueryParams params = new ProductQueryParams();
            // If a type has no visible ids, the method returns here and no later type is queried.
            // With the current ids neither list is empty.
            if (specs.isEmpty()) {
                ErrorReporter.fail("Product list cannot be empty.");
                return;
            }

            // Gathers the distinct product types, skipping "play_pass_subs". Every spec in one
            // pass takes the loop's type, so the set holds exactly one entry.
            HashSet productTypes = new HashSet();
            int specCount = specs.size();
            int specIndex = 0;
            while (specIndex < specCount) {
                ProductSpec spec = (ProductSpec) specs.get(specIndex);
                specIndex++;
                if (!"play_pass_subs".equals(spec.productType)) {
                    productTypes.add(spec.productType);
                }
            }

            if (productTypes.size() > 1) {
                ErrorReporter.fail("All products should be of the same product type.");
                return;
            }

            // List.copyOf returns an unmodifiable copy of specs and throws NullPointerException if
            // any element is null.
            if ((params.productList = List.copyOf(specs)) == null) {
                ErrorReporter.fail("Product list must be set to a non empty list.");
                return;
            }

            // The query actually sent is a second params object that carries the same product
            // list.
            ProductQueryParams query = new ProductQueryParams();
            query.productList = params.productList;
            // The callback receives this activity and the type string, so a response can be
            // matched to its "subs" or "inapp" pass.
            billing.queryProductDetails(query, new CallbackHolder2(this, type, (byte) 13));
        }
    }

    /**
     * Hands the callback, this activity and the purchase list to a PostRunnable queued with
     * runOnUiThread. This makes it usable from a non-UI thread.
     */
    public final void notifyPurchases(JsonParserState callback, List purchases) {
        runOnUiThread(new PostRunnable(callback, this, purchases, (byte) 2));
    }

    /**
     * Reads every field with optString, optBoolean or optInt, so missing keys fall back to
     * defaults rather than throwing. The daily counts default to 10 and the other counts to 0.
     */
    public final void showAccountStatus(JSONObject json) {
        try {
            // optString yields an empty string for a missing key, and isBlank turns that into a
            // null accountToken.
            String token = json.optString("appAccountToken");
            this.accountToken = StringUtils.isBlank(token) ? null : token;
            TextView status = this.statusView;
            if (status == null) {
                ObjectEquality.throwUninitialized("statusView");
                throw null;
            }
            boolean membership = json.optBoolean("active");
            String state = LocaleStrings.pickLocalized(
                    this,
                    membership
                            ? "\u96f2\u6703\u54e1\u6709\u6548"
                            : "\u514d\u8cbb\u5e33\u865f",
                    membership
                            ? "\u4e91\u4f1a\u5458\u6709\u6548"
                            : "\u514d\u8d39\u8d26\u53f7",
                    membership
                            ? "\u4f1a\u54e1\u306f\u6709\u52b9\u3067\u3059"
                            : "\u7121\u6599\u30a2\u30ab\u30a6\u30f3\u30c8",
                    membership
                            ? "Membership active"
                            : "Free account"
            );
            // With the English variants, {"active":true,"dailyTranslationRemaining":3} renders as
            // "Membership active", then "Translations today: 3 · Corrections: 10", then "Permanent
            // cloud credits: 0".
            String translations = state
                    + "\n"
                    + LocaleStrings.pickLocalized(
                    this,
                    "\u4eca\u65e5\u7ffb\u8b6f\uff1a",
                    "\u4eca\u65e5\u7ffb\u8bd1\uff1a",
                    "\u672c\u65e5\u306e\u7ffb\u8a33\uff1a",
                    "Translations today: "
            )
                    + json.optInt("dailyTranslationRemaining", 10)
                    + " \u00b7 "
                    + LocaleStrings.pickLocalized(
                    this,
                    "\u7cfe\u932f\uff1a",
                    "\u7ea0\u9519\uff1a",
                    "\u63a8\u6572\uff1a",
                    "Corrections: "
            )
                    + json.optInt("dailyCorrectionRemaining", 10)
                    + "\n"
                    + LocaleStrings.pickLocalized(
                    this,
                    "\u6c38\u4e45\u96f2\u6b21\u6578\uff1a",
                    "\u6c38\u4e45\u4e91\u6b21\u6570\uff1a",
                    "\u671f\u9650\u306a\u3057\u306e\u56de\u6570\uff1a",
                    "Permanent cloud credits: "
            )
                    + json.optInt("cloudCredits");
            status.setText(translations);
            // When the array is absent nothing is appended. Otherwise each reward adds one line
            // after the text set above.
            JSONArray rewards = json.optJSONArray("companionRewards");
            if (rewards != null) {
                int rewardIndex = 0;

                for (int rewardCount = rewards.length(); rewardIndex < rewardCount; ++rewardIndex) {
                    // getJSONObject throws JSONException if an element is not an object; the catch
                    // below rethrows it, leaving earlier lines already shown.
                    JSONObject reward = rewards.getJSONObject(rewardIndex);
                    TextView text = this.statusView;
                    if (text == null) {
                        ObjectEquality.throwUninitialized("statusView");
                        throw null;
                    }

                    String product = reward.optString("product");
                    // "granted" takes priority and shows the credit count. Otherwise a false
                    // "available" means records are not connected yet, and a true one means the
                    // record is awaited.
                    String rewardState = reward.optBoolean("granted")
                            ? LocaleStrings.pickLocalized(
                            this,
                            "\u5df2\u9001\u9054 ",
                            "\u5df2\u9001\u8fbe ",
                            "\u4ed8\u4e0e\u6e08\u307f ",
                            "Granted "
                    )
                            + reward.optInt("credits")
                            : (!reward.optBoolean("available")
                            ? LocaleStrings.pickLocalized(
                            this,
                            "\u53c3\u8207\u7d00\u9304\u5c1a\u672a\u63a5\u901a",
                            "\u53c2\u4e0e\u8bb0\u5f55\u5c1a\u672a\u63a5\u901a",
                            "\u5229\u7528\u8a18\u9332\u306e\u63a5\u7d9a\u5f85\u3061",
                            "Participation records not connected yet"
                    )
                            : LocaleStrings.pickLocalized(
                            this,
                            "\u7b49\u5f85\u53c3\u8207\u7d00\u9304\u540c\u6b65",
                            "\u7b49\u5f85\u53c2\u4e0e\u8bb0\u5f55\u540c\u6b65",
                            "\u5229\u7528\u8a18\u9332\u306e\u540c\u671f\u5f85\u3061",
                            "Waiting for participation record"
                    ));
                    text.append("\n" + product + " \u00b7 " + rewardState);
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, so a checked JSONException reaches the
            // caller without the method declaring it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the exact original throwable is
        // thrown. The RuntimeException return type only lets callers write "throw
        // sneakyThrow(...)".
        throw (T) thrown;
    }
}
