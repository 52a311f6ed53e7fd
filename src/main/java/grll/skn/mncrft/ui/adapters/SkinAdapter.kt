/*
 * Lists skins, each row with a favourite button whose label and colour depend on whether the
 * skin's hashCode is in favIds. A tap on the row goes to openDetail and a tap on the button to
 * onFavButtonClick; the adapter stores nothing itself.
 */
package grll.skn.mncrft.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import grll.skn.mncrft.R
import grll.skn.mncrft.listeners.SkinActionListener

class SkinAdapter(private val context: Context, private val listener: SkinActionListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var skins = ArrayList<Skin>()
    /**
     * Assigning favIds redraws nothing, so the caller must notify afterwards, as SkinsObserver
     * does.
     */
    var favIds = ArrayList<Int>()

    fun updateSkins(list: ArrayList<Skin>) {
        // The caller's list is kept, not copied.
        skins = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = skins.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object :
        RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_skin, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = skins[position]
        val fav = favIds.contains(item.hashCode())
        holder.itemView.showSkin(item)
        holder.itemView.setOnClickListener { listener.openDetail(item) }
        holder.itemView.findViewById<Button>(R.id.fav).apply {
            text = if (fav) "Favourite" else "Add"
            setBackgroundColor(if (fav) 0xFFFFC107.toInt() else 0xFFDDDDDD.toInt())
            setOnClickListener { listener.onFavButtonClick(item) }
        }
    }
}
