package app.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import app.lesson.LessonItemPopupClickInfo;
import app.livedata.SingleEventLiveData;

/**
 * Shared by the activity's lesson lists: the search query the rows highlight, and the row popup
 * menu clicks, which the activity handles.
 */
public final class LessonSearchViewModel extends ViewModel {

    public final ObservableField<String> query = new ObservableField<>("");

    public final SingleEventLiveData<LessonItemPopupClickInfo> popupClicks = new SingleEventLiveData<>();
}
