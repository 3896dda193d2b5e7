/*
 * Shows a lesson list on top of CategoryFragment. The "filter_value" argument chooses the
 * empty-list placeholder: a fixed favourites placeholder for one category, or one driven by the
 * download view model's state for another. It then attaches a LessonAdapter2 to the inherited
 * recycler view and asks the fragment view model for a paged list built from the arguments. Each
 * new list is submitted, its emptiness is recorded and a ShowListTargetTask is scheduled half a
 * second later on the main thread. onDestroyView drops any task still pending.
 */
package com.alex.photolessons.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.lesson.adapter.LessonAdapter2;
import app.model.category.LessonCategory;
import app.ui.fragment.CategoryFragment;
import app.ui.fragment.PlaceholderObserver;
import app.ui.fragment.ShowListTargetTask;
import app.viewmodel.DownloadLessonsViewModel;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class LessonsListFragment extends CategoryFragment {

	/**
	 * Bound to the main looper, so delayed tasks run on the UI thread and can all be cleared in
	 * onDestroyView.
	 */
	public Handler uiHandler = new Handler(Looper.getMainLooper());
	public LessonAdapter2 recyclerPagedAdapter;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		final Bundle bundle = getArguments();
		if (bundle != null) {
			final String filterType = bundle.getString("filter_value");
			if (filterType != null) {
				try {
					// valueOf throws IllegalArgumentException for text that names no constant; the
					// catch below then leaves the placeholder as the base class set it.
					LessonCategory category =
							Enum.valueOf(LessonCategory.class, filterType.toUpperCase(Locale.getDefault()));
					if (category != null) {
						// categories are matched by their declaration order
						switch (category.ordinal()) {
							// The ordinals follow LessonCategory's declaration order, so adding or
							// reordering constants there changes which category gets which
							// placeholder.
							case 5:
								getFragmentVM().setPlaceHolderType(ErrorType.FAVORITE_EMPTY_LIST);
								break;
							case 4:
								// downloadLessonsVM is inherited and must be set before this view
								// is created, or this branch throws.
								DownloadLessonsViewModel downloadLessonsViewModel =
										this.downloadLessonsVM;
								if (downloadLessonsViewModel != null) {
									downloadLessonsViewModel.getState()
											.observe(getViewLifecycleOwner(), new PlaceholderObserver(
													this));
									break;
								} else {
									Intrinsics.throwUninitializedPropertyAccessException("downloadLessonsVM");
									throw null;
								}

							default:
								break;
						}
					}
				} catch (IllegalArgumentException ignored) {

				}
			}
		}
		final RecyclerView.LayoutManager layoutManager = getLessonsRecyclerView().getLayoutManager();
		Intrinsics.checkNotNull(layoutManager);
		this.recyclerPagedAdapter = new LessonAdapter2(getLessonItemVM());
		final RecyclerView recyclerView = getLessonsRecyclerView();
		final LessonAdapter2 adapter = this.recyclerPagedAdapter;
		if (adapter != null) {
			recyclerView.setAdapter(adapter);
			// requireArguments throws IllegalStateException when the fragment has no arguments,
			// even though the null-bundle case above is tolerated.
			getFragmentVM().setLessonItemsPagedList(getFragmentVM().loadLessons(requireArguments()));
			getFragmentVM().getLessonItemsPagedList()
						   .observe(getViewLifecycleOwner(), new Observer() {
							   public void onChanged(Object obj) {
								   PagedList pagedList = (PagedList) obj;
								   PagedListAdapter pagedListAdapter = LessonsListFragment.this.recyclerPagedAdapter;
								   if (pagedListAdapter != null) {
									   pagedListAdapter.submitList(pagedList);
									   // Set from the size of each new list, with 0 meaning empty.
									   getFragmentVM().isListEmpty
											   .set(pagedList.size() == 0);

									   // Every new list queues another task; onDestroyView drops
									   // any that have not run.
									   uiHandler.postDelayed(
											   new ShowListTargetTask(LessonsListFragment.this), 500L);
								   } else {
									   Intrinsics.throwUninitializedPropertyAccessException("recyclerPagedAdapter");
									   throw null;
								   }
							   }
						   });
			return getBinding().getRoot();
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("recyclerPagedAdapter");
			throw null;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// A null token removes every callback and message on this handler, so no
		// ShowListTargetTask runs against a destroyed view.
		this.uiHandler.removeCallbacksAndMessages(null);
	}


}
