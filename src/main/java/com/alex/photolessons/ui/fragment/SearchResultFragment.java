/*
 * Shows search results on top of CategoryFragment. It needs a MainActivity host and re-runs the
 * lesson query each time that activity's searchText LiveData emits. Each emission builds a
 * title-or-tag filter bundle, swaps in a new paged list from the fragment view model and observes
 * it with a LessonsObserver that is given the query text. The adapter is attached once, and the
 * placeholder is always the search-empty one.
 */
package com.alex.photolessons.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.photolessons.ui.activity.MainActivity;

import app.lesson.adapter.LessonAdapter2;
import app.ui.fragment.CategoryFragment;
import app.ui.fragment.LessonsObserver;
import app.viewmodel.LessonListViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResultFragment extends CategoryFragment {

	public MainActivity mainActivity;
	public LessonAdapter2 recyclerPagedAdapter;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);
		// The cast throws ClassCastException if the host activity is not a MainActivity.
		this.mainActivity = (MainActivity) requireActivity();
		getFragmentVM()
				.setPlaceHolderType(ErrorType.SEARCH_EMPTY_LIST);

		this.recyclerPagedAdapter = new LessonAdapter2(getLessonItemVM());
		RecyclerView recyclerView = getLessonsRecyclerView();

		final LessonAdapter2 adapter = this.recyclerPagedAdapter;

		if (adapter != null) {
			recyclerView.setAdapter(adapter);
			final MainActivity mainActivity = this.mainActivity;
			if (mainActivity != null) {
				// Observed with the view lifecycle, so emissions stop when the view is destroyed,
				// and a value already held by the LiveData triggers a search as soon as the view
				// starts.
				mainActivity.searchText.observe(getViewLifecycleOwner(), new Observer() {
					public void onChanged(Object obj) {
						final String lessonTitlePartOrTag = (String) obj;
						final Bundle filterBundle = new Bundle();
						// The filter type travels as the enum constant's name string.
						filterBundle.putString("filter_type",
								LessonListViewModel.FilterType.TITLE_OR_TAG.name());
						filterBundle.putString("filter_value", lessonTitlePartOrTag);
						// The previous query's list drops this view's observers before it is
						// replaced, so old results cannot overwrite the current search.
						getFragmentVM().getLessonItemsPagedList().removeObservers(getViewLifecycleOwner());
						getFragmentVM().setLessonItemsPagedList(
								getFragmentVM().loadLessons(filterBundle));
						// Clears this view's observers on the new list as well, so only one
						// LessonsObserver stays attached even if loadLessons returns a list this
						// view already observes.
						getFragmentVM().getLessonItemsPagedList()
									   .removeObservers(getViewLifecycleOwner());
						getFragmentVM().getLessonItemsPagedList()
									   .observe(getViewLifecycleOwner(), new LessonsObserver(SearchResultFragment.this,
											   lessonTitlePartOrTag));
					}
				});

				return getBinding().getRoot();
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
				throw null;
			}
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("recyclerPagedAdapter");
			throw null;
		}
	}


}
