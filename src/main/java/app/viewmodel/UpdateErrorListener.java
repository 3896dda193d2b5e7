package app.viewmodel;

import android.widget.Toast;

public final class UpdateErrorListener implements g.f.a.d.a.i.b {
    public final AppUpdateViewModel viewModel;

    @Override
    public final void b(Exception e) {
        // Shows the exception's own message, which may be null, as a long toast.
        Toast.makeText(viewModel.c_3, e.getMessage(), Toast.LENGTH_LONG).show();
    }

    public UpdateErrorListener(AppUpdateViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
