package app.ui.fragment;

import android.os.Handler;
import android.os.Looper;

import com.alex.photolessons.ui.fragment.SearchResultFragment$a;

import j.q.v;
import j.u.h_2;
import j.u.i_2;

import n.q.b.j_2;

/**
 * Submits the found lessons to the adapter and stores the query that produced them.
 */
public final class LessonsObserver<T> implements v {
    public final String query;

    public final SearchResultFragment$a fragment;

    @Override
    public void a(Object o) {
        h_2 lessonItems = (h_2) o;
        j_2.e(lessonItems, "lessonItems");

        i_2 adapter = fragment.this$0.recyclerPagedAdapter;
        if (adapter == null) j_2.j("recyclerPagedAdapter");
        adapter.n(lessonItems);
        // The query is stored only once its results are in the adapter. The empty check that
        // follows is posted 100 ms later on the main thread.
        fragment.this$0.getSearchViewModel().query.g(query);
        (new Handler(Looper.getMainLooper())).postDelayed(new EmptyStateRunnable(this), 100L);
    }

    public LessonsObserver(SearchResultFragment$a fragment, String query) {
        this.fragment = fragment;
        this.query = query;
    }
}
