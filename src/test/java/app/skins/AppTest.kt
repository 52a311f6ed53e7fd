/*
 * Robolectric tests that drive the launcher activity through its real fragments and the SkinsApp
 * Room database. They cover the asset skin list, opening a detail and going back, and favourites
 * toggled from the list and from the favourites screen. Database calls run on Room's own threads,
 * so every check after a click or insert polls with await. Rows are read from bound view holders,
 * so each test first waits for the rows to exist.
 */
package app.skins

import android.os.Looper.getMainLooper
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.fragments.DetailFragment
import app.ui.fragments.SkinsFragment
import grll.skn.mncrft.db.FavEntity
import grll.skn.mncrft.navvygrll78
import grll.skn.mncrft.ui.activities.Skncountersink66GRll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Idles the main looper until the condition holds: database calls finish on Room's own threads. */
fun await(condition: () -> Boolean) {
    // 500 rounds 10 ms apart give a condition about five seconds before the test fails.
    repeat(500) {
        shadowOf(getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("condition not reached")
}

/**
 * runBlocking lets the test call the suspend DAO directly and read back every stored row.
 */
fun stored() = runBlocking { SkinsApp.database().favDao().allFavs() }

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * The activity is lazy, so it is built only when a test first uses it, which lets a test
     * insert rows before the first load.
     */
    private val activity by lazy { buildActivity(Skncountersink66GRll::class.java).setup().get() }
    private val list get() = activity.findViewById<RecyclerView>(R.id.list)

    private fun row(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView
    private fun name(position: Int) = row(position).findViewById<TextView>(R.id.name).text.toString()
    private fun fav(position: Int) = row(position).findViewById<Button>(R.id.fav)

    @Test
    fun startListsTheAssetSkinsAndOpensTheOffer() {
        await { list.childCount == 3 }
        // Sorted, since row order follows whatever order assets.list returns.
        assertEquals(listOf("Ember Mage", "Forest Ranger", "Frost Knight"), (0..2).map(::name).sorted())
        assertEquals(navvygrll78::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun rowTapShowsTheDetailAndBackReturns() {
        await { list.childCount == 3 }
        val skin = name(1)
        row(1).performClick()
        await { activity.supportFragmentManager.findFragmentById(android.R.id.content) is DetailFragment }
        assertEquals(skin, activity.findViewById<TextView>(R.id.name).text.toString())
        activity.onBackPressed()
        await { activity.supportFragmentManager.findFragmentById(android.R.id.content) is SkinsFragment }
    }

    @Test
    fun favouriteTogglesFromTheSkinsList() {
        await { list.childCount == 3 }
        val skin = SkinsApp.skinList[0]
        assertEquals("Add", fav(0).text)
        fav(0).performClick()
        await { fav(0).text == "Favourite" && stored().isNotEmpty() }
        // Expects exactly one row: id 1 (the first generated key), the skin's hashCode and the
        // skin. The time is taken from the stored row itself because the test does not fix it.
        assertEquals(listOf(FavEntity(1, skin.hashCode(), stored()[0].time, skin)), stored())
        fav(0).performClick()
        await { fav(0).text == "Add" && stored().isEmpty() }
    }

    @Test
    fun storedFavouritesShowOnTheSkinsList() {
        val skin = SkinsApp.skinList[2]
        runBlocking { SkinsApp.database().favDao().insert(FavEntity(null, skin.hashCode(), 1L, skin)) }
        // The row was stored before the activity existed, so the list must show it on its first
        // load.
        await { list.childCount == 3 && fav(2).text == "Favourite" }
        assertEquals(listOf("Add", "Add"), listOf(fav(0).text, fav(1).text))
    }

    @Test
    fun favouritesScreenListsAndRemovesStoredFavourites() {
        val skins = SkinsApp.skinList
        runBlocking { skins.take(2).forEach { SkinsApp.database().favDao().insert(FavEntity(null, it.hashCode(), 1L, it)) } }
        // Menu item ids are Mode ordinals, so this clicks Favourites.
        shadowOf(activity).clickMenuItem(Skncountersink66GRll.Mode.FAVOURITES.ordinal)
        await { list.childCount == 2 }
        assertEquals(listOf("Favourite", "Favourite"), listOf(fav(0).text, fav(1).text))
        assertEquals(skins[1].name.substringBeforeLast('.'), name(1))
        fav(0).performClick()
        await { list.adapter!!.itemCount == 1 && stored().size == 1 }
        // Removing the first row leaves only the second skin stored.
        assertEquals(skins[1], stored()[0].file)
    }
}
