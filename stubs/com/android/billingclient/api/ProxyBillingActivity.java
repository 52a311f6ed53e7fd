// Stand-in for the billing library's purchase screen: it never charges and ends every purchase unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

import h.a.a.a.BillingClientImpl;
import h.a.a.a.BillingResult;

/**
 * Reports 1 (user canceled) and finishes, whereas the library's activity runs the Play purchase
 * from BUY_INTENT.
 */
public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BillingResult canceled = new BillingResult();
        canceled.a = 1;
        BillingClientImpl.connected.a(canceled);
        finish();
    }
}
