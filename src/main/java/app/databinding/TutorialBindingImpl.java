/*
 * Concrete binding for the tutorial layout, which has no variables. Construction finds the root,
 * pager, indicator and button. The dirty flag only records that a rebind is pending, and
 * executeBindings clears it without changing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alex.photolessons.R;
import com.alex.photolessons.ui.view.ViewPagerCustomDuration;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import me.relex.circleindicator.CircleIndicator;

public class TutorialBindingImpl extends TutorialBinding {
    /**
     * ID map for the views found by ID: pager to slot 1, indicator to slot 2, button to slot 3.
     * Slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    /**
     * The root CoordinatorLayout is kept here because the abstract class does not expose it.
     */
    public final CoordinatorLayout root;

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

    static {
        sViewsWithIds.put(R.id.tutorial_viewpager, 1);
        sViewsWithIds.put(R.id.circle_indicator, 2);
        sViewsWithIds.put(R.id.intro_btn_next, 3);
    }

    public TutorialBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, sViewsWithIds));
    }

    private TutorialBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // The arguments are taken out of slot order to fit the base constructor: indicator 2,
        // button 3, pager 1.
        super(component, view, 0, (CircleIndicator) bindings[2], (FloatingActionButton) bindings[3], (ViewPagerCustomDuration) bindings[1]);
        this.mDirtyFlags = -1;
        this.root = (CoordinatorLayout) bindings[0];
        this.root.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables.
        return true;
    }
}
