package app.ui.fragment;

import androidx.lifecycle.Observer;

import com.alex.photolessons.ui.fragment.LessonsListFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes each new placeholder type on to the lessons list view model.
 */
public final class PlaceholderObserver<T> implements Observer {
    public final LessonsListFragment fragment;

    public PlaceholderObserver(LessonsListFragment fragment) {this.fragment = fragment;}

    @Override
    public void onChanged(Object o) {
        // Assumes the observed data only ever carries CategoryFragment.ErrorType; any other type
        // throws ClassCastException.
        CategoryFragment.ErrorType placeholderType = (CategoryFragment.ErrorType) o;
        Intrinsics.checkNotNullParameter(placeholderType, "placeholderType");
        fragment.getFragmentVM().setPlaceHolderType(placeholderType);
    }
}
