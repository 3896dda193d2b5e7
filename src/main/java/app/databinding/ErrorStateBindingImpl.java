/*
 * Concrete binding for the error state layout. The public constructor asks mapBindings() for three
 * views: the root frame at index 0 and the two IDs listed in VIEWS_WITH_IDS. It then hands them to
 * the base constructor. No expressions are bound, so the dirty flag only tracks whether a pass is
 * outstanding: invalidateAll() sets it and schedules a rebind, and executeBindings() clears it.
 * setVariable() routes the lessonPart variable to setViewModel().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.lesson.LessonPart;

import com.alex.photolessons.R;

public class ErrorStateBindingImpl extends ErrorStateBinding  {

    /**
     * Maps each view ID to its slot in the bindings array; slot 0 is the root, which is found by
     * its binding tag rather than by an ID.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    
    /**
     * -1 keeps hasPendingBindings() true until invalidateAll() sets 0x2.
     */
    public long dirtyFlags = -1;

    static {
        VIEWS_WITH_IDS.put(R.id.imageView, 1);
        VIEWS_WITH_IDS.put(R.id.retry, 2);
    }

    public ErrorStateBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
    }

    private ErrorStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                ,  (FrameLayout) bindings[0]
                ,  (ImageView) bindings[1]
                ,  (ImageButton) bindings[2]
                );
        container.setTag(null);
        // Tagging the root with this binding lets the library look the binding up from the view
        // later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setViewModel(LessonPart viewModel) {
        this.viewModel = viewModel;
        }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable ID returns false so the caller knows the value was not consumed.
        if (com.alex.photolessons.BR.lessonPart == variableId) {
            setViewModel((LessonPart) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
