/*
 * Holds the views of the tags layout for its binding subclass: two recycler views, a linear
 * container and the scrolling root. The constructor hands the binding component, root view and
 * observed-field count to ViewDataBinding, then stores each view in the field for its role.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("unchecked")
public abstract class TagsBindingBase extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final RecyclerView categoriesList;
    @NonNull
    public final NestedScrollView scrollContainer;
    @NonNull
    public final RecyclerView tagsList;
    @NonNull
    public final LinearLayout tagsContainer;

    public TagsBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView categoriesList, NestedScrollView scrollContainer, RecyclerView tagsList, LinearLayout tagsContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoriesList = categoriesList;
        this.scrollContainer = scrollContainer;
        this.tagsList = tagsList;
        this.tagsContainer = tagsContainer;
    }

}
