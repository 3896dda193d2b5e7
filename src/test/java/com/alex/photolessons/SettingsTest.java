package com.alex.photolessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SeekBarPreference;

import com.alex.photolessons.ui.activity.HandleRuntimeExceptionActivity;
import com.alex.photolessons.ui.activity.MainActivity;
import com.alex.photolessons.ui.fragment.preference.PreferenceGeneralFragment;
import com.alex.photolessons.ui.fragment.preference.PreferenceTextContainerFragment;
import com.alex.photolessons.util.TypeFaceUtil;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.network2.DensityUtils;
import app.network2.DeviceInfo;
import app.network2.Prefs;
import app.preference.listener.TextSettingsFragment;
import app.ui.fragment.FeedbackFragment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void tearDown() {
        TestSupport.resetApp();
    }

    /** Opens the settings tab through the bottom navigation and returns its fragment. */
    private static PreferenceGeneralFragment openSettings(MainActivity activity) {
        activity.findViewById(R.id.preferenceGeneralFragment).performClick();
        TestSupport.waitFor(() -> current(activity) instanceof PreferenceGeneralFragment, 2000);
        return (PreferenceGeneralFragment) current(activity);
    }

    private static Fragment current(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Clicks an entry as its list row does. */
    private static void click(PreferenceFragmentCompat fragment, String key) {
        fragment.findPreference(key).performClick();
        TestSupport.waitFor(() -> false, 300);
    }

    /** Changes a setting as its dialog or seek bar does: the listener first, the value only if it agrees. */
    private static void choose(Preference preference, Object value) {
        if (!preference.callChangeListener(value)) return;
        if (preference instanceof ListPreference) ((ListPreference) preference).setValue((String) value);
        else ((SeekBarPreference) preference).setValue((Integer) value);
    }

    private static boolean shows(MainActivity activity, int stringId) {
        return TestSupport.waitFor(() -> {
            // a snackbar shown over another waits for the other's exit animation
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return visible(activity, stringId);
        }, 10_000);
    }

    private static boolean visible(MainActivity activity, int stringId) {
        List<String> texts = new ArrayList<>();
        TestSupport.collectTexts(activity.getWindow().getDecorView(), texts);
        return texts.contains(activity.getString(stringId));
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> false, 300);
        // with no lessons and no server the start ends in a connection error: its snackbar comes before the test's own
        TestSupport.waitFor(() -> visible(activity, R.string.retry), 5000);
        return activity;
    }

    @Test
    public void darkThemeIsAppliedShownAndKeptForTheNextStart() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        MainActivity activity = start();
        ListPreference theme = openSettings(activity).findPreference("theme");
        choose(theme, app.getString(R.string.pf_night_yes));
        TestSupport.waitFor(() -> false, 500);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(theme.getEntry(), theme.getSummary());

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void notificationEntryOpensTheSystemSettingsOfTheApp() {
        MainActivity activity = start();
        PreferenceGeneralFragment settings = openSettings(activity);
        assertFalse(settings.findPreference("notifications_enabled").isVisible());
        click(settings, "notifications_system_settings");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.getAction());
        assertEquals(activity.getPackageName(), intent.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void keepScreenOnSetsTheWindowFlagOnResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitFor(() -> false, 300);
        click(openSettings(controller.get()), "always_on");
        controller.pause().resume();
        assertTrue((controller.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void downloadImagesWithoutPurchaseShowsTheProOnlySnackbar() {
        MainActivity activity = start();
        click(openSettings(activity), "downloadImages");
        assertTrue(shows(activity, R.string.snackbar_download_images_available_only_for_pro_users));
    }

    @Test
    public void clearCacheEmptiesTheCacheDirectory() throws Exception {
        MainActivity activity = start();
        File dir = new File(activity.getCacheDir(), "image_manager_disk_cache");
        dir.mkdirs();
        assertTrue(new File(dir, "image.0").createNewFile());
        click(openSettings(activity), "clearCache");
        assertEquals(0, activity.getCacheDir().listFiles().length);
    }

    @Test
    public void textSettingsChangeThePreviewAreSavedAndRestored() {
        MainActivity activity = start();
        click(openSettings(activity), "text_settings");
        assertTrue(TestSupport.waitFor(() -> current(activity) instanceof PreferenceTextContainerFragment, 2000));
        PreferenceTextContainerFragment container = (PreferenceTextContainerFragment) current(activity);
        TextSettingsFragment settings = (TextSettingsFragment) container.getChildFragmentManager()
                .findFragmentById(R.id.text_preference_container);
        TextView preview = container.requireView().findViewById(R.id.textView);

        choose(settings.findPreference("textTypeface"), "3");
        assertSame(TypeFaceUtil.get(activity, TypeFaceUtil.GOOGLE_SANS_MEDIUM), preview.getTypeface());
        choose(settings.findPreference("textSize"), 30);
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, activity.getResources().getDisplayMetrics()),
                preview.getTextSize(), 0.01);
        choose(settings.findPreference("textMargins"), 12);
        assertEquals(DensityUtils.dpToPx(activity, 12), preview.getPaddingLeft());
        assertEquals("3", Prefs.getPreferences().getString("textTypeface", null));
        assertEquals(30, Prefs.getPreferences().getInt("textSize", 0));
        assertEquals(12, Prefs.getPreferences().getInt("textMargins", 0));
        assertTrue(shows(activity, R.string.snackbar_text_settings_saved));

        click(settings, "restore_text_settings");
        assertEquals("1", Prefs.getPreferences().getString("textTypeface", null));
        assertEquals(20, Prefs.getPreferences().getInt("textSize", 0));
        assertEquals(5, Prefs.getPreferences().getInt("textMargins", 0));
        assertEquals(DensityUtils.dpToPx(activity, 5), preview.getPaddingLeft());
        assertNotEquals(TypeFaceUtil.get(activity, TypeFaceUtil.GOOGLE_SANS_MEDIUM), preview.getTypeface());
        assertTrue(shows(activity, R.string.snackbar_text_settings_restored));

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(TestSupport.waitFor(() -> current(activity) instanceof PreferenceGeneralFragment, 2000));
    }

    @Test
    public void emailEntrySendsAChooserToTheSupportAddress() {
        MainActivity activity = start();
        click(openSettings(activity), "contacts_email");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:support@feedback.example?"));
    }

    @Test
    public void crashReportNeedsTwentyCharactersThenMailsTheDeviceInfo() {
        HandleRuntimeExceptionActivity activity = Robolectric.buildActivity(HandleRuntimeExceptionActivity.class).setup().get();
        TestSupport.waitFor(() -> false, 300);
        activity.getSupportFragmentManager().findFragmentById(R.id.container).requireView()
                .findViewById(R.id.report_btn).performClick();
        TestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FeedbackFragment, 2000);
        View form = activity.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
        TextView input = form.findViewById(R.id.text_feedback);

        input.setText("  too short         ");
        form.findViewById(R.id.report_btn).performClick();
        assertEquals(activity.getString(R.string.feedback_minimum_symbols_count),
                ((TextInputLayout) form.findViewById(R.id.textInputLayout)).getError().toString());
        assertFalse(activity.isFinishing());

        String text = "It crashed when I opened Editing basics & tapped a photo of lesson #3";
        input.setText(text);
        form.findViewById(R.id.report_btn).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Uri mail = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData();
        // a mailto: URI is opaque: its query is read back as a hierarchical URI's
        String body = Uri.parse("mailto://" + mail.getEncodedSchemeSpecificPart()).getQueryParameter("body");
        assertEquals(activity.getString(R.string.feedback_with_device_info, text, DeviceInfo.fullInfo), body);
        assertTrue(activity.isFinishing());
    }
}
