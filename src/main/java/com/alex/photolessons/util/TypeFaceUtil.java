package com.alex.photolessons.util;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.alex.photolessons.R;

/**
 * Typeface for a "textTypeface" value: 2 is Google Sans Regular, 3 is Google Sans Medium, any
 * other value the system default.
 */
public final class TypeFaceUtil {

    public static final int GOOGLE_SANS_REGULAR = 2;
    public static final int GOOGLE_SANS_MEDIUM = 3;

    private TypeFaceUtil() {
    }

    public static Typeface get(Context context, int typeface) {
        switch (typeface) {
            case GOOGLE_SANS_REGULAR:
                return ResourcesCompat.getFont(context, R.font.google_sans_regular);
            case GOOGLE_SANS_MEDIUM:
                return ResourcesCompat.getFont(context, R.font.google_sans_medium);
            default:
                return Typeface.DEFAULT;
        }
    }
}
