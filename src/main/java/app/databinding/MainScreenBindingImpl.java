/*
 * Concrete main screen binding that keeps the swipe refresh layout in step with the view model's
 * isLoading flag. setViewModel() stores the model and raises bit 0x2. executeBindings() reads
 * isLoading, registers that observable as local field 0 and sets the refreshing state. It installs
 * a new RefreshListener only when the model itself changed. Later changes of isLoading reach
 * onFieldChange(), which raises bit 0x1 so that another pass follows.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.view.RefreshListener;
import app.viewmodel.DownloadLessonsViewModel;

import com.alex.photolessons.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainScreenBindingImpl extends MainScreenBinding  {

    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    
    /**
     * Bits: 0x1 means isLoading changed, 0x2 the viewModel was set, 0x4 a full rebind from invalidateAll().
     */
    public long dirtyFlags = -1;

    static {
        // Slots 0 and 1 (the coordinator root and the swipe refresh layout) are found by binding
        // tags, so the ID table starts at 2.
        VIEWS_WITH_IDS.put(R.id.app_bar_layout, 2);
        VIEWS_WITH_IDS.put(R.id.toolbar, 3);
        VIEWS_WITH_IDS.put(R.id.nav_host_fragment, 4);
        VIEWS_WITH_IDS.put(R.id.bottom_navigation_divider, 5);
        VIEWS_WITH_IDS.put(R.id.bottom_navigation, 6);
    }

    public MainScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEWS_WITH_IDS));
    }

    private MainScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: field 0 is viewModel.isLoading, watched through onFieldChange().
        super(bindingComponent, root, 1
                ,  (AppBarLayout) bindings[2]
                ,  (BottomNavigationView) bindings[6]
                ,  (View) bindings[5]
                ,  (CoordinatorLayout) bindings[0]
                ,  (FragmentContainerView) bindings[4]
                 ,  (SwipeRefreshLayout) bindings[1]
                ,  (Toolbar) bindings[3]
                );
        coordinatorLayout.setTag(null);
        swipeRefreshLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change arriving mid-pass raises
            // its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableBoolean viewModelIsLoading = null;
        DownloadLessonsViewModel viewModel = this.viewModel;
        boolean viewModelIsLoadingValue = false;

        if ((dirtyFlags & 0x7L) != 0) {

                        if (viewModel != null) {
                            // read downloadLessonsVM.isLoading
                            viewModelIsLoading = viewModel.isLoading();
                        }
                        // Moves the listener to the current observable. With a null model the
                        // observable is null and the previous registration is dropped, so a
                        // replaced model's flag no longer triggers rebinds.
                        updateRegistration(0, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    // read downloadLessonsVM.isLoading.get()
                    viewModelIsLoadingValue = viewModelIsLoading.get();
                }
        }
        // The 0x6 mask means only a new model or a full rebind replaces the listener; an isLoading
        // change (0x1) alone leaves it in place.
        if ((dirtyFlags & 0x6L) != 0) {
            this.swipeRefreshLayout.setOnRefreshListener(new RefreshListener(viewModel));
        }
        // For example, isLoading switching to true raises 0x1, so this pass reads true and calls
        // setRefreshing(true) without touching the listener. A null model leaves the value false.
        if ((dirtyFlags & 0x7L) != 0) {
            this.swipeRefreshLayout.setRefreshing(viewModelIsLoadingValue);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFieldChangeVmIsLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onFieldChangeVmIsLoading(ObservableBoolean vmIsLoading, int fieldId) {
        switch (fieldId) {
            // Any change of the boolean arrives as the whole-object ID; it is recorded as 0x1, and
            // returning true tells the library to rebind.
            case com.alex.photolessons.BR._all :
                {
                    synchronized(this) {
                            dirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    public void setViewModel(DownloadLessonsViewModel viewModel) {
        // Stored before 0x2 is raised, so the next executeBindings() reads the new viewModel.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.alex.photolessons.BR.downloadLessonsVM);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable ID returns false.
        if (com.alex.photolessons.BR.downloadLessonsVM == variableId) {
            setViewModel((DownloadLessonsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
