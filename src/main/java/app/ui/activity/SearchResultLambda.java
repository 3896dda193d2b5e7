package app.ui.activity;

import android.content.Intent;

import com.alex.photolessons.R;
import com.alex.photolessons.ui.activity.LessonActivity;
import com.alex.photolessons.ui.activity.MainActivity;

import app.ui.holder.TagViewHolder;
import app.viewmodel.LessonListViewModel;

import n.q.a.l_2;
import n.q.b.k_2;

public final class SearchResultLambda extends k_2 implements l_2 {
    public final LessonActivity activity;

    public SearchResultLambda(LessonActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object m(Object item) {
        n.q.b.j_2.e(((TagViewHolder) item), "it");
        // Tags are told apart by their displayed text, checked against " мин." and then "Оффлайн".
        // Only tags matching neither open MainActivity with the text as a TITLE_OR_TAG filter.
        if (n.v.e.b(((TagViewHolder) item).tagText.getText().toString(), " мин.", false, 2)) {
            activity.snackbarHelper.show(R.string.search_by_time_unavailable);
        } else if (!n.v.e.b(((TagViewHolder) item).tagText.getText().toString(), "Оффлайн", false, 2)) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra(LessonListViewModel.FilterType.TITLE_OR_TAG.name(), ((TagViewHolder) item).tagText.getText().toString());
            activity.startActivity(intent);
        } else {
            activity.snackbarHelper.show(R.string.lesson_images_saved);
        }

        return n.k_2.a;
    }
}
