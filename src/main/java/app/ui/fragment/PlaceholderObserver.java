package app.ui.fragment;

import com.alex.photolessons.ui.fragment.LessonsListFragment;

import j.q.v;

import n.q.b.j_2;

/**
 * Passes each new placeholder type on to the lessons list view model.
 */
public final class PlaceholderObserver<T> implements v {
    public final LessonsListFragment fragment;

    public PlaceholderObserver(LessonsListFragment fragment) {this.fragment = fragment;}

    @Override
    public void a(Object o) {
        // Assumes the observed data only ever carries Placeholder.ErrorType; any other type throws
        // ClassCastException.
        Placeholder.ErrorType placeholderType = (Placeholder.ErrorType) o;
        j_2.e(placeholderType, "placeholderType");
        fragment.getViewModel().setPlaceHolderType(placeholderType);
    }
}
