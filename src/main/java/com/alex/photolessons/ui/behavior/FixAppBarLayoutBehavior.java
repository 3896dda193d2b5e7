/*
 * Extends the AppBarLayout behavior to end fling scrolls early; the (Context, AttributeSet)
 * constructor lets it be named in layout XML. After the standard handling of each nested
 * pre-scroll and scroll step, it checks whether the app bar has reached either end. If so, it
 * stops the non-touch scroll on the scrolling view.
 */
package com.alex.photolessons.ui.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public final class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

	public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
			View target, int dx, int dy, int[] consumed, int type) {
		super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
		// The pre-scroll check uses the full requested dy, before the app bar consumes any of it.
		fixNestedScroll(dy, child, target, type);
	}

	@Override
	public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
			int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type,
			int[] consumed) {

		super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed,
				dyUnconsumed, type, consumed);
		// After the scroll, only the leftover dyUnconsumed is checked.
		fixNestedScroll(dyUnconsumed, child, target, type);
	}

	// Stops a non-touch (fling) nested scroll once the app bar is fully expanded or collapsed.
	public final void fixNestedScroll(int dy, AppBarLayout child, View target, int type) {
		if (type == ViewCompat.TYPE_NON_TOUCH) {
			final int currentAppBarScrollValue = getTopAndBottomOffset();
			// Offset 0 is fully expanded and -getTotalScrollRange() fully collapsed. With a range
			// of 200, an upward fling (dy < 0) at offset 0 or a downward one (dy > 0) at -200 is
			// stopped, while at offset -80 it continues.
			if (dy < 0 && currentAppBarScrollValue == 0 ||
					dy > 0 && currentAppBarScrollValue == -child.getTotalScrollRange()) {
				ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
			}
		}
	}
}
