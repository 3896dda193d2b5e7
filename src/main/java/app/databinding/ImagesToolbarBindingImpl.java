/*
 * Concrete binding for the image pager layout. It has no variables, so its dirty flag only records
 * that a rebind is pending, and executeBindings clears the flag without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alex.photolessons.R;
import com.alex.photolessons.ui.view.ViewPagerCustomDuration;

public class ImagesToolbarBindingImpl extends ImagesToolbarBinding {
    /**
     * Views found by ID: the pager goes to slot 1 and the toolbar to slot 2, while slot 0 is the
     * root coordinator layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.images_viewpager, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    @Override
    public boolean onFieldChange(int fieldIndex, Object object, int propertyId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public ImagesToolbarBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, sViewsWithIds));
    }

    private ImagesToolbarBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // The slot order 0 coordinator, 1 pager, 2 toolbar must match sViewsWithIds and the count
        // 3 passed to mapBindings.
        super(component, view, 0, (CoordinatorLayout) bindings[0], (ViewPagerCustomDuration) bindings[1], (Toolbar) bindings[2]);
        this.mDirtyFlags = -1;
        coordinator.setTag(null);
        // Tagging the root with this binding lets DataBindingUtil return the same binding later
        // for this view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables.
        return true;
    }
}
