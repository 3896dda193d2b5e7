/*
 * Concrete header binding that owns the included lesson body binding and the collapsing toolbar
 * title. The constructor maps six slots, links the included binding as a child and calls
 * invalidateAll(), which resets both bindings. setTitle() and changes reported by the child raise
 * bits in dirtyFlags. executeBindings() takes and clears these bits, updates the title only when
 * the title or full-rebind bit is set, and finishes by running the child's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alex.photolessons.R;
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class LessonHeaderBindingImpl extends LessonHeaderBinding  {

    /**
     * Sized for the six binding slots. Entry 0 describes the include found under the root at slot
     * 0, whose binding is placed into slot 2.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes
        = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray sViewsWithIds;
    static {
        String[] includeStatics = {"lesson_content_scrolling"};
        int[] includeStaticsIndexes = {2};
        int[] includeStaticsLayouts = {R.layout.lesson_content_scrolling};
        sIncludes.layouts[0] = includeStatics;
        sIncludes.indexes[0] = includeStaticsIndexes;
        sIncludes.layoutIds[0] = includeStaticsLayouts;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 3);
        sViewsWithIds.put(R.id.lesson_header_image, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
    }
    
    /**
     * Bits: 0x1 means the content binding changed, 0x2 the title was set, 0x4 a full rebind from
     * invalidateAll(). -1 leaves every bit set until invalidateAll() runs.
     */
    public long dirtyFlags = -1;
    
    public LessonHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LessonHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: field 0 is the included content binding, handled in onFieldChange().
        super(bindingComponent, root, 1
                ,  (AppBarLayout) bindings[3]
                ,  (CollapsingToolbarLayout) bindings[1]
                ,  (CoordinatorLayout) bindings[0]
                , (LessonContentBinding) bindings[2]
                 ,  (KenBurnsView) bindings[4]
                ,  (Toolbar) bindings[5]
                );
        collapsingToolbar.setTag(null);
        coordinatorLayout.setTag(null);
        // link the included layout's binding to this one
        ViewDataBinding containedBinding = this.contentBinding;
        if (containedBinding != null) {
            // Registers the child so that its rebinds are driven from this binding rather than
            // scheduled on their own.
            setContainedBinding(containedBinding);
        }
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        this.contentBinding.invalidateAll();
        // The child is invalidated too, since hasPendingBindings() and executeBindings() also
        // consult it.
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the child still counts, so executing this binding will flush that
        // work.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setTitle() arriving during the pass
        // raises its bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int titleLength = 0;
        String title = this.title;

        if ((dirtyFlags & 0x6L) != 0 && title != null) {
            // read title.length()
            titleLength = title.length();
        }
        // The 0x6 mask covers the title bit and the full-rebind bit, so a child change alone (0x1)
        // skips this block. A null or empty title counts as length 0. Lengths 1 to 25 pick the
        // extra large style, 26 to 45 the large style, and any other length the small one. For
        // example, a 30-character title fails the first range check and passes the second, which
        // gives the large style.
        if ((dirtyFlags & 0x6L) != 0) {
            this.collapsingToolbar.setTitle(title);
            // shorter titles get a larger expanded text style
            this.collapsingToolbar.setExpandedTitleTextAppearance(1 > titleLength || 25 < titleLength
                    ? 26 > titleLength || 45 < titleLength ? R.style.CollapsingAppBarSmallText : R.style.CollapsingAppBarLargeText
                    : R.style.CollapsingAppBarExtraLargeText);
        }
        // Runs on every pass; the child applies whatever work it has pending.
        executeBindingsOn(this.contentBinding);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFieldChangeContentBinding((LessonContentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onFieldChangeContentBinding(LessonContentBinding contentBinding, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change from the child is recorded, as bit 0x1; returning true
            // tells the library that a rebind is needed.
            case com.alex.photolessons.BR._all : {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTitle(String title) {
        // The title is stored before 0x2 is raised, so the next executeBindings() reads it.
        this.title = title;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.alex.photolessons.BR.title);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.alex.photolessons.BR.title == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
