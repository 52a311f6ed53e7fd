/*
 * Each new list of favourite hashes replaces the adapter's favIds and then redraws every row.
 */
package app.ui.fragments

import androidx.lifecycle.Observer

/** Puts the stored favourite hashes into the fragment's list and redraws it. */
class SkinsObserver(private val fragment: SkinsFragment) : Observer<ArrayList<Int>> {
    override fun onChanged(hashes: ArrayList<Int>) {
        fragment.adapter.favIds = hashes
        fragment.adapter.notifyDataSetChanged()
    }
}
