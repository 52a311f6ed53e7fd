/*
 * Lets a fragment declare its binding as a delegated property, which bind builds from the
 * fragment's root view.
 */
package com.minecraftapps.mods.extension

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Binds the fragment's view on first use and drops the binding when that view is destroyed. */
class FragmentViewBindingDelegate<T>(val fragment: Fragment, val bind: (View) -> T) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    /**
     * requireView throws before the view exists or after it is gone. Clearing the binding on the
     * view lifecycle's ON_DESTROY gives a recreated view a fresh binding instead of the old views.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T = binding ?: bind(fragment.requireView()).also {
        binding = it
        fragment.viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) binding = null
        })
    }
}
