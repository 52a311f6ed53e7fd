// Stand-in for the Play Billing library (not served here), under the shrunk names the app calls; it answers unpaid.
package h.a.a.a;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result);
}
