package zzscratchb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.photolessons.R;
import com.alex.photolessons.ui.activity.MainActivity;
import com.alex.photolessons.ui.fragment.LessonsListFragment;
import com.alex.photolessons.ui.fragment.preference.PreferenceGeneralFragment;
import com.alex.photolessons.ui.fragment.preference.PreferenceTextContainerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.LessonsApp;
import app.lesson.model.Lesson;

@RunWith(RobolectricTestRunner.class)
public class BScratchTest {
    private void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    private Fragment current(MainActivity a) {
        Fragment host = a.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void listsAndSettings() throws Exception {
        List<Lesson> lessons = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            lessons.add(new Lesson(i, i % 2 == 0 ? "ТЕОРИЯ" : "КРЕАТИВ", "theory", "Lesson " + i, "body", Arrays.asList("#tag" + i), new ArrayList<>(), i, 1, false, i == 3, false, 0, new ArrayList<>()));
        }
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        LessonsApp.requireLessonsDao().insertLessons(lessons);
        idle();
        System.out.println("DEST " + a.getResources().getResourceEntryName(a.getNavController().getCurrentDestination().getId()));
        Fragment f = current(a);
        System.out.println("FRAG " + f);
        a.getNavController().navigate(R.id.favoriteLessonsFragment); idle();
        Thread.sleep(300); idle();
        f = current(a);
        RecyclerView rv = ((LessonsListFragment) f).getLessonsRecyclerView();
        System.out.println("FAV count " + rv.getAdapter().getItemCount() + " placeholder " + ((LessonsListFragment) f).getFragmentVM().placeholder.get());

        a.getNavController().navigate(R.id.preferenceGeneralFragment); idle();
        f = current(a);
        assertTrue(f instanceof PreferenceGeneralFragment);
        Preference ts = ((PreferenceGeneralFragment) f).findPreference("text_settings");
        ts.performClick(); idle();
        System.out.println("DEST2 " + a.getResources().getResourceEntryName(a.getNavController().getCurrentDestination().getId()));
        f = current(a);
        assertTrue(f instanceof PreferenceTextContainerFragment);
        shadowOf(a).clickMenuItem(android.R.id.home); idle();
        System.out.println("DEST3 " + a.getResources().getResourceEntryName(a.getNavController().getCurrentDestination().getId()));
        Preference cc = ((PreferenceGeneralFragment) current(a)).findPreference("clearCache");
        new java.io.File(a.getCacheDir(), "x.bin").createNewFile();
        cc.performClick();
        System.out.println("CACHE " + Arrays.toString(a.getCacheDir().list()));
    }
}
