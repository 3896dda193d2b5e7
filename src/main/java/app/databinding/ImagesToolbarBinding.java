/*
 * Abstract binding for a screen with a coordinator layout, an image view pager and a toolbar. The
 * concrete subclass finds the three views, and this constructor stores them as public fields. The
 * layout binds no variables.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.alex.photolessons.ui.view.ViewPagerCustomDuration;

public abstract class ImagesToolbarBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinator;
    public final ViewPagerCustomDuration viewPager;

    public final Toolbar toolbar;

    public ImagesToolbarBinding(Object bindingComponent, View view, int localFieldCount, CoordinatorLayout coordinator, ViewPagerCustomDuration viewPager, Toolbar toolbar) {
        super(bindingComponent, view, localFieldCount);
        this.coordinator = coordinator;
        this.viewPager = viewPager;
        this.toolbar = toolbar;
    }
}
