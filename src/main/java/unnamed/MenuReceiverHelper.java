/*
 * Abstract base whose two untyped fields change role with the constructor. With a
 * ToolbarController, holder is that controller and target holds the EventReceiver registered on
 * its context. With a Context, target is that context and holder becomes, on first use, an
 * ArrayMap caching menu item wrappers. The no-argument form stores a list seeded with one
 * IndicatorSegment. Subclasses supply the lifecycle hooks and the IntentFilter. Each method casts
 * the fields to its own expected type, so only the methods that match the chosen constructor can
 * be called.
 */
package unnamed;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.core.internal.view.SupportMenuItem;

import android.content.Context;
import android.content.IntentFilter;
import android.view.MenuItem;
import androidx.collection.ArrayMap;

import java.util.ArrayList;

public abstract class MenuReceiverHelper {
    public Object holder;
    public Object target;

    public MenuReceiverHelper() {
        ArrayList arrayList = new ArrayList();
        this.holder = arrayList;
        arrayList.add(new IndicatorSegment());
    }

    public MenuReceiverHelper(Context context) {
        this.target = context;
    }

    public MenuReceiverHelper(ToolbarController t) {
        this.holder = t;
    }

    // Fraction of (value - start) over range, clamped to [0, 1].
    public static float clampedFraction(int value, int start, int range) {
        // E.g. value 150, start 100 and range 200 give 0.25, while value 50 gives -0.25, clamped
        // to 0. A range of 0 produces an infinite or NaN quotient before clamping.
        return RangeUtils.clamp((float) (value - start) / range, 0.0F, 1.0F);
    }

    public abstract void bindState(AnimationCallback state);

    public abstract IntentFilter createIntentFilter();

    public abstract int getEventType();

    public abstract void onAttach();

    public abstract void onDetach();

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onStart();

    public abstract void onStop();

    public void registerReceiver() {
        // Unregistering first keeps at most one registration alive, so repeated calls do not stack
        // receivers.
        unregisterReceiver();
        IntentFilter intentFilter = createIntentFilter();
        // An empty filter leaves the helper unregistered, since the unregister above has already
        // run.
        if (intentFilter.countActions() == 0) {
            return;
        }
        EventReceiver eventReceiver = (EventReceiver) this.target;
        // The unregister step always leaves target null, so a new EventReceiver is built here and
        // stored so that a later unregisterReceiver can find it.
        if (eventReceiver == null) {
            EventReceiver eventReceiver2 = new EventReceiver(this, (byte) 0);
            this.target = eventReceiver2;
            eventReceiver = eventReceiver2;
        }
        ((ToolbarController) this.holder).context.registerReceiver(eventReceiver, intentFilter);
    }

    public void unregisterReceiver() {
        EventReceiver eventReceiver = (EventReceiver) this.target;
        if (eventReceiver != null) {
            try {
                ((ToolbarController) this.holder).context.unregisterReceiver(eventReceiver);
            } catch (IllegalArgumentException unused) {
            }
            this.target = null;
        }
    }

    /**
     * Items that are not keyed pass through unchanged. Each keyed item gets one MenuItemWrapperICS,
     * cached in holder, so repeated calls return the same wrapper.
     */
    public MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof SupportMenuItem) {
            SupportMenuItem keyedMenuItem = (SupportMenuItem) menuItem;
            ArrayMap menuMap = (ArrayMap) this.holder;
            // The cache is created on first use and stored in holder; this path expects holder to
            // be null or an ArrayMap, so it fits only the Context constructor.
            if (menuMap == null) {
                menuMap = new ArrayMap(0);
                this.holder = menuMap;
            }
            MenuItem menuItem2 = (MenuItem) menuMap.get(keyedMenuItem);
            if (menuItem2 == null) {
                // target must be the Context given to the constructor, since it is cast here for
                // the new wrapper.
                Context context = (Context) this.target;
                MenuItemWrapperICS menuHandler = new MenuItemWrapperICS(context, keyedMenuItem);
                ((ArrayMap) this.holder).put(keyedMenuItem, menuHandler);
                return menuHandler;
            }
            return menuItem2;
        }
        return menuItem;
    }
}
