/*
 * Handles a click on a lesson's tag chip by the tag's text: one suffix shows a "time search
 * unavailable" snackbar, another shows a "lesson images saved" snackbar, and any other tag opens
 * MainActivity filtered by that text.
 */
package app.ui.activity;

import android.content.Intent;

import com.alex.photolessons.R;
import com.alex.photolessons.ui.activity.LessonActivity;
import com.alex.photolessons.ui.activity.MainActivity;

import app.ui.holder.TagViewHolder;
import app.viewmodel.LessonListViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class SearchResultLambda extends Lambda<Unit> implements Function1<TagViewHolder, Unit> {
    public final LessonActivity activity;

    public SearchResultLambda(LessonActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(TagViewHolder item) {
        // Throws NullPointerException naming "it" if a null holder is passed.
        Intrinsics.checkNotNullParameter(item, "it");
        // The " мин." suffix is checked first, so a tag ending in it never starts a search.
        if (StringsKt.endsWith(item.tagText.getText().toString(), " мин.", false)) {
            activity.snackbarHelper.show(R.string.search_by_time_unavailable);
        } else if (!StringsKt.endsWith(item.tagText.getText().toString(), "Оффлайн", false)) {
            Intent intent = new Intent(activity, MainActivity.class);
            // The extra's key is the enum constant's name, TITLE_OR_TAG, and its value is the
            // whole tag text.
            intent.putExtra(LessonListViewModel.FilterType.TITLE_OR_TAG.name(), item.tagText.getText().toString());
            activity.startActivity(intent);
        } else {
            // Reached only for tags ending in "Оффлайн".
            activity.snackbarHelper.show(R.string.lesson_images_saved);
        }

        return Unit.INSTANCE;
    }
}
