package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.lesson.model.LessonItem;

import com.alex.views.textview.GoogleSansRegularTextView;

/**
 * Constructor order is icon, thumbnail, card, title; subclasses must pass their views in this
 * order.
 */
public abstract class CompactLessonItemBinding extends ViewDataBinding {
    public final CardView card;
    public final ImageView icon;
    public final ImageView thumbnail;
    /**
     * The item is read by LessonViewHolder on click, so it must be set before the view can be
     * tapped.
     */
    public LessonItem mItem;

    public final GoogleSansRegularTextView title;

    public abstract void setItem(LessonItem lessonItem);

    public CompactLessonItemBinding(Object obj, View view, int i, ImageView imageView, ImageView imageView2, CardView cardView, GoogleSansRegularTextView googleSansRegularTextView) {
        super(obj, view, i);
        this.icon = imageView;
        this.thumbnail = imageView2;
        this.card = cardView;
        this.title = googleSansRegularTextView;
    }
}
