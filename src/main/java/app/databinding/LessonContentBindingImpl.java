/*
 * Concrete binding for the lesson body layout, also used as the included layout inside the lesson
 * header binding. The constructor maps seven views, passes six of them to the base class and keeps
 * the root frame in containerLayout. Nothing is bound, so the dirty flag only marks whether a pass
 * is due. The header binding relies on this binding's invalidateAll() and hasPendingBindings() for
 * its own pending state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.photolessons.R;

public class LessonContentBindingImpl extends LessonContentBinding  {

    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    
    /**
     * The root frame from slot 0; the base class has no field for it.
     */
    public final FrameLayout containerLayout;
    
    /**
     * -1 sets every bit, so hasPendingBindings() reports pending work until the constructor's invalidateAll() call sets 0x1.
     */
    public long dirtyFlags = -1;

    static {
        VIEWS_WITH_IDS.put(R.id.lessonScrollView, 1);
        VIEWS_WITH_IDS.put(R.id.tags_list, 2);
        VIEWS_WITH_IDS.put(R.id.lesson_parts_rv, 3);
        VIEWS_WITH_IDS.put(R.id.also_read_list, 4);
        VIEWS_WITH_IDS.put(R.id.progressBar, 5);
        VIEWS_WITH_IDS.put(R.id.loadingPlaceholder, 6);
    }

    public LessonContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus the six IDs registered in VIEWS_WITH_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEWS_WITH_IDS));
    }

    private LessonContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, so the slots are read as 4, 3,
        // 1, 6, 5 and 2.
        super(bindingComponent, root, 0
                ,  (RecyclerView) bindings[4]
                ,  (RecyclerView) bindings[3]
                ,  (NestedScrollView) bindings[1]
                ,  (FrameLayout) bindings[6]
                ,  (ProgressBar) bindings[5]
                ,  (RecyclerView) bindings[2]
                );
        containerLayout = (FrameLayout) bindings[0];
        containerLayout.setTag(null);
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
        // No expressions are bound here. The pass only clears the flags so that hasPendingBindings() returns false
        // afterwards.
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
