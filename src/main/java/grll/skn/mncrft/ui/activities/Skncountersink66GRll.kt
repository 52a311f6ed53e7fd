/*
 * Hosts the skins screens in one activity: the options menu and navigate choose a fragment, and
 * Screen.show swaps it into the content view. Only detail screens go on the back stack, so
 * switching between Skins and Favourites leaves no history. A fresh start shows the skin list and
 * opens navvygrll78 with the offer extra. After recreation the restored fragment stays and no
 * offer opens.
 */
package grll.skn.mncrft.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.ui.fragments.DetailFragment
import app.ui.fragments.FavouritesFragment
import app.ui.fragments.SkinsFragment
import grll.skn.mncrft.navvygrll78
import grll.skn.mncrft.ui.adapters.Skin

class Skncountersink66GRll : AppCompatActivity() {
    enum class Mode { SKINS, FAVOURITES, DETAIL }

    /** What navigate returns: show() puts its fragment on screen; Back returns from a detail. */
    inner class Screen(private val fragment: Fragment, private val mode: Mode) {
        fun show() {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment)
                .apply { if (mode == Mode.DETAIL) addToBackStack(null) }.commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            navigate(Mode.SKINS).show()
            startActivity(Intent(this, navvygrll78::class.java).putExtra("offer", true))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(0, Mode.SKINS.ordinal, 0, "Skins").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu.add(0, Mode.FAVOURITES.ordinal, 0, "Favourites").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Item ids are the Mode ordinals given in onCreateOptionsMenu, so Favourites has id 1,
        // which maps back to Mode.FAVOURITES.
        navigate(Mode.values()[item.itemId]).show()
        return true
    }

    fun navigate(mode: Mode, skin: Skin? = null) = Screen(when (mode) {
        Mode.SKINS -> SkinsFragment()
        Mode.FAVOURITES -> FavouritesFragment()
        Mode.DETAIL -> DetailFragment().apply { arguments = Bundle().apply { putSerializable("skin", skin) } }
    }, mode)
}
