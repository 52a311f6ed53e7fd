// Stand-in for the Play Store behind the billing library: a catalog of its own; it never charges.
package h.a.a.a;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.ProxyBillingActivity;

import org.json.JSONObject;

public class Store {
    /** Product id, type and price of what the store sells for this app. */
    private static final String[][] CATALOG = {{"skins_premium", "subs", "$1.99"}};
    /** The code buy intents answer: 0 (OK) unless a test sets a store error. */
    public int code = 0;
    private final Context context;

    Store(Context context) {
        this.context = context;
    }

    public SkuDetails details(String id) throws Exception {
        for (String[] item : CATALOG) {
            if (item[0].equals(id)) {
                return new SkuDetails(new JSONObject().put("productId", id).put("type", item[1])
                        .put("price", item[2]).put("packageName", context.getPackageName()).toString());
            }
        }
        return null;
    }

    /** Answers a buy intent for a product it sells; 4 (item unavailable) for any other. */
    public Bundle buyIntent(SkuDetails sku) throws Exception {
        Bundle bundle = new Bundle();
        int response = details(sku.b()) == null ? 4 : code;
        bundle.putInt("RESPONSE_CODE", response);
        if (response == 0) {
            bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0,
                    new Intent(context, ProxyBillingActivity.class), PendingIntent.FLAG_IMMUTABLE));
        }
        return bundle;
    }
}
