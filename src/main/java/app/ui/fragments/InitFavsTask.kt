/*
 * Loads every saved favourite on a background coroutine and posts their hash values to favHashes.
 */
package app.ui.fragments

import app.skins.SkinsApp
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun SkinsViewModel.initFavs() {
    GlobalScope.launch {
        val favs = SkinsApp.database().favDao().allFavs()
        favHashes.postValue(ArrayList(favs.map { it.hash }))
    }
}
