/*
 * Shows the full skin list from SkinsApp.skinList and switches each skin's favourite state. On
 * view creation it takes the activity-scoped SkinsViewModel and observes its favChanges through
 * SkinsObserver. It then attaches the adapter, starts initFavs and hands the list to the adapter.
 * A tap on a hash already in favIds deletes it from the database, then updates the ids and row. A
 * tap on a new one inserts it in the background and refreshes the row at once.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.skins.R
import app.skins.SkinsApp
import grll.skn.mncrft.databinding.FragmentSkinsBinding
import grll.skn.mncrft.db.FavEntity
import grll.skn.mncrft.listeners.SkinActionListener
import grll.skn.mncrft.ui.activities.Skncountersink66GRll
import grll.skn.mncrft.ui.adapters.Skin
import grll.skn.mncrft.ui.adapters.SkinAdapter
import com.minecraftapps.mods.extension.FragmentViewBindingDelegate
import kotlinx.coroutines.launch

class SkinsFragment : Fragment(R.layout.fragment_skins), SkinActionListener {
    private val binding by FragmentViewBindingDelegate(this, FragmentSkinsBinding::bind)
    internal val adapter by lazy { SkinAdapter(requireContext(), this) }
    private lateinit var skinsViewModel: SkinsViewModel
    private var skins = ArrayList<Skin>()

    override fun onFavButtonClick(item: Skin) {
        if (adapter.favIds.contains(item.hashCode())) {
            lifecycleScope.launch {
                SkinsApp.database().favDao().deleteByHash(item.hashCode())
                adapter.favIds.remove(item.hashCode())
                val position = adapter.skins.indexOf(item)
                adapter.notifyItemRangeChanged(position,1)
            }
        } else {
            lifecycleScope.launch {
                // The entity holds the skin's hashCode, the same value that deleteByHash and the
                // adapter's favIds match against.
                val entity = FavEntity(null, item.hashCode(), System.currentTimeMillis(), item)
                SkinsApp.database().favDao().insert(entity)
            }
            adapter.favIds.add(item.hashCode())
            val position = adapter.skins.indexOf(item)
            adapter.notifyItemRangeChanged(position,1)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoping to the activity lets other fragments of that activity get the same view model
        // instance.
        skinsViewModel = ViewModelProvider(requireActivity())[SkinsViewModel::class.java]
        skinsViewModel.favChanges.observe(viewLifecycleOwner, SkinsObserver(this))
        binding.list.adapter = adapter
        skinsViewModel.initFavs()
        adapter.updateSkins(SkinsApp.skinList.also { skins = it })
    }

    override fun openDetail(item: Skin) {
        (requireActivity() as Skncountersink66GRll).navigate(Skncountersink66GRll.Mode.DETAIL, item).show()
    }

    companion object
}
