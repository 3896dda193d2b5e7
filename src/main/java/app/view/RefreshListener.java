package app.view;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.LessonsApp;
import app.lesson.dao.impl.CountableDao;
import app.viewmodel.CheckNewLessonsCoroutine;
import app.viewmodel.DownloadLessonsViewModel;

import g.f.a.c.r.f;

import j.b.a.m_2;

/**
 * Pull-to-refresh handler for the lessons download screen.
 */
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
        // Throws if onCreate never set the DAO. An empty store gets a full download; otherwise
        // only CheckNewLessonsCoroutine is started.
        CountableDao dao = LessonsApp.requireLessonsDao();
        if (dao.isEmpty()) {
            // Nothing stored yet: full download
            DownloadLessonsViewModel.downloadLessons(downloadLessons, null, 1);
        } else {
            f.h0(m_2.i_2.F0(downloadLessons), null, null,
                    new CheckNewLessonsCoroutine(downloadLessons, null), 3, null);
        }
    }
}
