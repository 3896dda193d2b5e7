package app.viewmodel;

/**
 * Holds the update information. On success it updates the current install status in the installStatus LiveData
 */
public final class UpdateInfoListener<ResultT> implements g.f.a.d.a.i.c {
    public final AppUpdateViewModel viewModel;

    @Override
    public void c(Object result) {
        // The result is cast without a check, so this listener must only be attached to a task
        // that yields g.f.a.d.a.a.a.
        g.f.a.d.a.a.a appUpdateInfo = (g.f.a.d.a.a.a) result;
        viewModel.updateInfo = appUpdateInfo;
        viewModel.installStatus.l(appUpdateInfo.o());
    }

    public UpdateInfoListener(AppUpdateViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
