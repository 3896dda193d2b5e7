/*
 * Binds the tags layout, with a nested-scroll-view root, a linear container, a categories list and
 * a tags list, and no variables and no observed fields. The private constructor passes all four
 * slots from mapBindings to the base class, the root included as scrollContainer. After tagging
 * the root view with this binding, it sets dirty bit 0x1 and requests a rebind. executeBindings
 * only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.photolessons.R;

@SuppressWarnings("unchecked")
public class TagsBinding extends TagsBindingBase {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    public TagsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TagsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order is categories list, scroll root, tags list, container, hence slots 2, 0,
        // 3, 1 against the id table: categoriesList 2, tagsList 3, tags_list_container 1.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2],
                (NestedScrollView) bindings[0],
                (RecyclerView) bindings[3],
                (LinearLayout) bindings[1]);
        mDirtyFlags = -1L;

        // scrollContainer was assigned by the super call, so it is already set here.
        scrollContainer.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tags_list_container, 1);
        sViewsWithIds.put(R.id.categoriesList, 2);
        sViewsWithIds.put(R.id.tagsList, 3);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables.
        return true;
    }
}
