/*
 * Observer that hands each emitted lessons list to the adapter of a CompilationViewHolder, then
 * starts CompilationBindCoroutine on the IO dispatcher. The holder's bind() must run before any
 * list arrives, because this observer submits to the adapter that bind() creates.
 */
package app.ui.holder;

import com.alex.photolessons.model.dao.Compilation;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Передаёт полученный список уроков в адаптер подборки
 */
public final class LessonsObserver<T> implements Observer {
    public final CompilationViewHolder holder;
    public final Compilation compilation;

    public LessonsObserver(final CompilationViewHolder holder, final Compilation compilation) {
        this.holder = holder;
        this.compilation = compilation;
    }

    @Override
    public void onChanged(final Object value) {
        // The emitted value must be a PagedList, or the cast throws.
        PagedList lessons = (PagedList) value;
        PagedListAdapter lessonsAdapter = holder.lessonsAdapter;
        // A null adapter means bind() has not run, and the call ends in an
        // UninitializedPropertyAccessException instead of a submit.
        if (lessonsAdapter != null) {
            lessonsAdapter.submitList(lessons);
            // The coroutine is launched in GlobalScope after submitList, and it reaches the holder
            // and compilation through this observer.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(),
                    CoroutineStart.DEFAULT, (scope, continuation) -> new CompilationBindCoroutine(this).invokeSuspend(scope, continuation));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("lessonsListAdapter");
    }
}
