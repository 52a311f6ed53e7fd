/*
 * Callbacks from a skin row: its favourite button, and a tap on the row to open the skin.
 */
package grll.skn.mncrft.listeners

import grll.skn.mncrft.ui.adapters.Skin

interface SkinActionListener {
    fun onFavButtonClick(item: Skin)
    fun openDetail(item: Skin)
}
