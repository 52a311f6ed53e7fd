/*
 * A Skin pairs a display name with an asset file. It is Serializable so it can travel in fragment
 * arguments, and its data-class hashCode, built from both fields, keys the stored favourites.
 */
package grll.skn.mncrft.ui.adapters

import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.skins.SkinsApp
import grll.skn.mncrft.R
import java.io.Serializable

data class Skin(val name: String, val file: String) : Serializable

/** Shows the skin's picture (its asset file) and its name, without the extension, in `image` and `name`. */
fun View.showSkin(skin: Skin) {
    findViewById<ImageView>(R.id.image).setImageBitmap(
        context.assets.open("${SkinsApp.SKINS_FOLDER}/${skin.file}").use(BitmapFactory::decodeStream))
    // For example, Frost Knight.png shows as Frost Knight, and a name with no dot shows whole.
    findViewById<TextView>(R.id.name).text = skin.name.substringBeforeLast('.')
}
