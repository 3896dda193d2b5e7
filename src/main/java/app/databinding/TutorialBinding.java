/*
 * Abstract binding for the tutorial screen. It stores the page indicator, the next button and the
 * custom-duration view pager that TutorialBindingImpl finds, as public fields. The layout declares
 * no variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alex.photolessons.ui.view.ViewPagerCustomDuration;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import me.relex.circleindicator.CircleIndicator;

public abstract class TutorialBinding extends ViewDataBinding {
    public final CircleIndicator indicator;

    public final FloatingActionButton fab;
    public final ViewPagerCustomDuration viewPager;

    public TutorialBinding(Object bindingComponent, View view, int localFieldCount, CircleIndicator indicator, FloatingActionButton fab, ViewPagerCustomDuration viewPager) {
        super(bindingComponent, view, localFieldCount);
        this.indicator = indicator;
        this.fab = fab;
        this.viewPager = viewPager;
    }
}
