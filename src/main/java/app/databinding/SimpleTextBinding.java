/*
 * Declares a binding whose only view is a single text view, exposed as a final field; it has no
 * variables.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleTextBinding extends ViewDataBinding {

    public final AppCompatTextView textView;

    public SimpleTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,  AppCompatTextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.textView = textView;
    }

}
