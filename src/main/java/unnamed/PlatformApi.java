/*
 * Gathers thin static wrappers, each making one platform call on a notification builder, menu
 * item, view configuration, text view, icon or billing activity, so callers get one named entry
 * point per call.
 */
package unnamed;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.view.MenuItem;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.android.billingclient.api.ProxyBillingActivity;

public abstract class PlatformApi {
   public static void clearSettingsText(Notification.Builder builder) {
      // Passing null removes any settings text set on the builder.
      builder.setSettingsText((CharSequence) null);
   }

   public static void clearShortcutId(Notification.Builder builder) {
      builder.setShortcutId((String) null);
   }

   public static Notification.Builder createNotificationBuilder(Context context, String channelId) {
      // The constructor taking a channel id needs API 26 or later.
      return new Notification.Builder(context, channelId);
   }

   public static Icon createAdaptiveIcon(Bitmap bitmap) {
      // The bitmap is treated as an adaptive icon, so the launcher may mask its edges to its own
      // shape.
      return Icon.createWithAdaptiveBitmap(bitmap);
   }

   public static float getHorizontalScrollFactor(ViewConfiguration configuration) {
      // The scaled factors already account for screen density and turn a scroll axis value into
      // pixels.
      return configuration.getScaledHorizontalScrollFactor();
   }

   public static float getVerticalScrollFactor(ViewConfiguration configuration) {
      return configuration.getScaledVerticalScrollFactor();
   }

   public static Intent registerBillingReceiver(ProxyBillingActivity activity, BroadcastReceiver receiver, IntentFilter filter) {
      // Only senders holding the named permission can deliver to this receiver. Flags 0 sets no
      // export flag, while the variant below passes 2, RECEIVER_EXPORTED.
      return activity.registerReceiver(receiver, filter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, 0);
   }

   public static Intent registerBillingReceiverExported(ProxyBillingActivity activity, BroadcastReceiver receiver, IntentFilter filter) {
      return activity.registerReceiver(receiver, filter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, 2);
   }

   public static void setAlphabeticShortcut(MenuItem item, char shortcut, int modifiers) {
      // modifiers is a KeyEvent meta state mask that must be held together with the shortcut
      // character.
      item.setAlphabeticShortcut(shortcut, modifiers);
   }

   public static void setBadgeIconType(Notification.Builder builder) {
      // 0 is BADGE_ICON_NONE.
      builder.setBadgeIconType(0);
   }

   public static void setContentDescription(MenuItem item, CharSequence description) {
      item.setContentDescription(description);
   }

   public static void setGroupAlertBehavior(Notification.Builder builder) {
      // 0 is GROUP_ALERT_ALL.
      builder.setGroupAlertBehavior(0);
   }

   public static void setIconTintList(MenuItem item, ColorStateList tint) {
      item.setIconTintList(tint);
   }

   public static void setIconTintMode(MenuItem item, PorterDuff.Mode mode) {
      item.setIconTintMode(mode);
   }

   public static void setNoTimeout(Notification.Builder builder) {
      builder.setTimeoutAfter(0L);
   }

   public static void setNumericShortcut(MenuItem item, char shortcut, int modifiers) {
      item.setNumericShortcut(shortcut, modifiers);
   }

   public static void setTooltipText(MenuItem item, CharSequence text) {
      item.setTooltipText(text);
   }

   public static void setUniformAutoSizeText(TextView view) {
      // Sizes text uniformly from 10 to 13 in steps of 1; unit 2 means sp.
      view.setAutoSizeTextTypeUniformWithConfiguration(10, 13, 1, 2);
   }
}
