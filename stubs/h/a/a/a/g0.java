// Stand-in for the Play Billing library (not served here), under the shrunk names the app calls; it answers unpaid.
package h.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

/** Asks the store for a buy-intent Bundle. */
public class g0 implements Callable<Bundle> {
    private final BillingClientImpl impl;
    private final SkuDetails sku;

    public g0(BillingClientImpl impl, BillingFlowParams params, SkuDetails sku) {
        this.impl = impl;
        this.sku = sku;
    }

    @Override
    public Bundle call() throws Exception {
        return impl.store.buyIntent(sku);
    }
}
