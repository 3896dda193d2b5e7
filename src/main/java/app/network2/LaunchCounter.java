package app.network2;

import android.content.Context;

import app.rate.RateConfig;

public final class LaunchCounter {

    /**
     * The constructor runs only after the incremented count is committed, so this value already
     * includes the current launch.
     */
    public long launchCount = Math.abs(Prefs.getLong("launch_count"));

    public static volatile LaunchCounter instance;

    /**
     * The counter of this process (the same object as instance), set by Companion.getInstance.
     */
    public static volatile LaunchCounter launchUtil;

    /**
     * The shared rate thresholds, created on the first call.
     */
    public RateConfig getAppRater(Context context) {
        if (RateConfig.instance == null) {
            synchronized (RateConfig.class) {
                if (RateConfig.instance == null) {
                    RateConfig.instance = new RateConfig(context);
                }
            }
        }
        return RateConfig.instance;
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {

        public final LaunchCounter getInstance() {
            if (instance == null) {
                synchronized (LaunchCounter.class) {
                    // Double check
                    if (instance == null) {
                        // The stored count rises once per process, on the first getInstance call.
                        // commit writes synchronously before the instance is created.
                        long launchCount = Math.abs(Prefs.getLong("launch_count")) + 1L;
                        // The first launch keeps its date.
                        Prefs.getPreferences().edit()
                                .putLong("launch_count", launchCount)
                                .putLong("date_firstlaunch", Prefs.getLong("date_firstlaunch") == 0L
                                        ? System.currentTimeMillis() : Prefs.getLong("date_firstlaunch")).commit();
                        instance = new LaunchCounter();
                    }
                }
            }
            // Each call comes from a screen the user opened, so it moves the last launch date that
            // the reading reminder checks (RemindReadLessonWorker counts a launch without it).
            Prefs.getPreferences().edit().putLong("date_last_launch", System.currentTimeMillis()).apply();
            launchUtil = instance;
            return instance;
        }
    }
}
