/*
 * Binds the action-buttons layout: three buttons under a linear-layout root, with no variables and
 * no observed fields. The public constructor gets a four-slot view array from mapBindings. The
 * private one hands slots 1 to 3 to the base class as buttons and keeps slot 0 as the root, then
 * sets dirty bit 0x1 and requests a rebind. With nothing to bind, executeBindings only clears the
 * flags, after which hasPendingBindings returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.alex.photolessons.R;
import com.google.android.material.button.MaterialButton;

@SuppressWarnings("unchecked")
public class ActionButtonsBinding extends ActionButtonsBindingBase {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final LinearLayout rootLayout;

    public long mDirtyFlags;

    public ActionButtonsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActionButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the buttons in the order clear, report, restart, so the slots go in as 2,
        // 3, 1 to match the id table in the static block.
        super(bindingComponent, root, 0, (MaterialButton) bindings[2],
                (MaterialButton) bindings[3],
                (MaterialButton) bindings[1]);
        mDirtyFlags = -1L;

        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);

        // Keeps this binding on the root view under the library's binding tag, so it can be
        // fetched back from that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.restart_btn, 1);
        sViewsWithIds.put(R.id.clear_data_btn, 2);
        sViewsWithIds.put(R.id.report_btn, 3);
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
