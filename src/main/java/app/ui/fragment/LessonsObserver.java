/*
 * Each new page list from the search is handed to the fragment's adapter, and the query that
 * produced it is stored in the item view model. An empty-state check is then posted to the main
 * thread 100 ms later.
 */
package app.ui.fragment;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;

import com.alex.photolessons.ui.fragment.SearchResultFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Submits the found lessons to the adapter and stores the query that produced them.
 */
public final class LessonsObserver<T> implements Observer {
    public final String query;

    public final SearchResultFragment fragment;

    @Override
    public void onChanged(Object o) {
        PagedList lessonItems = (PagedList) o;
        Intrinsics.checkNotNullParameter(lessonItems, "lessonItems");

        PagedListAdapter adapter = fragment.recyclerPagedAdapter;
        if (adapter == null) Intrinsics.throwUninitializedPropertyAccessException("recyclerPagedAdapter");
        // submitList can compute list differences in the background, which is why the item count
        // is read after a delay rather than here.
        adapter.submitList(lessonItems);
        fragment.getLessonItemVM().query.set(query);
        (new Handler(Looper.getMainLooper())).postDelayed(new EmptyStateRunnable(this), 100L);
    }

    public LessonsObserver(SearchResultFragment fragment, String query) {
        this.fragment = fragment;
        this.query = query;
    }
}
