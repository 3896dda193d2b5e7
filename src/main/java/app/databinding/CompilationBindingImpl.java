/*
 * Concrete binding for the compilation layout. The constructor finds the four views, tags itself
 * on the root and marks everything dirty. setCompilation, or setVariable with the compilation id,
 * stores the compilation, sets a dirty bit and requests a rebind. executeBindings then reads and
 * clears the bits under the lock and writes the name into the title. Bit 1 means the compilation
 * changed and bit 2 means a full invalidate, so mask 3 covers both.
 */
package app.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.photolessons.R;
import com.alex.photolessons.model.dao.Compilation;
import com.alex.views.textview.GoogleSansMediumTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class CompilationBindingImpl extends CompilationBinding {
    /**
     * Maps view IDs to binding slots for the views found by ID: the button goes to slot 2 and the
     * list to slot 3. Slots 0 and 1, the card and the title, are filled by mapBindings without
     * this map.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    @Override
    public boolean onFieldChange(int fieldIndex, Object object, int propertyId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    static {
        sViewsWithIds.put(R.id.btn_more, 2);
        sViewsWithIds.put(R.id.lessonItemsRecyclerView, 3);
    }

    public CompilationBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, sViewsWithIds));
    }

    private CompilationBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot order from mapBindings is 0 card, 1 title, 2 button, 3 list. localFieldCount is 0
        // because no observable is tracked, which is why onFieldChange returns false.
        super(component, view, 0, (MaterialButton) bindings[2], (GoogleSansMediumTextView) bindings[1], (MaterialCardView) bindings[0], (RecyclerView) bindings[3]);
        this.mDirtyFlags = -1;
        title.setTag(null);
        card.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String name;
        Compilation compilation = mCompilation;
        name = null;
        // With no compilation, name stays null, and the check below clears the title if it still
        // holds text.
        if ((dirtyFlags & 3) != 0 && compilation != null) {
            name = compilation.getName();
        }
        if ((dirtyFlags & 3) != 0) {
            GoogleSansMediumTextView googleSansMediumTextView = title;
            CharSequence text = googleSansMediumTextView.getText();
            // Текст меняется только если он действительно отличается
            if (name != text && (name != null || text.length() != 0)) {
                // A String name is compared by content. For example, name Portraits against a
                // title already showing Portraits is left alone, while null against empty text was
                // already ruled out on the line above.
                if ((Object) name instanceof Spanned ? !name.equals(text) : ((name == null) != (text == null) || (name != null && !name.contentEquals(text)))) {
                    googleSansMediumTextView.setText(name);
                }
            }
        }
    }

    @Override
    public void setCompilation(Compilation compilation) {
        this.mCompilation = compilation;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(com.alex.photolessons.BR.compilation);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.alex.photolessons.BR.compilation == variableId) {
            setCompilation((Compilation) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
