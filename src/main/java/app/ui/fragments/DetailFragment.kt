/*
 * Shows one skin: once the view exists, showSkin fills its picture and name from the Skin stored
 * in the arguments, and requireArguments throws if none were set.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.skins.R
import grll.skn.mncrft.ui.adapters.Skin
import grll.skn.mncrft.ui.adapters.showSkin

/** One skin's picture and name; the skin comes in the "skin" argument. */
class DetailFragment : Fragment(R.layout.fragment_detail) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.showSkin(requireArguments().getSerializable("skin") as Skin)
    }
}
