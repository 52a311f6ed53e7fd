// Stand-in for the Play Billing library (not served here), under the shrunk names the app calls; it answers unpaid.
package h.a.a.a;

import java.util.ArrayList;

public class BillingFlowParams {
    public boolean a;
    public String b;
    public String c;
    public String d;
    public String e;
    public int f;
    public ArrayList<SkuDetails> g;
    public boolean h;
}
