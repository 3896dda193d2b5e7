/*
 * Binds one lesson list item: a card with a thumbnail, a small icon and a title. The views and the
 * item field come from the CompactLessonItemBinding superclass. The constructor maps five slots by
 * binding tags alone, keeps slot 1 as rootLayout and triggers a full rebind. setItem() stores the
 * item and raises bit 0x1. executeBindings() then derives alpha, visibility and grayscale from the
 * item's read and favorite flags, and pushes them, along with the title and thumbnail, into the
 * views.
 */
package app.databinding;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import app.lesson.model.LessonItem;
import app.view.ImageUtils;

import com.alex.views.textview.GoogleSansRegularTextView;

public class LessonItemBinding2 extends CompactLessonItemBinding  {

    public final LinearLayout rootLayout;
    
    /**
     * Starting at -1 sets every bit, so hasPendingBindings() reports pending work until invalidateAll() replaces it with 0x2.
     * Bit 0x1 marks a new item and 0x2 a full rebind.
     */
    public long dirtyFlags = -1;

    public LessonItemBinding2(DataBindingComponent bindingComponent, View root) {
        // No ID table is passed: all five views are located through their binding tags, with the
        // root at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private LessonItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                ,  (ImageView) bindings[4]
                ,  (ImageView) bindings[2]
                ,  (CardView) bindings[0]
                ,  (GoogleSansRegularTextView) bindings[3]
                );
        // Clears the binding tags that mapBindings() used to find these views.
        icon.setTag(null);
        thumbnail.setTag(null);
        card.setTag(null);
        rootLayout = (LinearLayout) bindings[1];
        rootLayout.setTag(null);
        title.setTag(null);
        // invalidateAll() is called only after every view field has been assigned.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setItem() during the pass raises 0x1
        // again for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        float lessonItemIsReadedAlpha = 0F;
        LessonItem lessonItem = mItem;
        String lessonItemTitle = null;
        boolean lessonItemIsReaded = false;
        String lessonItemIcon;
        int lessonItemIsFavoriteVisibility;

        // Both a new item (0x1) and a full rebind (0x2) take this path. A null item falls back to
        // no icon, not read and not favorite, which yields alpha 1.0 and an invisible icon.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean lessonItemIsFavorite;
            if (lessonItem != null) {
                // read lessonItem.icon
                lessonItemIcon = lessonItem.icon;
                // read lessonItem.isReaded
                lessonItemIsReaded = lessonItem.isReaded;
                // read lessonItem.isFavorite
                lessonItemIsFavorite = lessonItem.isFavorite;
                // read lessonItem.title
                lessonItemTitle = lessonItem.title;
            } else {
                lessonItemIcon = null;
                lessonItemIsFavorite = false;
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(lessonItemIsReaded) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(lessonItemIsFavorite) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // read lessonItem.isReaded ? 0.5f : 1.0f
            lessonItemIsReadedAlpha = lessonItemIsReaded ? 0.5f : 1.0f;
            // read lessonItem.isFavorite ? View.VISIBLE : View.INVISIBLE
            lessonItemIsFavoriteVisibility = lessonItemIsFavorite ? View.VISIBLE : View.INVISIBLE;
        } else {
            // With neither bit set, these defaults are never applied, because the view updates
            // below share the same mask.
            lessonItemIcon = null;
            lessonItemIsFavoriteVisibility = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // View.setAlpha() exists only from API 11, so older builds keep full opacity on
                // both the icon and the row.
                if (ViewDataBinding.getBuildSdkInt() >= Build.VERSION_CODES.HONEYCOMB) {
                    this.icon.setAlpha(lessonItemIsReadedAlpha);
                    this.rootLayout.setAlpha(lessonItemIsReadedAlpha);
                }
            this.icon.setVisibility(lessonItemIsFavoriteVisibility);
            // The same read flag turns both the icon and the thumbnail grayscale. The thumbnail is
            // loaded from the item's icon string, which is null when there is no item.
            ImageUtils.setGrayscale(this.icon, lessonItemIsReaded);
            ImageUtils.loadImage(this.thumbnail, lessonItemIcon);
            ImageUtils.setGrayscale(this.thumbnail, lessonItemIsReaded);
            this.title.setText(lessonItemTitle);
        }
    }

    @Override
    public void setItem(LessonItem item) {
        // The item is stored before 0x1 is raised, so an executeBindings() that sees the flag also sees the new
        // item.
        this.mItem = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Observers of the lessonItem property are notified first; a pass is then scheduled to
        // push the new item into the views.
        notifyPropertyChanged(com.alex.photolessons.BR.lessonItem);
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any other variable ID so the caller knows the value was not taken.
        if (com.alex.photolessons.BR.lessonItem == variableId) {
            setItem((LessonItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
