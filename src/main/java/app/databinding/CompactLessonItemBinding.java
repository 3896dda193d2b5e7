/*
 * Abstract binding for a compact lesson card. It stores the card, icon, thumbnail and title views
 * that a concrete subclass finds, and declares setItem for that subclass to implement. The bound
 * LessonItem sits in mItem, where LessonViewHolder reads it when the card is clicked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.lesson.model.LessonItem;

import com.alex.views.textview.GoogleSansRegularTextView;

public abstract class CompactLessonItemBinding extends ViewDataBinding {
    public final CardView card;
    public final ImageView icon;
    public final ImageView thumbnail;
    public LessonItem mItem;

    public final GoogleSansRegularTextView title;

    public abstract void setItem(LessonItem lessonItem);

    /**
     * The views arrive already found by the subclass, and this constructor only stores them.
     */
    public CompactLessonItemBinding(Object bindingComponent, View view, int localFieldCount, ImageView icon, ImageView thumbnail, CardView card, GoogleSansRegularTextView title) {
        super(bindingComponent, view, localFieldCount);
        this.icon = icon;
        this.thumbnail = thumbnail;
        this.card = card;
        this.title = title;
    }
}
