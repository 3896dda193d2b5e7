/*
 * Abstract binding for a layout whose only bound view is a FragmentContainerView, which the
 * constructor stores for hosting fragments.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class ContainerBinding extends ViewDataBinding {
    public final FragmentContainerView fragmentContainer;

    public ContainerBinding(Object bindingComponent, View view, int localFieldCount, FragmentContainerView fragmentContainer) {
        super(bindingComponent, view, localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }
}
