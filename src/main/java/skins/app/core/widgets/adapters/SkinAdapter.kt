/*
 * Shares item_skin and showSkin with the other skin list but hides the favourite button, so a cell
 * only reports a tap or a long press. Assigning skins redraws the whole grid through the setter.
 */
package skins.app.core.widgets.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import grll.skn.mncrft.R
import grll.skn.mncrft.ui.adapters.Skin
import grll.skn.mncrft.ui.adapters.showSkin
import skins.app.core.listeners.SkinActionListener

/** Grid cells with each skin's picture and name; click and long click go to the listener. */
class SkinAdapter(private val context: Context, private val listener: SkinActionListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var skins: List<Skin> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = skins.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object :
        RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_skin, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val skin = skins[position]
        holder.itemView.showSkin(skin)
        // GONE rather than INVISIBLE, so the hidden button takes no room in the cell.
        holder.itemView.findViewById<View>(R.id.fav).visibility = View.GONE
        holder.itemView.setOnClickListener { listener.onSkinClick(skin) }
        // Returning true consumes the long press, so releasing the finger doesn't also fire the
        // click.
        holder.itemView.setOnLongClickListener { listener.onSkinLongClick(skin); true }
    }
}
