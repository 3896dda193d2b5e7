/*
 * Keeps the lessons list placeholder in step with a LessonListViewModel. setViewModel, and change
 * callbacks from the model's isListEmpty and placeholder observables, set dirty bits.
 * executeBindings turns those bits into the placeholder container's visibility and its image and
 * text. Each pass re-registers the observables it reads in local field slots 0 and 1, which
 * onFieldChange maps back to bits 0x1 and 0x2. The recycler view is only handed to the base class;
 * nothing here binds it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.fragment.CategoryFragment.ErrorType;
import app.viewmodel.LessonListViewModel;

import com.alex.photolessons.BR;
import com.alex.photolessons.R;
import com.alex.views.textview.GoogleSansMediumTextView;

import kotlin.NoWhenBranchMatchedException;

/**
 * Binds a LessonListViewModel into the lessons list layout. The isListEmpty flag drives the placeholder
 * container's visibility, and the placeholder error type picks the placeholder image and text.
 * Dirty bits: 0x1 isListEmpty, 0x2 placeholder, 0x4 view model, 0x8 full rebind.
 */
@SuppressWarnings("unchecked")
public class LessonsListBinding extends TagsListBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    public LessonsListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root, 1 placeholder container, 2 image, 3 title, 4 recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private LessonsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two observables handled in onFieldChange: 0 is
        // isListEmpty, 1 is placeholder.
        super(bindingComponent, root, 2, (FrameLayout) bindings[0],
                (RecyclerView) bindings[4],
                (LinearLayout) bindings[1],
                (ImageView) bindings[2],
                (GoogleSansMediumTextView) bindings[3]);
        mDirtyFlags = -1L;

        // Slots 0 to 3 are not in the id table, so mapBindings finds them by their view tags;
        // those tags are cleared once mapping is done.
        rootLayout.setTag(null);
        placeholderContainer.setTag(null);
        imageView.setTag(null);
        titleText.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // The first pass is a full rebind; with no view model yet it hides the container and
            // shows the search image with the nothing-here text.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lessons_recycler_view, 4);
    }
    /**
     * Only a whole-object change (BR._all) marks the isListEmpty bit. Other field ids are reported as
     * unhandled.
     */
    private boolean onViewModelIsListEmpty(ObservableBoolean viewModelIsListEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Mirrors the isListEmpty handler for the placeholder field: a BR._all change sets bit 0x2 and
     * returns true, and any other field id returns false.
     */
    private boolean onViewModelPlaceholder(ObservableField<ErrorType> viewModelPlaceholder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment loses no pending work, since 0x8 falls in both the 0xd and 0xe
                // masks and so recomputes everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; a true result
        // tells ViewDataBinding a rebind is due, and unknown slots give false.
        switch (localFieldId) {
            case 0 :
                return onViewModelIsListEmpty((ObservableBoolean) object, fieldId);
            case 1 :
                return onViewModelPlaceholder((ObservableField<ErrorType>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LessonListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks, so the next pass re-reads isListEmpty and placeholder from
            // the new model and refreshes visibility, image and text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen in one locked step, so bits set while this pass runs remain in
        // mDirtyFlags and lead to another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int placeholderVisibility = 0;
        // Reads the field once into a local so the whole pass works on one model even if
        // setViewModel runs meanwhile.
        LessonListViewModel viewModel = this.viewModel;
        ErrorType viewModelPlaceholderErrorType = null;
        boolean viewModelIsListEmptyValue = false;
        ObservableBoolean viewModelIsListEmpty = null;
        ObservableField<ErrorType> viewModelPlaceholder = null;

        // 0xf is any of the four input bits; with none set, no view is touched.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers isListEmpty, view model or full rebind.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isListEmpty
                    viewModelIsListEmpty = viewModel.isListEmpty;
                }
                // Points slot 0 at the current isListEmpty observable so its changes reach
                // onFieldChange; passing null removes the listener left from an earlier model.
                updateRegistration(0, viewModelIsListEmpty);

                if (viewModelIsListEmpty != null) {
                    // read viewModel.isListEmpty.get()
                    viewModelIsListEmptyValue = viewModelIsListEmpty.get();
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelIsListEmptyValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.isListEmpty.get() ? View.VISIBLE : View.GONE
                    placeholderVisibility = ((viewModelIsListEmptyValue) ? (View.VISIBLE) : (View.GONE));
            }

                // 0xe covers placeholder, view model or full rebind. Example: an isListEmpty
                // change alone gives 0x1, which fails this mask, so image and text keep their last
                // values.
                if ((dirtyFlags & 0xeL) != 0) {



                        if (viewModel != null) {
                            // read viewModel.placeholder
                            viewModelPlaceholder = viewModel.placeholder;
                        }
                        // Slot 1 tracks this model's placeholder in the same way.
                        updateRegistration(1, viewModelPlaceholder);


                        if (viewModelPlaceholder != null) {
                            // read viewModel.placeholder.get()
                            viewModelPlaceholderErrorType = viewModelPlaceholder.get();
                        }
                }

        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With no view model or no isListEmpty observable, the flag stays false and the container
            // is GONE.
            this.placeholderContainer.setVisibility(placeholderVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // placeholder image for the error type; none shows the search image
            int placeholderImageRes;
            if (viewModelPlaceholderErrorType != null) {
                // Cases follow ErrorType's declaration order through ordinal(), so reordering its
                // constants changes the image shown, and a sixth constant reaches default and
                // throws NoWhenBranchMatchedException out of executeBindings.
                switch (viewModelPlaceholderErrorType.ordinal()) {
                    case 0 :
                        placeholderImageRes = R.drawable.ic_placeholder_network_error;
                        break;
                    case 1 :
                        placeholderImageRes = R.drawable.ic_placeholder_unexpected_error;
                        break;
                    case 2 :
                        placeholderImageRes = R.drawable.ic_placeholder_favorite;
                        break;
                    case 3 :
                        placeholderImageRes = R.drawable.ic_placeholder_search;
                        break;
                    case 4 :
                        placeholderImageRes = R.drawable.ic_placeholder_loading;
                        break;
                    default :
                        throw new NoWhenBranchMatchedException();
                }
            }
            else {
                placeholderImageRes = R.drawable.ic_placeholder_search;
            }
            this.imageView.setImageResource(placeholderImageRes);

            // placeholder text for the error type; none shows the "nothing here" text
            int placeholderTextRes;
            if (viewModelPlaceholderErrorType != null) {
                // Must list the same ordinals as the image switch; ordinal 0, for example, pairs
                // the network-error image with the connection-error text.
                switch (viewModelPlaceholderErrorType.ordinal()) {
                    case 0 :
                        placeholderTextRes = R.string.error_connection;
                        break;
                    case 1 :
                        placeholderTextRes = R.string.placeholder_unexpected_error;
                        break;
                    case 2 :
                        placeholderTextRes = R.string.placeholder_nothing_here;
                        break;
                    case 3 :
                        placeholderTextRes = R.string.placeholder_search_result_empty;
                        break;
                    case 4 :
                        placeholderTextRes = R.string.placeholder_loading;
                        break;
                    default :
                        throw new NoWhenBranchMatchedException();
                }
            }
            else {
                placeholderTextRes = R.string.placeholder_nothing_here;
            }
            this.titleText.setText(placeholderTextRes);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; other ids return false. A value that is not a
        // LessonListViewModel fails the cast with ClassCastException.
        boolean variableSet = true;
        if (com.alex.photolessons.BR.viewModel == variableId) {
            setViewModel((LessonListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
