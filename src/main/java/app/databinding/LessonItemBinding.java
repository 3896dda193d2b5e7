/*
 * Abstract binding for a full lesson row. It holds the card, image, icon, circular progress bar
 * and title, plus the bound LessonItem and the LessonSearchViewModel. Both setters are abstract.
 * LessonItemBindingImpl implements them so that setting either one schedules a rebind, and it uses
 * the view model's query to highlight matching text in the title.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.lesson.model.LessonItem;
import app.viewmodel.LessonSearchViewModel;

import com.alex.views.textview.GoogleSansRegularTextView;
import com.google.android.material.card.MaterialCardView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public abstract class LessonItemBinding extends ViewDataBinding {
    public final MaterialCardView card;
    public final ImageView icon;
    public final ImageView image;
    public LessonItem mItem;
    public LessonSearchViewModel mViewModel;
    public final CircularProgressBar progressBar;

    public final GoogleSansRegularTextView title;

    public abstract void setItem(LessonItem lessonItem);

    public abstract void setViewModel(LessonSearchViewModel lessonSearchViewModel);

    public LessonItemBinding(Object bindingComponent, View view, int localFieldCount, MaterialCardView card, ImageView image, ImageView icon, CircularProgressBar progressBar, GoogleSansRegularTextView title) {
        super(bindingComponent, view, localFieldCount);
        this.card = card;
        this.image = image;
        this.icon = icon;
        this.progressBar = progressBar;
        this.title = title;
    }
}
