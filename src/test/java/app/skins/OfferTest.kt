/*
 * Robolectric tests of the offer screen navvygrll78 with the billing client that SkinsApp builds.
 * They cover its price text and delayed grid, its terms and privacy links, the screen opened
 * without extras, and the subscribe button's purchase and error paths. Purchase results show only
 * as the log lines that SkinsApp's listener writes under its TAG, which purchaseResults reads
 * back.
 */
package app.skins

import android.content.Intent
import android.os.Looper.getMainLooper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.ProxyBillingActivity
import grll.skn.mncrft.navvygrll78
import h.a.a.a.BillingClientImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OfferTest {
    private val activity by lazy {
        buildActivity(navvygrll78::class.java, Intent().putExtra("offer", true)).setup().get()
    }
    private val started get() = shadowOf(activity).nextStartedActivity
    private val purchaseResults get() = ShadowLog.getLogsForTag(SkinsApp.TAG).map { it.msg }

    /**
     * The subscribe button is the fourth child of the parent of the all text, so this depends on
     * that layout's order.
     */
    private fun buy() = (activity.findViewById<View>(R.id.all).parent as ViewGroup).getChildAt(3).performClick()

    @Test
    fun offerShowsThePriceThriceAndTheGridWhenTheBarEnds() {
        val offer = buildActivity(navvygrll78::class.java, Intent().putExtra("offer", true)).create().get()
        val text = offer.findViewById<TextView>(R.id.all).text
        // Splitting on the price gives 4 parts only when $1.99 occurs three times.
        assertEquals(4, text.split("$1.99").size)
        assertEquals(1, (text as Spanned).getSpans(0, text.length, ClickableSpan::class.java).size)
        val grid = offer.findViewById<RecyclerView>(R.id.rec_on_toppy)
        assertEquals(View.GONE, grid.visibility)
        // 11.9 s of main-looper time must be enough for the bar to end and the grid to appear.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(11900))
        assertEquals(View.GONE, offer.progressBar.visibility)
        assertEquals(View.VISIBLE, grid.visibility)
        assertEquals(3, grid.adapter!!.itemCount)
    }

    @Test
    fun termsAndPrivacyOpenTheirPages() {
        activity.findViewById<View>(R.id.t).performClick()
        assertEquals(Intent.ACTION_VIEW, started.action)
        activity.findViewById<View>(R.id.p).performClick()
        assertEquals("https://app.example/privacy", started.dataString)
    }

    @Test
    fun withoutExtrasTheScreenStaysUnbuilt() {
        val bare = buildActivity(navvygrll78::class.java).setup().get()
        // Without the offer extra, the test expects no all view and no adapter.
        assertNull(bare.findViewById(R.id.all))
        assertNull(bare.adapter)
    }

    @Test
    fun subscribeStartsThePurchaseScreen() {
        buy()
        val purchase = started
        assertEquals(ProxyBillingActivity::class.java.name, purchase.component!!.className)
        assertNotNull(purchase.getParcelableExtra("BUY_INTENT"))
    }

    @Test
    fun subscribeErrorPaths() {
        val impl = SkinsApp.billingClient as BillingClientImpl
        // The steps share one client and activity, so each one undoes the previous fault. Store
        // code 3 first fails the buy intent, so nothing starts and 3 is logged.
        impl.store.code = 3
        buy()
        assertNull(started)
        assertEquals(listOf("Purchase result: 3"), purchaseResults)
        impl.store.code = 0
        // With the store fixed but subscriptions marked unsupported, the flow reports -2.
        impl.i = false
        buy()
        assertEquals("Purchase result: -2", purchaseResults.last())
        // With no SKU details, the app only shows an Error toast.
        SkinsApp.application.skuDetails = null
        buy()
        assertEquals("Error", ShadowToast.getTextOfLatestToast())
        // With no client at all, buying shows no toast and starts nothing.
        SkinsApp.billingClient = null
        ShadowToast.reset()
        buy()
        assertNull(ShadowToast.getLatestToast())
        assertNull(started)
    }
}
