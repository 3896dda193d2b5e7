package app.network2;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp to pixel conversion by the display's density
 */
public final class ScreenUtils {
    public static float dpToPx(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
