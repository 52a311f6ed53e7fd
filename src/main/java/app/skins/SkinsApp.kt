/*
 * Sets up process-wide state once, in onCreate: the favourites Room database, the skin list read
 * from the assets folder, and a billing client whose subscription details are queried right after
 * it connects. The companion hands these to the rest of the app, so none of them may be read
 * before onCreate has run.
 */
package app.skins

import android.app.Application
import android.util.Log
import androidx.room.Room
import grll.skn.mncrft.db.FavDatabase
import grll.skn.mncrft.ui.adapters.Skin
import h.a.a.a.BillingClient
import h.a.a.a.BillingClientImpl
import h.a.a.a.SkuDetails

class SkinsApp : Application() {
    @JvmField
    var skuDetails: SkuDetails? = null

    override fun onCreate() {
        super.onCreate()
        application = this
        database = Room.databaseBuilder(this, FavDatabase::class.java, "favourites").build()
        // Each asset file name serves as both name and file of its Skin, and a null from
        // assets.list fails on the !!.
        skinList = ArrayList(assets.list(SKINS_FOLDER)!!.map { Skin(it, it) })
        val client = BillingClientImpl(this) { Log.i(TAG, "Purchase result: ${it.a}") }
        client.startConnection()
        skuDetails = client.querySkuDetails(SUBSCRIPTION)
        billingClient = client
    }

    companion object {
        const val SKINS_FOLDER = "sknswinterer75grll"
        const val SUBSCRIPTION = "skins_premium"
        const val TAG = "SkinsApp"
        lateinit var application: SkinsApp
        lateinit var skinList: ArrayList<Skin>
        @JvmField
        var billingClient: BillingClient? = null
        private lateinit var database: FavDatabase

        fun database() = database
    }
}
