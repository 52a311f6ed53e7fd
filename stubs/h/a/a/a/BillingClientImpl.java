// Stand-in for the Play Billing library (not served here), under the shrunk names the app calls; it answers unpaid.
package h.a.a.a;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BillingClientImpl extends BillingClient {
    /** The client that last connected: the purchase screen reports to its listener. */
    public static BillingClientImpl connected;
    public String b = "stand-in";
    public Context e;
    /** What the connected store supports (i: subscriptions, l: extra buy params); a test may clear one. */
    public boolean i = true, j, l = true, m, o, p, q;
    public final Store store;
    private final PurchasesUpdatedListener listener;
    private boolean ready;
    private final ScheduledExecutorService pool = Executors.newScheduledThreadPool(2, r -> {
        Thread thread = new Thread(r);
        thread.setDaemon(true);
        return thread;
    });

    public BillingClientImpl(Context context, PurchasesUpdatedListener listener) {
        e = context;
        this.listener = listener;
        store = new Store(context);
    }

    /**
     * Becomes ready at once and takes no state listener, unlike the library's startConnection,
     * which binds to the Play service asynchronously.
     */
    public void startConnection() {
        ready = true;
        connected = this;
    }

    /**
     * Answers synchronously from the Store, whereas the library's public querySkuDetailsAsync
     * replies through a listener.
     */
    public SkuDetails querySkuDetails(String id) throws Exception {
        return ready ? store.details(id) : null;
    }

    public boolean a() {
        return ready;
    }

    /** Runs the call off the main thread and cancels it when it outlasts the timeout. */
    public Future<?> a(Callable<?> call, long timeout, Handler handler) {
        Future<?> future = pool.submit(call);
        pool.schedule(() -> future.cancel(true), timeout, TimeUnit.MILLISECONDS);
        return future;
    }

    public void a(BillingResult result) {
        listener.onPurchasesUpdated(result);
    }
}
