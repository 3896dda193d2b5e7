package com.alex.photolessons.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * Установка времени анимации переключения страниц
 *
 * @see DurationScroller
 */

public class ViewPagerCustomDuration extends ViewPager {

    public ViewPagerCustomDuration(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The field names "mScroller" and "sInterpolator" must match the declared fields of
        // ViewPager. get(null) only works if "sInterpolator" is static. Any exception is swallowed without a message.
        try {
            Class<?> viewpager = ViewPager.class;
            Field scroller = viewpager.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            Field interpolator = viewpager.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);

            this.scroller=new DurationScroller(getContext(), (Interpolator)
                    interpolator.get(null));
            scroller.set(this, this.scroller);
        } catch (Exception e) {
        }
    }

    /**
     * This initializer runs before the constructor body, so the scroller assigned there is not
     * reset to null.
     */
    public DurationScroller scroller = null;

    /**
     * Set the factor by which the duration will change
     * Назначает коэфициент который изменит продолжительность времени анимации
     */
    public void setScrollDurationFactor(double scrollFactor) {
        scroller.scrollDurationFactor = scrollFactor;
    }

    public static class DurationScroller extends Scroller {

        /**
         * Durations are multiplied by this factor, e.g. 250 ms with factor 3 becomes 750 ms.
         */
        public double scrollDurationFactor = 3;

        public DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The cast truncates, so 100 ms with factor 1.255 gives 125 ms.
            super.startScroll(startX, startY, dx, dy, (int)(duration * scrollDurationFactor));
        }
    }

}
