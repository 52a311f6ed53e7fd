/*
 * Gives typed access to the list RecyclerView, and bind is the only way to make one.
 */
package grll.skn.mncrft.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import grll.skn.mncrft.R;

/** View binding for layout fragment_favourites, written as the generator would. */
public final class FragmentFavouritesBinding {
    public final RecyclerView list;

    private FragmentFavouritesBinding(RecyclerView list) {
        this.list = list;
    }

    public static FragmentFavouritesBinding bind(View view) {
        // If the view has no list child, findViewById gives null and so does the field.
        return new FragmentFavouritesBinding(view.findViewById(R.id.list));
    }
}
