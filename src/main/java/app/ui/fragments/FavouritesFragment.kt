/*
 * Shows the saved favourite skins as a list and lets the user remove them. On view creation it
 * reads every favourite row from the database. It fills the adapter's favIds with the hash of each
 * row's file and its skin list with those files. A favourite tap deletes the database row by the
 * skin's hashCode on a coroutine.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.skins.R
import app.skins.SkinsApp
import grll.skn.mncrft.databinding.FragmentFavouritesBinding
import grll.skn.mncrft.listeners.SkinActionListener
import grll.skn.mncrft.ui.activities.Skncountersink66GRll
import grll.skn.mncrft.ui.adapters.Skin
import grll.skn.mncrft.ui.adapters.SkinAdapter
import com.minecraftapps.mods.extension.FragmentViewBindingDelegate
import kotlinx.coroutines.launch

class FavouritesFragment : Fragment(R.layout.fragment_favourites), SkinActionListener {
    private val binding by FragmentViewBindingDelegate(this, FragmentFavouritesBinding::bind)
    private val adapter by lazy { SkinAdapter(requireContext(), this) }

    override fun onFavButtonClick(item: Skin) {
        lifecycleScope.launch {
            SkinsApp.database().favDao().deleteByHash(item.hashCode())
        }
        // The adapter's ids, list and display change at once, without waiting for the delete, so
        // the row disappears right away.
        adapter.favIds.remove(item.hashCode())
        val position = adapter.skins.indexOf(item)
        adapter.skins.removeAt(position)
        adapter.notifyItemRangeRemoved(position,1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.list.adapter = adapter
        lifecycleScope.launch {
            val favs = SkinsApp.database().favDao().allFavs()
            // The ids come from each file's hashCode, the same value that onFavButtonClick uses to
            // delete and to match items.
            adapter.favIds = ArrayList(favs.map { it.file.hashCode() })
            adapter.updateSkins(ArrayList(favs.map { it.file }))
        }
    }

    override fun openDetail(item: Skin) {
        (requireActivity() as Skncountersink66GRll).navigate(Skncountersink66GRll.Mode.DETAIL, item).show()
    }

    companion object
}
