/*
 * Abstract scroll listener whose onScrollStateChanged is empty, so subclasses inherit a no-op for
 * state changes.
 */
package app.ui.recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollStateListener extends RecyclerView.OnScrollListener{

    public ScrollStateListener() {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }


}
