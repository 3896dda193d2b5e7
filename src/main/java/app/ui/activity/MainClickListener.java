package app.ui.activity;

import android.view.View;

import com.alex.photolessons.ui.activity.MainActivity;
import com.alex.photolessons.ui.activity.MainActivity$d;

public final class MainClickListener implements View.OnClickListener {
    public final MainActivity$d holder;

    public MainClickListener(MainActivity$d holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        // Starts the update flow for the activity held by the holder; the clicked view is ignored.
        MainActivity.startUpdateFlow(holder.this$0);
    }
}
