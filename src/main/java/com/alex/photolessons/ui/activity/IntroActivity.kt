/*
 * Shows a paged intro with a next button, records in Prefs that the intro has been shown, and
 * blends the pager background and system bar colours between pages as the user swipes. onCreate
 * loads a typed array of colours that the nested page listener reads on every scroll, so the array
 * stays open until onDestroy recycles it. The button moves one page forward or closes the screen
 * on the last page, and the listener swaps the button's icon to match.
 */
package com.alex.photolessons.ui.activity

import android.animation.ArgbEvaluator
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import app.databinding.TutorialBinding
import app.lesson.adapter.IntroPagerAdapter
import app.network2.Prefs
import com.alex.photolessons.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

class IntroActivity: AppCompatActivity() {
    private lateinit var binding: TutorialBinding
    private lateinit var pagerAdapter: IntroPagerAdapter
    private lateinit var fabNext: FloatingActionButton
    private lateinit var tutorialViewpager: ViewPager
    private lateinit var colors: TypedArray

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_intro)

        // The flag is written as soon as the screen opens, so leaving the intro early still counts
        // as having shown it.
        Prefs.putBoolean("intro_was_showed", true)

        colors = resources.obtainTypedArray(R.array.background_intro_colors)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val color = colors.getColor(0, 0)
            window.navigationBarColor = color
            window.statusBarColor = color
        }

        pagerAdapter = IntroPagerAdapter(this, supportFragmentManager)

        // The click handler reads tutorialViewpager, which is assigned below; this works because
        // clicks can only arrive after onCreate has returned.
        fabNext = binding.fab.apply {
            setOnClickListener {
                if (isLastPage(this@IntroActivity, tutorialViewpager))
                    finish()
                else
                    tutorialViewpager.setCurrentItem(tutorialViewpager.currentItem + 1, true)
            }
        }

        tutorialViewpager = binding.viewPager.apply {
            adapter = pagerAdapter
            addOnPageChangeListener(PageChangeListener(this, this@IntroActivity))
        }

        //bind indicator to viewpager
        binding.indicator.setViewPager(binding.viewPager)
    }

    override fun onDestroy() {
        super.onDestroy()
        colors.recycle()
    }

    private class PageChangeListener(private val pager: ViewPager, private val activity: IntroActivity)
        : ViewPager.OnPageChangeListener {
        private val evaluator = ArgbEvaluator()

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // ArgbEvaluator interpolates each ARGB channel by positionOffset, so an offset of 0.25
            // between pages 0 and 1 gives a colour a quarter of the way from the first array entry
            // to the second.
            val newColor = evaluator.evaluate(positionOffset,
                    activity.colors.getInt(position, 0),
                    activity.colors.getInt(position + 1, 0)) as Int

            pager.setBackgroundColor(newColor)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.window.navigationBarColor = newColor
                activity.window.statusBarColor = newColor
            }
        }

        override fun onPageSelected(position: Int) {
            // The close icon appears on the same page where the click handler finishes the
            // activity, so the icon matches what a tap will do.
            activity.fabNext.setImageResource(
                    if (activity.isLastPage(activity, pager)) R.drawable.ic_close
                    else R.drawable.ic_next)
        }

        override fun onPageScrollStateChanged(state: Int) {
        }

    }

    /**
     * True when the current index is the adapter's last one, for example index 2 with a count of
     * 3.
     */
    private fun isLastPage(activity: IntroActivity, viewPager: ViewPager) = viewPager.currentItem == viewPager.adapter!!.count-1
}
