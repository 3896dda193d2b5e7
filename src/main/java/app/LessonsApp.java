/*
 * Sets up app-wide state when the process starts. It opens the lesson and compilation DAOs into
 * static fields, starts Firebase and messaging, and schedules a daily reading-reminder job. It
 * also prepares notification channels, applies the saved night mode and installs a crash handler.
 * Other code reaches the DAOs through the static accessors, which hold null until onCreate has
 * run. applyNightTheme maps a theme preference string to an AppCompat night mode.
 */
package app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;

import com.alex.photolessons.R;
import com.alex.photolessons.db.AppDatabase;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import app.lesson.dao.impl.CompilationDaoBase;
import app.lesson.dao.impl.CountableDao;
import app.network2.Prefs;
import app.notification.NotificationHelper;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.work.Configuration;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.alex.photolessons.service.RemindReadLessonWorker;
import com.alex.photolessons.ui.activity.HandleRuntimeExceptionActivity;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public abstract class LessonsApp extends Application {

  /**
   * Static so callers without a Context, such as the refresh listener, can reach it; null until
   * onCreate assigns it.
   */
  public static CountableDao lessonsDao;
  public static CompilationDaoBase compilationsDao;

  public FirebaseMessaging firebaseMessaging;

  public static final CountableDao getLessonsDao() {
    return lessonsDao;
  }

  /**
   * Turns a not-yet-assigned DAO into a NullPointerException with a readable message instead of
   * returning null.
   */
  public static final CountableDao requireLessonsDao() {
    CountableDao dao = getLessonsDao();
    if (dao == null) throw new NullPointerException("Lessons dao can't be null");
    return dao;
  }

  public final FirebaseMessaging getFirebaseMessaging() {
    return firebaseMessaging;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    AppDatabase.Companion companion = AppDatabase.companion;
    lessonsDao = companion.getInstance(this).lessonDao();
    compilationsDao = companion.getInstance(this).compilationDao();
    // FirebaseMessaging.getInstance needs the default FirebaseApp, so initialisation has to come
    // first.
    FirebaseApp.initializeApp(this);
    firebaseMessaging = FirebaseMessaging.getInstance();
    // Must run before the Prefs.getString call below.
    Prefs.init(this);
    // WorkManager's manifest initializer is absent without manifest merging: initialise it once here.
    if (!WorkManager.isInitialized()) {
      WorkManager.initialize(this, new Configuration.Builder().build());
    }
    // The reading reminder checks once a day whether the app was opened within 7 days.
    WorkManager.getInstance(this).enqueueUniquePeriodicWork("remind_read_lesson", ExistingPeriodicWorkPolicy.KEEP,
        new PeriodicWorkRequest.Builder(RemindReadLessonWorker.class, 1, TimeUnit.DAYS)
            .setInitialDelay(1, TimeUnit.DAYS).build());

    // Only needed below API 21
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    // Runs on every process start, so each install is subscribed to this topic.
    firebaseMessaging.subscribeToTopic("photolessons-all_users");

    // Lazily creates the shared notification helper
    Context applicationContext = getApplicationContext();
    // Double-checked locking: the outer check skips the lock once the helper exists, and the inner
    // one stops two racing threads from each creating one.
    if (NotificationHelper.instance == null) {
      synchronized (NotificationHelper.class) {
        if (NotificationHelper.instance == null) {
          NotificationHelper.instance = new NotificationHelper(applicationContext, null);
        }
      }
    }
    // Notification channels must exist on API 26 and later before notifications can be posted on
    // them.
    NotificationHelper.instance.createChannels();

    String theme = Prefs.getString("theme", getString(R.string.pf_night_auto));
    applyNightTheme(theme);

    // An uncaught error opens the crash screen in a new task and ends this process, whose thread is lost.
    Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
      startActivity(new Intent(this, HandleRuntimeExceptionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
      // The crash screen is started first because nothing runs after the process is killed.
      Process.killProcess(Process.myPid());
    });
  }

  public final void applyNightTheme(String theme) {
    Intrinsics.checkNotNullParameter(theme, "theme");
    int themeMode;

    // Compares against string resources, so the stored value must match the current resource text;
    // any other value, including the auto choice, falls through to the automatic branch.
    if (Intrinsics.areEqual(theme, getString(R.string.pf_night_no))) {
      themeMode = AppCompatDelegate.MODE_NIGHT_NO;
    } else if (Intrinsics.areEqual(theme, getString(R.string.pf_night_yes))) {
      themeMode = AppCompatDelegate.MODE_NIGHT_YES;
    } else {
      // Automatic theme: mode 3 before API 29, -1 from API 29 on
      boolean isPreQ = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
      // A system-wide dark setting exists only from API 29, so older devices follow battery saver
      // instead.
      themeMode = isPreQ ? AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
    }

    AppCompatDelegate.setDefaultNightMode(themeMode);

  }

}
