package app.ui.fragment;

import app.viewmodel.LessonListViewModel;

import j.u.i_2;

import n.q.b.j_2;

/**
 * Tells the view model whether the search results are empty.
 */
public final class EmptyStateRunnable implements Runnable {
    public final LessonsObserver owner;

    @Override
    public final void run() {
        LessonListViewModel viewModel = owner.fragment.this$0.getViewModel();
        i_2 adapter = owner.fragment.this$0.recyclerPagedAdapter;
        if (adapter == null) j_2.j("recyclerPagedAdapter");
        // Reads the count 100 ms after LessonsObserver submits a list, not at submission; zero
        // items counts as empty.
        boolean isEmpty = adapter.a() == 0;
        viewModel.loading.g(isEmpty);
    }

    public EmptyStateRunnable(LessonsObserver owner) {
        this.owner = owner;
    }
}
