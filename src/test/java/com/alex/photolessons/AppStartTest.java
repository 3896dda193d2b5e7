/*
 * Robolectric test that starts the app on an empty database and checks its startup work. It covers
 * the lessons DAO and the open database, the notification channels, the night-mode default and a
 * switch away from it, the launch counter, and the main screen's first navigation destination.
 * TestSupport.resetApp runs after the test so its state does not carry into other tests.
 */
package com.alex.photolessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.navigation.fragment.NavHostFragment;

import com.alex.photolessons.db.AppDatabase;
import com.alex.photolessons.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.LessonsApp;
import app.network2.Prefs;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @After
    public void tearDown() {
        TestSupport.resetApp();
    }

    @Test
    public void appStartsAndShowsTheMainScreenOnAnEmptyDatabase() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertTrue(LessonsApp.requireLessonsDao().isEmpty());
        assertTrue(AppDatabase.instance.isOpen());
        assertEquals(4, app.getSystemService(NotificationManager.class).getNotificationChannels().size());
        // no stored theme: follows the system
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        app.applyNightTheme(app.getString(R.string.pf_night_no));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The condition never holds, so this waits out the full 500 ms before the launch count is
        // read.
        TestSupport.waitFor(() -> false, 500);
        // The one MainActivity start counts as a single launch.
        assertEquals(1L, Prefs.getLong("launch_count"));
        View bottomNavigation = activity.findViewById(R.id.bottom_navigation);
        assertNotNull(bottomNavigation);
        assertEquals(View.VISIBLE, bottomNavigation.getVisibility());
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The start destination is the all-lessons list.
        assertEquals(R.id.allLessonsFragment, host.getNavController().getCurrentDestination().getId());
    }
}
