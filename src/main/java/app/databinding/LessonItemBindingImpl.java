/*
 * Concrete binding for a lesson row that shows a LessonItem and highlights the
 * LessonSearchViewModel query in its title. The setters and the query observer only set dirty bits
 * and request a rebind: 1 for a query change, 2 for a new view model, 4 for a new item and 8 for
 * invalidateAll. executeBindings snapshots and clears the bits under the lock. It updates the
 * item-driven views only when bit 4 or 8 is set (mask 12), and rewrites the title on any bit (mask
 * 15).
 */
package app.databinding;

import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import app.lesson.model.LessonItem;
import app.view.ImageUtils;
import app.viewmodel.LessonSearchViewModel;

import com.alex.views.textview.GoogleSansRegularTextView;
import com.google.android.material.card.MaterialCardView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public class LessonItemBindingImpl extends LessonItemBinding {
    /**
     * The row's inner layout in slot 1. The abstract class does not hold it, so it is kept here
     * and faded together with the image.
     */
    public final LinearLayout container;
    public long mDirtyFlags;

    @Override
    public boolean onFieldChange(int fieldIndex, Object object, int propertyId) {
        // Field 0 is the only registered observable, the view model's query, registered by
        // updateRegistration in executeBindings.
        if (fieldIndex != 0) {
            return false;
        }
        return onChangeViewModelQuery((ObservableField<String>) object, propertyId);
    }

    private boolean onChangeViewModelQuery(ObservableField<String> query, int propertyId) {
        // Only a whole-field change, BR._all, which ObservableField.set sends, marks the query
        // dirty. Returning true lets the base class schedule a rebind.
        if (propertyId != com.alex.photolessons.BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public LessonItemBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, null));
    }

    private LessonItemBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // localFieldCount is 1, for the query field. The mapBindings slots are 0 card, 1
        // container, 2 progress bar, 3 icon, 4 title and 5 image, an order that must match the
        // count 6 above.
        super(component, view, 1, (MaterialCardView) bindings[0], (ImageView) bindings[5], (ImageView) bindings[3], (CircularProgressBar) bindings[2], (GoogleSansRegularTextView) bindings[4]);
        mDirtyFlags = -1;
        card.setTag(null);
        image.setTag(null);
        icon.setTag(null);
        container = (LinearLayout) bindings[1];
        container.setTag(null);
        progressBar.setTag(null);
        title.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone is enough, because every check in executeBindings tests mask 12 or 15,
            // and both include it.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isReaded = false;
        float alpha = 0.0f;
        int progress = 0;
        int imageVisibility = 0;
        String itemIcon = null;
        String lessonTitle = null;
        String queryText = null;
        LessonSearchViewModel lessonSearchViewModel = mViewModel;
        LessonItem lessonItem = mItem;
        // The query is registered again on each rebind, so a new view model's field is observed
        // and the old one is dropped. A null view model passes null, which leaves slot 0
        // unobserved.
        if ((dirtyFlags & 15) != 0) {
            ObservableField<String> query = lessonSearchViewModel != null ? lessonSearchViewModel.query : null;
            updateRegistration(0, query);
            if (lessonItem != null) {
                lessonTitle = lessonItem.title;
            }
            if (query != null) {
                queryText = query.get();
            }
            // Item fields are read only when the item changed or everything was invalidated. A
            // query-only change leaves alpha, icon and progress as they were.
            if ((dirtyFlags & 12) != 0) {
                boolean isFavorite = false;
                if (lessonItem != null) {
                    progress = lessonItem.progress;
                    itemIcon = lessonItem.icon;
                    isReaded = lessonItem.isReaded;
                    isFavorite = lessonItem.isFavorite;
                }
                if ((dirtyFlags & 12) != 0) {
                    dirtyFlags |= isReaded ? 32 : 16;
                }
                imageVisibility = isFavorite ? View.VISIBLE : View.GONE;
                // For example, isReaded true gives alpha 0.5 on both the image and the row. A null
                // item keeps every default: alpha 1.0, a hidden image and progress 0.
                alpha = isReaded ? 0.5f : 1.0f;
                if ((dirtyFlags & 12) != 0) {
                    dirtyFlags |= isFavorite ? 128 : 64;
                }
            }
        }
        if ((dirtyFlags & 12) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= Build.VERSION_CODES.HONEYCOMB) {
                image.setAlpha(alpha);
                container.setAlpha(alpha);
            }
            this.image.setVisibility(imageVisibility);
            // A null icon path skips loading, but the grayscale filter is still set from isReaded.
            if (itemIcon != null) ImageUtils.loadImage(this.icon, itemIcon);
            ImageUtils.setGrayscale(this.icon, isReaded);
            progressBar.setProgress(progress);
        }
        if ((dirtyFlags & 15) != 0) {
            TextView textView = title;
            Intrinsics.checkNotNullParameter(textView, "textView");
            // Подсвечиваем в заголовке найденный текст запроса
            if (queryText != null && queryText.length() > 0 && lessonTitle != null && StringsKt.contains(lessonTitle, queryText, true)) {
                int start = StringsKt.indexOf(lessonTitle, queryText, 0, true);
                SpannableString spannableString = new SpannableString(lessonTitle);
                spannableString.setSpan(new BackgroundColorSpan(ContextCompat.getColor(textView.getContext(), com.alex.photolessons.R.color.item_query_bg)), start, queryText.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannableString);
                return;
            }
            // An empty or missing query, or no match, shows the plain title, which also replaces
            // any earlier highlight.
            textView.setText(lessonTitle);
        }
    }

    @Override
    public void setViewModel(LessonSearchViewModel lessonSearchViewModel) {
        this.mViewModel = lessonSearchViewModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(com.alex.photolessons.BR.lessonItemVM);
        requestRebind();
    }

    @Override
    public void setItem(LessonItem lessonItem) {
        this.mItem = lessonItem;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(com.alex.photolessons.BR.lessonItem);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.alex.photolessons.BR.lessonItem == variableId) {
            setItem((LessonItem) variable);
        }
        else if (com.alex.photolessons.BR.lessonItemVM == variableId) {
            setViewModel((LessonSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
