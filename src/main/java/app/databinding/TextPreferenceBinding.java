/*
 * Binds the text preference layout, with a linear-layout root, a text view, a divider view and a
 * fragment container, and no variables or observed fields. The public constructor has mapBindings
 * fill four slots. The private one passes slots 1 to 3 to the base class and keeps slot 0 as
 * rootLayout. It then tags the root with this binding, sets dirty bit 0x1 and requests a rebind.
 * executeBindings only clears the flags, ending the pending state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.alex.photolessons.R;

@SuppressWarnings("unchecked")
public class TextPreferenceBinding extends TextPreferenceBindingBase {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final LinearLayout rootLayout;

    public long mDirtyFlags;

    public TextPreferenceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TextPreferenceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes divider, fragment container, text view, so the slots go in as 2, 3, 1 per
        // the id table in the static block.
        super(bindingComponent, root, 0, (View) bindings[2],
                (FragmentContainerView) bindings[3],
                (AppCompatTextView) bindings[1]);
        mDirtyFlags = -1L;

        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Bit 0x1 is the only flag this binding uses; it stands for a full rebind.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView, 1);
        sViewsWithIds.put(R.id.bottom_navigation_divider, 2);
        sViewsWithIds.put(R.id.text_preference_container, 3);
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
