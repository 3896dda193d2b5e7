/*
 * Holds the clear-data, report and restart buttons of the action-buttons layout as final fields
 * for its binding subclass. The constructor forwards the binding component, root view and
 * observed-field count to ViewDataBinding, then stores each button in the field for its role, so
 * callers must pass the buttons in that parameter order.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

@SuppressWarnings("unchecked")
public abstract class ActionButtonsBindingBase extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton clearDataButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton reportButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton restartButton;

    public ActionButtonsBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton clearDataButton, com.google.android.material.button.MaterialButton reportButton, com.google.android.material.button.MaterialButton restartButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearDataButton = clearDataButton;
        this.reportButton = reportButton;
        this.restartButton = restartButton;
    }

}
