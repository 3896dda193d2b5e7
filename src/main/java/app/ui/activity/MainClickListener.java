package app.ui.activity;

import android.view.View;

import com.alex.photolessons.ui.activity.MainActivity;

public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Starts the update flow for the activity; the clicked view is ignored.
        activity.startUpdateFlow();
    }
}
