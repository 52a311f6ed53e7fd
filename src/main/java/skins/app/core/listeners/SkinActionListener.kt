/*
 * Callbacks for a tap and a long press on a skin cell.
 */
package skins.app.core.listeners

import grll.skn.mncrft.ui.adapters.Skin

interface SkinActionListener {
    fun onSkinClick(skin: Skin)
    fun onSkinLongClick(skin: Skin)
}
