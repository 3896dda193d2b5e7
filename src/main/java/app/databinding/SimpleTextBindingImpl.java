/*
 * Concrete binding for the single text view layout, where the text view is the root itself, mapped
 * as slot 0 without an ID table. Nothing is bound, so dirtyFlags only records whether a pass is
 * due: invalidateAll() sets it and schedules a rebind, and executeBindings() clears it.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public class SimpleTextBindingImpl extends SimpleTextBinding  {

    
    /**
     * Starts at -1 so that hasPendingBindings() reports pending work until the constructor's
     * invalidateAll() replaces the value.
     */
    public long dirtyFlags = -1;

    public SimpleTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0
                ,  (AppCompatTextView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
                );
        textView.setTag(null);
        // Lets the library find this binding from the text view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit. executeBindings() just clears it, since nothing is bound.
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
