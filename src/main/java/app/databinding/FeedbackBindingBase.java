/*
 * Keeps the report button, feedback edit text and text input layout of the feedback layout as
 * final fields for the binding subclass. The constructor passes the binding component, root view
 * and observed-field count on to ViewDataBinding before storing each view in the field for its
 * role.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.alex.views.textview.GoogleSansRegularTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

@SuppressWarnings("unchecked")
public abstract class FeedbackBindingBase extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final MaterialButton reportButton;
    @NonNull
    public final TextInputEditText feedbackInput;
    @NonNull
    public final TextInputLayout inputLayout;

    public FeedbackBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton reportButton, GoogleSansRegularTextView runtimeErrorSteps, TextInputEditText feedbackInput, TextInputLayout inputLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reportButton = reportButton;
        this.feedbackInput = feedbackInput;
        this.inputLayout = inputLayout;
    }

}
