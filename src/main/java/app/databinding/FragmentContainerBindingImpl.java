/*
 * Concrete binding for the fragment host layout. The public constructor maps four views: the
 * coordinator root at index 0, and the app bar, toolbar and container at the indexes given in
 * VIEWS_WITH_IDS. It passes them to the base constructor in that constructor's parameter order.
 * Nothing is bound, so dirtyFlags only records whether a pass is still due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.alex.photolessons.R;
import com.google.android.material.appbar.AppBarLayout;

public class FragmentContainerBindingImpl extends FragmentContainerBinding  {

    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    
    /**
     * -1 keeps hasPendingBindings() true until invalidateAll() sets 0x1.
     */
    public long dirtyFlags = -1;

    static {
        VIEWS_WITH_IDS.put(R.id.app_bar_layout, 1);
        VIEWS_WITH_IDS.put(R.id.toolbar, 2);
        // The container ID comes from a separate module's resource class, not from this app's R.
        VIEWS_WITH_IDS.put(com.alex.apputils.R.id.container, 3);
    }

    public FragmentContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    private FragmentContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not the slot order, so the
        // slots are read as 1, 3, 0 and 2.
        super(bindingComponent, root, 0
                ,  (AppBarLayout) bindings[1]
                , 
                 (FragmentContainerView) bindings[3]
                ,  (CoordinatorLayout) bindings[0]
                ,  (Toolbar) bindings[2]
                );
        // Clears the tag that mapBindings() used to locate the root; the root is then tagged with
        // this binding so the library can find it from the view.
        rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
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
        // No expressions are bound. The pass only clears the flags so that hasPendingBindings() turns false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables.
        return true;
    }
}
