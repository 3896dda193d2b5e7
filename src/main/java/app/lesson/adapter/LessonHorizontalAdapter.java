/*
 * Shows a fixed list of lessons in horizontal rows, each bound by setting the item on the holder's
 * binding.
 */
package app.lesson.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.lesson.model.LessonItem;
import app.ui.holder.LessonViewHolder;

import com.alex.photolessons.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Адаптер для списка уроков
 */
public final class LessonHorizontalAdapter extends RecyclerView.Adapter<LessonViewHolder> {
    public final ArrayList<LessonItem> lessons = new ArrayList<>();

    public LessonHorizontalAdapter(List<LessonItem> lessonsList) {
        Intrinsics.checkNotNullParameter(lessonsList, "lessonsList");
        // The items are copied into this adapter's own list, so later changes to the caller's list
        // are not seen here.
        lessons.addAll(lessonsList);
        // With stable ids on, getItemId must give each row a lasting id; here the id is the
        // position, so the third row has id 2.
        setHasStableIds(true);
    }

    @Override
    public LessonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_lesson_horizontal, parent, false);

        return new LessonViewHolder(view, parent.getContext());
    }

    @Override
    public void onBindViewHolder(LessonViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        holder.binding.setItem(lessons.get(position));
    }

    @Override
    public int getItemCount() {
        return lessons.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
