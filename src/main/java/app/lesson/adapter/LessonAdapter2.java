/*
 * Feeds paged lesson items into a RecyclerView. Rows are inflated through data binding, and each
 * LessonViewHolder2 receives the search view model. Binding a row sets the item and the view model
 * on it and makes the holder its click and long-click handler. Whether an item is the same or
 * changed is decided by the diff callback passed to the PagedListAdapter super constructor.
 */
package app.lesson.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;

import app.databinding.LessonItemBinding;
import app.lesson.model.LessonItem;
import app.ui.holder.LessonViewHolder2;
import app.viewmodel.LessonSearchViewModel;

import com.alex.photolessons.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for lessons list.
 */
public final class LessonAdapter2 extends PagedListAdapter<LessonItem, LessonViewHolder2> {
    
    /**
     * Shared by every instance; it holds no state.
     */
    public static final LessonDiffCallback DIFF_CALLBACK = new LessonDiffCallback();
    public final LessonSearchViewModel listener;

    public LessonAdapter2(LessonSearchViewModel listener) {
        super(DIFF_CALLBACK);
        this.listener = listener;
    }

    @Override
    public LessonViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Only the root view reaches the holder; onBindViewHolder later reads the binding back
        // through holder.binding.
        LessonItemBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_lesson, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "binding");
        View view = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "binding.root");

        return new LessonViewHolder2(view, listener);
    }

    @Override
    public void onBindViewHolder(LessonViewHolder2 holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // Returns null for a placeholder row whose page has not loaded yet.
        LessonItem lessonItem = getItem(position);

        if (lessonItem != null) {
            Intrinsics.checkNotNullParameter(lessonItem, "lessonItem");
            LessonItemBinding binding = holder.binding;
            Intrinsics.checkNotNull(binding);
            binding.setItem(lessonItem);
            binding.setViewModel(holder.viewModel);
            // Applies the bindings now instead of on the next frame, so a recycled row does not
            // briefly show the previous lesson.
            binding.executePendingBindings();

            ViewDataBinding viewDataBinding = holder.binding;
            Intrinsics.checkNotNull(viewDataBinding);
            View viewDataBindingView = viewDataBinding.getRoot();
            viewDataBindingView.setOnClickListener(holder);
            viewDataBindingView.setOnLongClickListener(holder);
        } else {
            LessonItemBinding binding = holder.binding;
            Intrinsics.checkNotNull(binding);
            binding.setItem(null);
        }
    }

    protected static final class LessonDiffCallback extends DiffUtil.ItemCallback<LessonItem> {
        // Compares the favorite, read, new and progress state of two lessons
        @Override
        public boolean areContentsTheSame(LessonItem oldItem, LessonItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");

            // Any field outside these four is ignored, so a lesson whose only change is elsewhere
            // keeps its old row without a rebind.
            return oldItem.isFavorite == newItem.isFavorite &&
                    oldItem.isReaded == newItem.isReaded &&
                    oldItem.isNew == newItem.isNew &&
                    oldItem.progress == newItem.progress;
        }

        // Compares two lessons by position
        @Override
        public boolean areItemsTheSame(LessonItem oldItem, LessonItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");

            return oldItem.position == newItem.position;
        }
    }
}
