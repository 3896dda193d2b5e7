/*
 * Holds the rate prompt thresholds (5 launches and 2 days by default) and shares one instance
 * through a static field.
 */
package app.rate;

import android.content.Context;

import com.alex.apputils.apprater.RateOptions;

import java.io.Serializable;

/**
 * Class contains rate options
 */
public class RateConfig implements RateOptions, Serializable {

    public final Context appContext;

    public int minLaunchCount = 5;
    public int minDaysBetween = 2;

    public static final Factory factory = new Factory();

    public static volatile RateConfig instance;

    public static final class Factory {

    }

    public RateConfig(Context context) {
        // Keeps the application context so the shared instance holds no activity.
        appContext = context.getApplicationContext();
    }

}
