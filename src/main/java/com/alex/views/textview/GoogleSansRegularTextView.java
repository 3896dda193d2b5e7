package com.alex.views.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import j.b.a.m_2;

public class GoogleSansRegularTextView extends AppCompatTextView {

    public GoogleSansRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Applied after super, so this replaces any typeface set through XML attributes.
        setTypeface(m_2.i_2.h0(context, 2));
    }
}
