/*
 * Declares the binding for the lesson body: a nested scroll view that holds three recycler views
 * for tags, lesson parts and related reading, plus a progress bar and a loading placeholder frame.
 * The concrete subclass fills all six final fields from the mapped views. The outer frame root is
 * not among these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LessonContentBinding extends ViewDataBinding {

    public final RecyclerView alsoReadList;
    public final RecyclerView lessonPartsList;
    public final NestedScrollView lessonScrollView;
    public final FrameLayout loadingPlaceholder;
    public final ProgressBar progressBar;
    public final RecyclerView tagsList;

    public LessonContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,  RecyclerView alsoReadList
        ,  RecyclerView lessonPartsList
        ,  NestedScrollView lessonScrollView
        ,  FrameLayout loadingPlaceholder
        ,  ProgressBar progressBar
        ,  RecyclerView tagsList
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.alsoReadList = alsoReadList;
        this.lessonPartsList = lessonPartsList;
        this.lessonScrollView = lessonScrollView;
        this.loadingPlaceholder = loadingPlaceholder;
        this.progressBar = progressBar;
        this.tagsList = tagsList;
    }
}
