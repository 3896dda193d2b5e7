/*
 * Exposes the device manufacturer, model and Android release read once from Build, a one-line
 * description built from them, and a coarse screen class taken from a string resource.
 */
package app.network2;

import android.content.Context;
import android.os.Build;

import com.alex.apputils.R;

public final class DeviceInfo {
    public static final DeviceInfo INSTANCE = null;
    public static final String manufacturer = Build.MANUFACTURER;
    public static final String model = Build.MODEL;
    public static final String osRelease = Build.VERSION.RELEASE;
    /**
     * Device description appended to feedback e-mails.
     */
    public static final String fullInfo = manufacturer + " " + model + ", Android " + osRelease;

    public enum ScreenSize {
        PHONE, TABLET_7, TABLET_10
    }

    /**
     * Maps the screenSize string: "tablet_small" gives TABLET_7, "tablet_large" gives TABLET_10,
     * and any other value gives PHONE.
     */
    public static ScreenSize getScreenSize(Context context) {
        switch (context.getString(R.string.screenSize)) {
            case "tablet_small":
                return ScreenSize.TABLET_7;
            case "tablet_large":
                return ScreenSize.TABLET_10;
            default:
                return ScreenSize.PHONE;
        }
    }
}
