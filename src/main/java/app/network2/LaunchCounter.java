package app.network2;

public final class LaunchCounter {

    /**
     * The constructor runs only after the incremented count is committed, so this value already
     * includes the current launch.
     */
    public long launchCount = Math.abs(Prefs.getLong("launch_count"));

    public static volatile LaunchCounter instance;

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
                        Prefs.getPreferences().edit()
                                .putLong("launch_count", launchCount).commit();
                        instance = new LaunchCounter();
                    }
                }
            }
            return instance;
        }
    }
}
