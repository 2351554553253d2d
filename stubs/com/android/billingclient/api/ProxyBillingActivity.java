package com.android.billingclient.api;

import android.app.Activity;

/**
 * Stand-in for Google Play Billing's proxy activity, which hosts the store's purchase screen; the
 * billing service is not rebuilt, so it shows nothing.
 */
public class ProxyBillingActivity extends Activity {
}
