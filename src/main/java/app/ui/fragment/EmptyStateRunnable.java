/*
 * Runs on the main thread once LessonsObserver's 100 ms delay has passed, and records in the view
 * model whether the adapter then holds no items.
 */
package app.ui.fragment;

import androidx.paging.PagedListAdapter;

import app.viewmodel.LessonListViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tells the view model whether the search results are empty.
 */
public final class EmptyStateRunnable implements Runnable {
    public final LessonsObserver owner;

    @Override
    public final void run() {
        LessonListViewModel viewModel = owner.fragment.getFragmentVM();
        PagedListAdapter adapter = owner.fragment.recyclerPagedAdapter;
        // A missing adapter raises Kotlin's uninitialized-property exception naming
        // recyclerPagedAdapter.
        if (adapter == null) Intrinsics.throwUninitializedPropertyAccessException("recyclerPagedAdapter");
        boolean isEmpty = adapter.getItemCount() == 0;
        viewModel.isListEmpty.set(isEmpty);
    }

    public EmptyStateRunnable(LessonsObserver owner) {
        this.owner = owner;
    }
}
