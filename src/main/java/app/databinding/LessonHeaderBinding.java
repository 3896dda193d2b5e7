/*
 * Declares the binding for the lesson screen header: a coordinator layout with an app bar, a
 * collapsing toolbar, a toolbar and a header image. It also exposes the included lesson body
 * binding as contentBinding. The title string is held in a public field and changed through the
 * subclass's setTitle(), which drives the collapsing toolbar text.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class LessonHeaderBinding extends ViewDataBinding {

    public String title;

    public final AppBarLayout appBarLayout;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CoordinatorLayout coordinatorLayout;

    
    /**
     * The binding of the included lesson body layout, not a view; its lists are reached through
     * that binding's own fields.
     */
    public final LessonContentBinding contentBinding;
    
    
    public final KenBurnsView headerImage;
    public final Toolbar toolbar;

    public LessonHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,  AppBarLayout appBarLayout
        ,  CollapsingToolbarLayout collapsingToolbar
        ,  CoordinatorLayout coordinatorLayout
        , LessonContentBinding contentBinding
        ,  KenBurnsView headerImage
        ,  Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.contentBinding = contentBinding;
        this.headerImage = headerImage;
        this.toolbar = toolbar;
    }

    public abstract void setTitle(String title);

}
