/*
 * Handles a swipe-to-refresh gesture by downloading all lessons as a ZIP when the local lesson
 * store is empty. Otherwise it launches a coroutine in the view model's scope that checks for new
 * lessons.
 */
package app.view;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.lifecycle.ViewModelKt;

import app.LessonsApp;
import app.lesson.dao.impl.CountableDao;
import app.network.ApiClient;
import app.viewmodel.CheckNewLessonsCoroutine;
import app.viewmodel.DownloadLessonsViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    public final DownloadLessonsViewModel viewModel;

    public RefreshListener(DownloadLessonsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onRefresh()
    {
        DownloadLessonsViewModel downloadLessons = viewModel;
        // Throws NullPointerException if LessonsApp.onCreate has not yet assigned the DAO.
        CountableDao dao = LessonsApp.requireLessonsDao();
        if (dao.isEmpty()) {
            // Nothing stored yet: full download
            downloadLessons.downloadLessons(ApiClient.DownloadFormat.ZIP);
        } else {
            // Using the view model scope cancels the check when the view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(downloadLessons), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> new CheckNewLessonsCoroutine(downloadLessons).invoke(continuation));
        }
    }
}
