package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public class SimpleTextBindingImpl extends SimpleTextBinding  {

    
    public long dirtyFlags = -1;

    public SimpleTextBindingImpl(j.k.e bindingComponent, View root) {
        // Only one slot is collected, and slot 0 is the text view.
        super(bindingComponent, root, 0
                ,  (AppCompatTextView) ViewDataBinding.v(bindingComponent, root, 1, null, null)[0]
                );
        textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        s();
    }
    
    @Override
    public void s() {
        synchronized(this) {
                // 0x1 is the only bit. g() just clears it, since nothing is bound.
                dirtyFlags = 0x1L;
        }
        z();
    }
    
    @Override
    public boolean r() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void g() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean w(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
