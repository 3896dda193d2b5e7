package app.ui.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alex.photolessons.R;
import com.alex.photolessons.ui.activity.MainActivity;

import app.databinding.CompilationBinding;
import app.lesson.adapter.LessonAdapter2;
import app.viewmodel.LessonListViewModel;
import app.viewmodel.LessonSearchViewModel;

import n.q.b.j_2;

/**
 * Вьюхолдер подборки
 */
public final class CompilationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Public and unset by the constructor; LessonsObserver reads it and needs it assigned before
     * lessons arrive.
     */
    public LessonAdapter2 lessonsAdapter;
    public final LessonSearchViewModel lessonItemViewModel;
    public final CompilationBinding binding;

    public CompilationViewHolder(final View itemView, final LessonSearchViewModel lessonItemVM) {
        super(itemView);
        j_2.e(itemView, "itemView");

        j_2.e(lessonItemVM, "lessonItemVM");
        lessonItemViewModel = lessonItemVM;
        // The binding comes from the item view itself, so the view must be the root of the
        // compilation layout.
        binding = (CompilationBinding) j.k.f.a(itemView);
    }

    @Override
    public void onClick(View v) {
        j_2.e(v, "v");
        // Only the more button starts an activity; clicks on other views are ignored.
        if (v.getId() == R.id.btn_more) {
            View itemView = this.itemView;
            j_2.d(itemView, "itemView");
            Context context = itemView.getContext();
            Intent intent = new Intent(context, MainActivity.class);
            Bundle bundle = new Bundle();
            // The extra key is the enum constant name, so MainActivity must read it under the same
            // COMPILATION name.
            String name = LessonListViewModel.FilterType.COMPILATION.name();
            CompilationBinding binding = this.binding;
            j_2.c(binding);
            // mCompilation must be serializable; it is null if setCompilation was never called.
            bundle.putSerializable(name, binding.mCompilation);
            intent.putExtras(bundle);
            View itemView2 = this.itemView;
            j_2.d(itemView2, "itemView");
            itemView2.getContext().startActivity(intent);
        }
    }
}
