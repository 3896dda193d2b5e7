/*
 * Keeps the intro image and intro text views as final fields for the intro binding subclass, after
 * handing the binding component, root view and observed-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alex.views.textview.GoogleSansMediumTextView;

@SuppressWarnings("unchecked")
public abstract class IntroBindingBase extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final ImageView introImage;
    @NonNull
    public final GoogleSansMediumTextView introText;

    public IntroBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView introImage, GoogleSansMediumTextView introText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.introImage = introImage;
        this.introText = introText;
    }

}
