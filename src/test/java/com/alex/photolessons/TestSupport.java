package com.alex.photolessons;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import com.alex.photolessons.db.AppDatabase;

import app.LessonsApp;
import app.lesson.model.LessonsResponse;
import app.network.ApiClient;
import app.network2.LaunchCounter;
import app.network2.Prefs;
import app.notification.NotificationHelper;
import app.rate.RateConfig;

/** Shared by the tests and the start: the stub lesson server, waiting on the app's threads, reading the screen. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts stubs/LessonServer on a free port with the test lessons and points the app at it. */
    public static HttpServer startServer() throws Exception {
        // stubs/LessonServer.java is in the default package, so it is reached by name
        HttpServer server = (HttpServer) Class.forName("LessonServer")
                .getMethod("start", Path.class, Path.class, int.class)
                .invoke(null, Paths.get("src/test/resources/lessons.json"), Paths.get("src/test/resources/images"), 0);
        ApiClient.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return server;
    }

    /**
     * Fills the database straight from the test lessons file (image addresses point at the stub server when
     * one runs, see startServer). Tests of the download itself go through DownloadLessonsViewModel instead.
     */
    public static LessonsResponse fillDatabase() throws IOException {
        String json = new String(Files.readAllBytes(Paths.get("src/test/resources/lessons.json")), StandardCharsets.UTF_8)
                .replace("http://127.0.0.1:8089/", ApiClient.baseUrl);
        LessonsResponse response = new Gson().fromJson(json, LessonsResponse.class);
        LessonsApp.requireLessonsDao().insertLessons(response.lessons);
        LessonsApp.compilationsDao.insertCompilations(response.compilations);
        return response;
    }

    /**
     * Robolectric makes a new Application for every test but keeps static fields: call this in @After so
     * the next test's App builds its own database, prefs, counters and notification helper.
     */
    @SuppressWarnings("unchecked")
    public static void resetApp() {
        // AppCompat's static list of live activities would make a later night-mode change recreate this
        // test's activities, whose windows belong to a looper that is gone
        try {
            Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            delegates.setAccessible(true);
            ((Set<WeakReference<AppCompatDelegate>>) delegates.get(null)).clear();
            // Material's snackbar queue is a static singleton: this test's last snackbar would hold up the next's
            Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager")
                    .getDeclaredField("snackbarManager");
            snackbars.setAccessible(true);
            snackbars.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // left open: the paged lists may still be loading on Room's disk threads, and a close in the middle of a
        // load's transaction throws there, which the app's crash handler would show in the next test
        AppDatabase.instance = null;
        Prefs.instance = null;
        LaunchCounter.instance = null;
        LaunchCounter.launchUtil = null;
        RateConfig.instance = null;
        NotificationHelper.instance = null;
        LessonsApp.lessonsDao = null;
        LessonsApp.compilationsDao = null;
        ApiClient.baseUrl = "http://127.0.0.1:1/"; // no server: downloads fail fast instead of leaving the machine
    }

    /** Runs the main looper (and lets background threads work) until the condition holds or time runs out. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** The texts of every shown TextView under the view, in layout order. */
    public static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }
}
