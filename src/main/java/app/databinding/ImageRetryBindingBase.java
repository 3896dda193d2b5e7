/*
 * Holds the frame-layout root, image view and retry button of the image-retry layout for the
 * binding subclass. Each is stored after ViewDataBinding receives the binding component, root view
 * and observed-field count.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;

@SuppressWarnings("unchecked")
public abstract class ImageRetryBindingBase extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageButton retryButton;
    @NonNull
    public final FrameLayout rootLayout;

    public ImageRetryBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout rootLayout, ImageView imageView, ImageButton retryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.retryButton = retryButton;
    }

}
