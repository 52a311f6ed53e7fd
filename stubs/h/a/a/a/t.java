// Stand-in for the Play Billing library (not served here), under the shrunk names the app calls; it answers unpaid.
package h.a.a.a;

/** The results the billing flow reports. */
public class t {
    public static final BillingResult g = of(-2), h = of(-2), l = of(-1), m = of(-3), n = of(-2), o = of(-2), p = of(-2);

    private static BillingResult of(int code) {
        BillingResult result = new BillingResult();
        result.a = code;
        return result;
    }
}
