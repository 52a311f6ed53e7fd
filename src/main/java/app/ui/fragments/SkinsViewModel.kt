/*
 * Holds the favourite hashes: writers use favHashes, and observers use the same LiveData through
 * the read-only favChanges.
 */
package app.ui.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SkinsViewModel : ViewModel() {
    val favHashes = MutableLiveData<ArrayList<Int>>()
    val favChanges: LiveData<ArrayList<Int>> = favHashes
}
