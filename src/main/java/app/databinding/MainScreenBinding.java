/*
 * Declares the binding for the main screen: a coordinator layout with an app bar and toolbar, a
 * swipe refresh layout, a navigation host container, and a bottom navigation bar with its divider.
 * The DownloadLessonsViewModel is held in a public field and changed through the subclass's
 * setViewModel(), which ties the swipe refresh state to it.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodel.DownloadLessonsViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainScreenBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;
    public final BottomNavigationView bottomNavigation;
    public final View bottomNavigationDivider;
    public final CoordinatorLayout coordinatorLayout;

    
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final Toolbar toolbar;

    /**
     * Read by the subclass's executeBindings(); it may be null, in which case the refresh
     * indicator is set to off.
     */
    public DownloadLessonsViewModel viewModel;

    public MainScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,  AppBarLayout appBarLayout
        ,  BottomNavigationView bottomNavigation
        ,  View bottomNavigationDivider
        ,  CoordinatorLayout coordinatorLayout
        , FragmentContainerView navHostFragment
        ,  SwipeRefreshLayout swipeRefreshLayout
        ,  Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.appBarLayout = appBarLayout;
        this.bottomNavigation = bottomNavigation;
        this.bottomNavigationDivider = bottomNavigationDivider;
        this.coordinatorLayout = coordinatorLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(DownloadLessonsViewModel viewModel);

}
