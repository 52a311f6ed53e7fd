/*
 * Wraps the list RecyclerView of fragment_skins, and only bind, given an inflated root, creates
 * one.
 */
package grll.skn.mncrft.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import grll.skn.mncrft.R;

/** View binding for layout fragment_skins, written as the generator would. */
public final class FragmentSkinsBinding {
    public final RecyclerView list;

    private FragmentSkinsBinding(RecyclerView list) {
        this.list = list;
    }

    public static FragmentSkinsBinding bind(View view) {
        // The search covers the view and its descendants, and with no list there the field is
        // null.
        return new FragmentSkinsBinding(view.findViewById(R.id.list));
    }
}
