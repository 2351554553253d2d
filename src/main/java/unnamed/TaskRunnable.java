/*
 * Runs one of several posted jobs, selected by an opcode. One job flushes and releases an
 * AudioTrack and then reports back to a listener. Another applies a store product-query result to
 * a membership screen's price buttons. A third invokes a render callback, and the last briefly
 * highlights one preference row. The four generic slots hold different types for each job. The
 * audio job shares a static pending-release count and executor in DefaultAudioSink, changed under
 * that class's lock. The price job records each query's outcome in a map and writes its summary
 * message only once the map holds two entries.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import android.graphics.drawable.ColorDrawable;
import android.media.AudioTrack;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.edou.EdouMembershipActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroupAdapter;

/**
 * One task type for several posted jobs. The opcode picks the job and decides how target, payload,
 * handler and extra are cast. Opcodes 0 and 1 have their own branches, 5 and 6 run a Function0;
 * every other value takes the preference-highlight branch.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Fixed at construction. Values 0 and 1 and the pair 5 and 6 have their own branches; every
     * other value runs the highlight.
     */
    public final byte opcode;
    /**
     * Third slot: a Handler for opcode 0, the query name string for opcode 1, or the RecyclerView
     * for the highlight.
     */
    public final Object handler;
    /**
     * First slot: the AudioTrack, the membership activity, a Function0, or the preference
     * fragment.
     */
    public final Object target;
    /**
     * Second slot: the audio listener, the billing result, or the fragment's view captured when
     * the highlight was scheduled.
     */
    public final Object payload;
    /**
     * Fourth slot: the audio track config, the product query result, or the preference key to
     * highlight.
     */
    public final Object extra;

    /**
     * The four slots must hold the types that the chosen opcode's branch casts them to.
     */
    public TaskRunnable(Object target, Object payload, Object handler, Object extra, byte opcode) {
        this.opcode = opcode;
        this.target = target;
        this.payload = payload;
        this.handler = handler;
        this.extra = extra;
    }

    /** Opcodes 5 and 6: a render thread runs the Function0 in target (liquid ripple, luminous blob). */
    public TaskRunnable(Object target, byte opcode) {
        this.opcode = opcode;
        this.target = target;
        this.payload = null;
        this.handler = null;
        this.extra = null;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte opcode = this.opcode;
        PreferenceGroupAdapter preferenceAdapter = null;
        switch (opcode) {
            case 0:
                AudioTrack audioTrack = (AudioTrack) this.target;
                AudioSink.Listener listener = (AudioSink.Listener) this.payload;
                Handler handler = (Handler) this.handler;
                AudioSink.AudioTrackConfig settings = (AudioSink.AudioTrackConfig) this.extra;
                // Flush and release sit inside try, so the bookkeeping in finally runs even if
                // either call throws.
                try {
                    audioTrack.flush();
                    audioTrack.release();
                    return;
                } finally {
                    // The listener is told only if one exists and the handler's looper thread is
                    // still alive. Because of the check order, the handler is dereferenced only
                    // when a listener was given.
                    if (listener != null && handler.getLooper().getThread().isAlive()) {
                        handler.post(new BiTaskRunnable(listener, settings, (byte) 4));
                    }
                    // The shared release executor is shut down once no release is pending.
                    synchronized (LibraryAccess.get(null, DefaultAudioSink.class, "releaseExecutorLock")) {
                        // Each finished release lowers the shared count. With two releases queued,
                        // the first brings it to 1 and leaves the executor in place; the second
                        // reaches 0, shuts the executor down and clears the field.
                        LibraryAccess.set(null, DefaultAudioSink.class, "pendingReleaseCount", (Integer) LibraryAccess.get(null, DefaultAudioSink.class, "pendingReleaseCount") - 1);
                        if ((Integer) LibraryAccess.get(null, DefaultAudioSink.class, "pendingReleaseCount") == 0) {
                            ((ExecutorService) LibraryAccess.get(null, DefaultAudioSink.class, "releaseExecutor")).shutdown();
                            LibraryAccess.set(null, DefaultAudioSink.class, "releaseExecutor", null);
                        }
                    }
                }
            case 1:
                EdouMembershipActivity activity = (EdouMembershipActivity) this.target;
                LazyHolder lazyHolder = activity.lazyPrices;
                JsonParserState billingResult = (JsonParserState) this.payload;
                String str = (String) this.handler;
                ProductQueryResult queryResult = (ProductQueryResult) this.extra;
                int none = EdouMembershipActivity.NONE;
                // Nothing is touched once the activity is finishing or destroyed, so a late result
                // cannot update views that are gone.
                boolean active = (activity.isFinishing() || activity.isDestroyed()) ? false : true;
                Map map = activity.pendingDetails;
                List list = activity.productIds;
                Map map2 = activity.productDetails;
                if (active) {
                    int responseCode = billingResult.responseCode;
                    // A non-zero response code only shows the localized failure message; the
                    // buttons are left as they were.
                    if (responseCode != 0) {
                        TextView textView = activity.messageView;
                        if (textView == null) {
                            RuntimeChecks.throwUninitializedProperty("message");
                            throw null;
                        }
                        List list2 = LocaleStrings.languageCodes;
                        textView.setText(LocaleStrings.pickLocalized(activity, "商品價格暫時無法載入，草稿仍保留。", "商品价格暂时无法加载，草稿仍保留。", "価格を取得できません。下書きは保存済みです。", "Prices are unavailable. Your draft is saved."));
                    } else {
                        List list3 = queryResult.productDetails;
                        Iterable iterable = queryResult.unfetchedProducts;
                        int size = list3.size();
                        // Collects the status codes of the products the store could not return,
                        // used only for the debug log.
                        ArrayList arrayList = new ArrayList(IterableUtils.collectionSizeOrDefault(iterable, 10));
                        Iterator it = iterable.iterator();
                        while (it.hasNext()) {
                            arrayList.add(Integer.valueOf(((UnfetchedProduct) it.next()).statusCode));
                        }
                        Log.d("EdouBilling", "Product query " + str + ": code=" + responseCode + ", found=" + size + ", unavailable=" + arrayList);
                        // Records under the query name whether it found any product; the final
                        // summary reads these flags.
                        map2.put(str, Boolean.valueOf(!list3.isEmpty()));
                        Iterator it2 = iterable.iterator();
                        while (it2.hasNext()) {
                            String str2 = ((UnfetchedProduct) it2.next()).productId;
                            // Only ids found in the activity's product list are handled. Their
                            // list index picks the matching display name from the lazy label list,
                            // and their button is found by a tag equal to the product id.
                            int index = list.indexOf(str2);
                            if (index >= 0) {
                                // An unavailable product is removed from the pending details, and
                                // its button is disabled and given an unavailable suffix.
                                map.remove(str2);
                                View view = activity.choicesLayout;
                                if (view == null) {
                                    RuntimeChecks.throwUninitializedProperty("choices");
                                    throw null;
                                }
                                Button button = (Button) view.findViewWithTag(str2);
                                Object obj = ((List) lazyHolder.getValue()).get(index);
                                List list5 = LocaleStrings.languageCodes;
                                button.setText(obj + LocaleStrings.pickLocalized(activity, " · 暫未提供", " · 暂未提供", " · 未提供", " · Unavailable"));
                                button.setEnabled(false);
                            }
                        }
                        Iterator it3 = list3.iterator();
                        while (it3.hasNext()) {
                            StoreProductDetails details = (StoreProductDetails) it3.next();
                            String str3 = details.productId;
                            // Each returned product is stored in the details map, replacing any
                            // earlier entry with the same id.
                            map.put(str3, details);
                            View view2 = activity.choicesLayout;
                            if (view2 == null) {
                                RuntimeChecks.throwUninitializedProperty("choices");
                                throw null;
                            }
                            Button button2 = (Button) view2.findViewWithTag(str3);
                            ArrayList offers = details.subscriptionOffers;
                            SubscriptionOffer offer;
                            PricingPhase phase;
                            String price;
                            // Subscription price first, then the one-time purchase price.
                            if (offers == null || (offer = (SubscriptionOffer) ListUtils.firstOrNull(offers)) == null
                                    || (phase = (PricingPhase) ListUtils.lastOrNull(offer.pricing.phases)) == null
                                    || (price = phase.formattedPrice) == null) {
                                // Falls back to the one-time offer's price when the subscription
                                // path fails at any step: no offers, no first offer, no last
                                // pricing phase, or no formatted price.
                                OneTimeOffer oneTimeOffer = details.oneTimeOffer();
                                if (oneTimeOffer != null) {
                                    price = oneTimeOffer.formattedPrice;
                                } else {
                                    price = null;
                                }
                            }
                            Object obj2 = ((List) lazyHolder.getValue()).get(list.indexOf(str3));
                            String priceLabel;
                            if (price == null) {
                                List list6 = LocaleStrings.languageCodes;
                                priceLabel = LocaleStrings.pickLocalized(activity, "價格暫未提供", "价格暂未提供", "価格未取得", "Price unavailable");
                            } else {
                                priceLabel = price;
                            }
                            button2.setText(obj2 + " · " + priceLabel);
                            // A button is enabled only when a price was found. A product without a
                            // price shows the localized unavailable label and cannot be tapped.
                            button2.setEnabled(price != null);
                        }
                        // The summary waits until two queries have reported. It is blank when both
                        // found products, and it shows a reload hint when either found none; one
                        // true and one false gives the hint.
                        if (map2.size() == 2) {
                            TextView textView2 = activity.messageView;
                            if (textView2 == null) {
                                RuntimeChecks.throwUninitializedProperty("message");
                                throw null;
                            }
                            String str5 = "";
                            Collection values = map2.values();
                            if (!values.isEmpty()) {
                                Iterator it4 = values.iterator();
                                while (true) {
                                    if (it4.hasNext()) {
                                        if (!((Boolean) it4.next()).booleanValue()) {
                                            List list7 = LocaleStrings.languageCodes;
                                            str5 = LocaleStrings.pickLocalized(activity, "部分商品尚未提供，可重新載入或返回繼續輸入。", "部分商品尚未提供，可重新加载或返回继续输入。", "一部の商品を取得できません。再読込するか入力に戻れます。", "Some products are unavailable. Reload or return to typing.");
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                            textView2.setText(str5);
                        }
                    }
                }
                return;
            case 5:
            case 6:
                ((Function0) this.target).invoke();
                return;
            default:
                Fragment fragment = (PreferenceFragmentCompat) this.target;
                View view3 = (View) this.payload;
                RecyclerView recyclerView = (RecyclerView) this.handler;
                String str6 = (String) this.extra;
                // Highlights only if the fragment still shows the same view that was captured when
                // this job was posted, so a recreated view is skipped.
                if (fragment.getView() == view3) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter instanceof PreferenceGroupAdapter) {
                        preferenceAdapter = (PreferenceGroupAdapter) adapter;
                    }
                    if (preferenceAdapter != null) {
                        // Finds the row by its preference key. A row scrolled off screen has no
                        // view holder and gets no highlight.
                        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(preferenceAdapter.getPreferenceAdapterPosition(str6));
                        if (viewHolder != null) {
                            View view4 = viewHolder.itemView;
                            if (view4 != null) {
                                // Resolves the theme's primary color attribute and passes a fixed
                                // fallback color in case it does not resolve.
                                int colorInt = ContextHelper.resolveColor(view4.getContext(), R.attr.colorPrimary, -10057558);
                                ColorDrawable colorDrawable = new ColorDrawable(colorInt);
                                // Alpha 48 out of 255 makes the overlay about 19% opaque, and the
                                // bounds match the row so the overlay covers exactly that item.
                                colorDrawable.setAlpha(48);
                                colorDrawable.setBounds(0, 0, view4.getWidth(), view4.getHeight());
                                view4.getOverlay().add(colorDrawable);
                                // After 1600 ms, hands the row and the overlay drawable to a
                                // BiTaskRunnable with opcode 24.
                                view4.postDelayed(new BiTaskRunnable(view4, colorDrawable, (byte) 24), 1600L);
                            }
                        }
                    }
                }
                return;
        }
    }
}
