// Stand-in for the Play Billing library (not served here), under the shrunk names the app calls; it answers unpaid.
package h.a.a.a;

public class BillingResult {
    /** The response code, as Play's public codes. */
    public int a;
}
