package app.network2;

import android.content.Context;

/**
 * dp to pixel conversion, rounded to whole pixels
 */
public final class DensityUtils {
    public static int dpToPx(Context context, int dp) {
        return Math.round(ScreenUtils.dpToPx(context, dp));
    }
}
