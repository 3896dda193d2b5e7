/*
 * Binds the image-retry layout, with a frame-layout root, an image view and a retry button, and no
 * variables or observed fields. It keeps no root field of its own. The root, slot 0 of the
 * three-slot array from mapBindings, goes to the base class as rootLayout along with slots 1 and
 * 2. The constructor then sets dirty bit 0x1 and requests a rebind, and executeBindings simply
 * clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.alex.photolessons.R;

@SuppressWarnings("unchecked")
public class ImageRetryBinding extends ImageRetryBindingBase {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    public ImageRetryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ImageRetryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[0],
                (ImageView) bindings[1],
                (ImageButton) bindings[2]);
        mDirtyFlags = -1L;

        // rootLayout is the base-class field, already assigned by the super call above, so it can
        // be used here.
        rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.retry, 2);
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
