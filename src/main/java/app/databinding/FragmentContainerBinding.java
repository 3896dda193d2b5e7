/*
 * Declares the binding for a fragment host layout built from a coordinator layout, an app bar with
 * a toolbar, and a fragment container; only the coordinator root is kept as a field.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentContainerBinding extends ViewDataBinding {

    public final CoordinatorLayout rootLayout;

    public FragmentContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,  AppBarLayout appBarLayout
        , FragmentContainerView container
        ,  CoordinatorLayout rootLayout
        ,  Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.rootLayout = rootLayout;
    }

}
