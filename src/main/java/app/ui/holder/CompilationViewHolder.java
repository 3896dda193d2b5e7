package app.ui.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.photolessons.R;
import com.alex.photolessons.model.dao.Compilation;
import com.alex.photolessons.ui.viewholder.NonScrollingLinearLayoutManager;
import com.alex.photolessons.ui.activity.MainActivity;

import app.databinding.CompilationBinding;
import app.lesson.adapter.LessonAdapter2;
import app.viewmodel.LessonListViewModel;
import app.viewmodel.LessonSearchViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Вьюхолдер подборки
 */
public final class CompilationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Public and set by bind(); LessonsObserver reads it and needs it assigned before lessons
     * arrive.
     */
    public LessonAdapter2 lessonsAdapter;
    /** The paged lessons list the card observes, set by CompilationAdapter on each bind. */
    public LiveData<?> lessons;
    public final LessonSearchViewModel lessonItemViewModel;
    public final CompilationBinding binding;

    public CompilationViewHolder(final View itemView, final LessonSearchViewModel lessonItemVM) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");

        Intrinsics.checkNotNullParameter(lessonItemVM, "lessonItemVM");
        lessonItemViewModel = lessonItemVM;
        // The binding comes from the item view itself, so the view must be the root of the
        // compilation layout.
        binding = DataBindingUtil.bind(itemView);
        // The card observes its lessons for as long as the screen (the activity) lives.
        binding.setLifecycleOwner((LifecycleOwner) itemView.getContext());
    }

    /**
     * Shows the compilation: its title, a nested list for its lessons and the "more" button.
     */
    public void bind(Compilation compilation) {
        binding.setCompilation(compilation);
        binding.recyclerView.setLayoutManager(new NonScrollingLinearLayoutManager(this, itemView.getContext()));
        lessonsAdapter = new LessonAdapter2(lessonItemViewModel);
        binding.recyclerView.setAdapter(lessonsAdapter);
        binding.button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Only the more button starts an activity; clicks on other views are ignored.
        if (v.getId() == R.id.btn_more) {
            View itemView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            Context context = itemView.getContext();
            Intent intent = new Intent(context, MainActivity.class);
            Bundle bundle = new Bundle();
            // The extra key is the enum constant name, so MainActivity must read it under the same
            // COMPILATION name.
            String name = LessonListViewModel.FilterType.COMPILATION.name();
            CompilationBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            // mCompilation must be serializable; it is null if setCompilation was never called.
            bundle.putSerializable(name, binding.mCompilation);
            intent.putExtras(bundle);
            View itemView2 = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView2, "itemView");
            itemView2.getContext().startActivity(intent);
        }
    }
}
