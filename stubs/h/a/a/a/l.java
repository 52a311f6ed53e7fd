// Stand-in for the Play Billing library (not served here), under the shrunk names the app calls; it answers unpaid.
package h.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

/** Asks the store for a buy-intent Bundle. */
public class l implements Callable<Bundle> {
    private final BillingClientImpl impl;
    private final SkuDetails sku;

    public l(BillingClientImpl impl, SkuDetails sku, String type) {
        this.impl = impl;
        this.sku = sku;
    }

    @Override
    public Bundle call() throws Exception {
        return impl.store.buyIntent(sku);
    }
}
