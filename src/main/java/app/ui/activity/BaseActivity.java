/*
 * Base for the app's activities: paints the window background from a color resource and keeps the
 * screen awake while the "always_on" preference is true.
 */
package app.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.WindowManager;

import com.alex.photolessons.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import app.livedata.IntLiveData;
import app.network2.Prefs;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Shared with subclasses and listeners, which post string resource ids to it for display as
     * snackbars.
     */
    public final IntLiveData snackbarHelper = new IntLiveData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the window exists; the color comes from
        // R.color.windowBackgroundColor.
        getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.windowBackgroundColor)));

    }

    @Override
    public void onResume() {
        super.onResume();
        // A missing preference counts as false, so the screen may sleep by default.
        if (Prefs.getBooleanOrDefault("always_on", false)) {
            // FLAG_KEEP_SCREEN_ON is set or cleared on every resume, so a changed "always_on"
            // setting takes effect on return.
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        }
    }
}
