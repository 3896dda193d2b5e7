/*
 * Binds the feedback layout, with a coordinator-layout root, a steps text view, a text input
 * layout, an edit text and a report button, and no variables or observed fields. The public
 * constructor has mapBindings fill a five-slot array. The private one passes slots 1 to 4 to the
 * base class and keeps slot 0 as the root, then sets dirty bit 0x1 and requests a rebind.
 * executeBindings only clears the flags, which ends the pending state that hasPendingBindings
 * reports.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.alex.photolessons.R;
import com.alex.views.textview.GoogleSansRegularTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

@SuppressWarnings("unchecked")
public class FeedbackBinding extends FeedbackBindingBase {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final CoordinatorLayout rootLayout;

    public long mDirtyFlags;

    public FeedbackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids registered in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the id table: report button 4, steps text 1, edit text 3, input layout 2,
        // reordered here to match the base constructor's parameter order.
        super(bindingComponent, root, 0, (MaterialButton) bindings[4],
                (GoogleSansRegularTextView) bindings[1],
                (TextInputEditText) bindings[3],
                (TextInputLayout) bindings[2]);
        mDirtyFlags = -1L;

        rootLayout = (CoordinatorLayout) bindings[0];
        rootLayout.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.runtime_error_steps, 1);
        sViewsWithIds.put(R.id.textInputLayout, 2);
        sViewsWithIds.put(R.id.text_feedback, 3);
        sViewsWithIds.put(R.id.report_btn, 4);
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
