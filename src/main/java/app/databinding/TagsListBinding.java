package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.LessonListViewModel;

import com.alex.views.textview.GoogleSansMediumTextView;

/**
 * Abstract binding for a tag list block: a FrameLayout root, a LinearLayout container, an image, a
 * title text and a RecyclerView of lessons. The LessonListViewModel is set through the subclass's
 * setViewModel().
 */
public abstract class TagsListBinding extends ViewDataBinding {

    public final FrameLayout rootLayout;

    
    public final RecyclerView lessonsRecyclerView;

    public final LinearLayout placeholderContainer;
    public final ImageView imageView;
    public final GoogleSansMediumTextView titleText;

    public LessonListViewModel viewModel;

    public TagsListBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,  FrameLayout rootLayout
        , RecyclerView lessonsRecyclerView
        ,  LinearLayout placeholderContainer
        ,  ImageView imageView
        ,  GoogleSansMediumTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.rootLayout = rootLayout;

        this.lessonsRecyclerView = lessonsRecyclerView;

        this.placeholderContainer = placeholderContainer;
        this.imageView = imageView;
        this.titleText = titleText;
    }

    public abstract void setViewModel(LessonListViewModel viewModel);

}
