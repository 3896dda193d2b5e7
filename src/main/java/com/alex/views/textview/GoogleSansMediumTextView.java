/*
 * A text view whose constructor replaces any typeface from the layout with the medium font that
 * TypeFaceUtil returns for this context.
 */
package com.alex.views.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.alex.photolessons.util.TypeFaceUtil;

public class GoogleSansMediumTextView extends AppCompatTextView {

    public GoogleSansMediumTextView (Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(TypeFaceUtil.get(context, TypeFaceUtil.GOOGLE_SANS_MEDIUM));
    }
}
