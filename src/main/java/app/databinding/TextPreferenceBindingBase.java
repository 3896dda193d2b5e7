/*
 * Passes the binding component, root view and observed-field count to ViewDataBinding and keeps
 * the layout's text view as a final field for the text preference binding subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentContainerView;

@SuppressWarnings("unchecked")
public abstract class TextPreferenceBindingBase extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final AppCompatTextView textView;

    public TextPreferenceBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , View bottomNavigationDivider, FragmentContainerView textPreferenceContainer, AppCompatTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

}
