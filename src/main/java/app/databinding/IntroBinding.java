/*
 * Binds the intro layout, a scroll-view root with an intro image and an intro text view, and has
 * no variables or observed fields. The public constructor fills a three-slot array through
 * mapBindings. The private one gives slots 1 and 2 to the base class and keeps slot 0 as
 * scrollRoot. It then tags the root view with this binding, marks dirty bit 0x1 and requests a
 * rebind. executeBindings has nothing to set and only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.alex.photolessons.R;
import com.alex.views.textview.GoogleSansMediumTextView;

@SuppressWarnings("unchecked")
public class IntroBinding extends IntroBindingBase {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ScrollView scrollRoot;

    public long mDirtyFlags;

    public IntroBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private IntroBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is image_intro and slot 2 is text_intro, per the id table in the static block.
        super(bindingComponent, root, 0, (ImageView) bindings[1],
                (GoogleSansMediumTextView) bindings[2]);
        mDirtyFlags = -1L;

        scrollRoot = (ScrollView) bindings[0];
        scrollRoot.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_intro, 1);
        sViewsWithIds.put(R.id.text_intro, 2);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings zeroes the flags, and again after each
     * invalidateAll.
     */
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
