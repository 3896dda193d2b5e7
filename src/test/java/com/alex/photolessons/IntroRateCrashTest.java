/*
 * Robolectric tests of three startup paths on MainActivity: the intro on the first launch, the
 * rate dialog on qualifying launches with each of its buttons, and the crash handler that opens
 * HandleRuntimeExceptionActivity. Launches are simulated by clearing LaunchCounter.instance and
 * seeding launch_count and date_firstlaunch in Prefs, so each test decides which launch the next
 * start is. resetApp in tearDown undoes this state between tests.
 */
package com.alex.photolessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.viewpager.widget.ViewPager;

import com.alex.photolessons.ui.activity.HandleRuntimeExceptionActivity;
import com.alex.photolessons.ui.activity.IntroActivity;
import com.alex.photolessons.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.List;

import app.network2.LaunchCounter;
import app.network2.Prefs;
import app.ui.fragment.RuntimeErrorFragment;

@RunWith(RobolectricTestRunner.class)
public class IntroRateCrashTest {

    @After
    public void tearDown() {
        TestSupport.resetApp();
    }

    /** A new process start of the launcher: the launch counter counts it again. */
    private static MainActivity launch() {
        // Dropping the singleton makes the next MainActivity start count as a launch again, as a
        // fresh process would.
        LaunchCounter.instance = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs posted startup work, such as showing dialogs, before the caller inspects the
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Stores a launch count and a first-launch date so the next launch is that count + 1. */
    private static void launchesBefore(long count, long daysAgo) {
        // Example: launchesBefore(4, 3) stores count 4 and a first launch 3 × 86,400,000 ms
        // earlier, so the next launch is the fifth, three days after the first. commit writes
        // synchronously, so the values are in place before the activity reads them.
        Prefs.getPreferences().edit().putLong("launch_count", count)
                .putLong("date_firstlaunch", System.currentTimeMillis() - daysAgo * 86_400_000L).commit();
    }

    private static AlertDialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog was shown or the latest one was dismissed, so assertNull
        // covers both cases.
        return dialog != null && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    @Test
    public void firstLaunchOpensTheIntroOnceWhichPagesAndCloses() {
        // The first launch starts IntroActivity, and a second launch starts nothing, so the intro
        // opens only once.
        Intent intro = shadowOf(launch()).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        assertNull(shadowOf(launch()).getNextStartedActivity());

        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
        // the pager's first layout: before it, a page change jumps instead of scrolling
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(Prefs.getBoolean("intro_was_showed"));
        ViewPager pager = activity.findViewById(R.id.tutorial_viewpager);
        List<String> texts = new ArrayList<>();
        TestSupport.collectTexts(pager, texts);
        assertTrue(texts.contains(activity.getResources().getStringArray(R.array.intro_texts)[0]));
        TypedArray colors = activity.getResources().obtainTypedArray(R.array.background_intro_colors);
        for (int page = 1; page < 3; page++) {
            activity.findViewById(R.id.intro_btn_next).performClick();
            // Robolectric draws no frames: the smooth scroll is stepped by hand, the bar colour blends on the way
            Set<Integer> barColors = new HashSet<>();
            // Each step advances the clock by 20 ms and applies the scroller's position. The loop
            // stops when the pager rests on the new page or after 100 steps, and it records the
            // status bar colour on the way.
            for (int i = 0; i < 100 && pager.getScrollX() != page * pager.getWidth(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                pager.computeScroll();
                barColors.add(activity.getWindow().getStatusBarColor());
            }
            assertEquals(page, pager.getCurrentItem());
            // More than two distinct colours means blended colours were seen, not only the start
            // and end colours.
            assertTrue(barColors.size() > 2);
            assertEquals(colors.getColor(page, 0), activity.getWindow().getStatusBarColor());
        }
        assertFalse(activity.isFinishing());
        // A click on the last page finishes the intro.
        activity.findViewById(R.id.intro_btn_next).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateDialogShowsOnlyOnAQualifyingLaunch() {
        // Fifth launch, three days after the first: the dialog shows and cannot be cancelled, only
        // closed through a button.
        launchesBefore(4, 3);
        launch();
        AlertDialog dialog = latestDialog();
        assertNotNull(dialog);
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick(); // Later
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(latestDialog());

        launch(); // 6: not a multiple of 5
        assertNull(latestDialog());
        launchesBefore(9, 1); // 10, but only one day since the first launch
        launch();
        assertNull(latestDialog());
        launchesBefore(14, 3); // 15, offline
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes the app treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        launch();
        assertNull(latestDialog());
    }

    @Test
    public void noClearsTheFlagAndOpensTheFeedbackDialogWhichRefusesShortText() {
        launchesBefore(4, 3);
        MainActivity activity = launch();
        // The negative button turns show_rate_dlg off and opens the feedback dialog.
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Prefs.getBooleanOrDefault("show_rate_dlg", true));

        AlertDialog feedback = latestDialog();
        EditText text = feedback.findViewById(R.id.text_feedback);
        text.setText("too short");
        feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The nine-character text is under the 20-character minimum. It is refused with the toast,
        // and a new feedback dialog is shown in place of the old one.
        assertEquals(activity.getString(R.string.feedback_min_length, 20), ShadowToast.getTextOfLatestToast());
        AlertDialog again = latestDialog();
        assertNotNull(again.findViewById(R.id.text_feedback));
        assertTrue(again != feedback);

        again.dismiss();
        launchesBefore(9, 3);
        launch(); // the cleared flag keeps the dialog away on the next qualifying launch
        assertNull(latestDialog());
    }

    @Test
    public void yesWithoutThePlayStoreShowsTheErrorToast() {
        launchesBefore(4, 3);
        MainActivity activity = launch();
        // no Play Store: its review service does not bind (Robolectric binds any service by default)
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE");
        // With the review service unbindable the review request fails and the error toast appears,
        // while show_rate_dlg stays on.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestSupport.waitFor(() -> ShadowToast.showedToast(activity.getString(R.string.error_try_again)), 10_000));
        assertTrue(Prefs.getBooleanOrDefault("show_rate_dlg", true));
    }

    @Test
    public void uncaughtExceptionOpensTheCrashScreenWhoseActionsWork() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // A posted notification lets the test check that opening the crash screen clears it.
        nm.notify(1, new NotificationCompat.Builder(app, "CHANNEL_NEW_LESSONS_AVAILABLE").setSmallIcon(R.drawable.ic_notification).build());
        assertEquals(1, shadowOf(nm).size());
        // the handler the app installed, called directly instead of crashing the test thread
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException("boom"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HandleRuntimeExceptionActivity.class.getName(), started.getComponent().getClassName());
        // The handler starts the crash activity in a new task and kills the process, which
        // ShadowProcess records instead of exiting.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        HandleRuntimeExceptionActivity activity = Robolectric.buildActivity(HandleRuntimeExceptionActivity.class, started).setup().get();
        assertEquals(0, shadowOf(nm).size());
        RuntimeErrorFragment fragment = (RuntimeErrorFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertNotNull(fragment);

        File cached = new File(app.getCacheDir(), "dir/file");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        // The clear-data button empties the cache directory, nested directories such as dir
        // included.
        fragment.binding.clearDataButton.performClick();
        assertEquals(0, app.getCacheDir().listFiles().length);
    }
}
