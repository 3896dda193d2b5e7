/*
 * Declares the binding for an error state layout: a frame container that holds an image and a
 * retry button, each exposed as a final field. It also holds a public LessonPart view model, which
 * the concrete subclass supplies through setViewModel().
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.lesson.LessonPart;

public abstract class ErrorStateBinding extends ViewDataBinding {

    public final FrameLayout container;
    public final ImageView imageView;
    public final ImageButton retryButton;

    public LessonPart viewModel;

    public ErrorStateBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,  FrameLayout container
        ,  ImageView imageView
        ,  ImageButton retryButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.container = container;
        this.imageView = imageView;
        this.retryButton = retryButton;
    }

    public abstract void setViewModel(LessonPart viewModel);

}
