/*
 * Shows one lesson's images in a swipeable pager, with a toolbar title that gives the current page
 * out of the total. The lesson and the starting page come from intent extras. The image list is
 * observed from the lessons DAO on an IO coroutine. Every emission rebuilds the adapter, the page
 * listener and the title on the main thread, so updateTitle only runs once pagerAdapter is set.
 */
package com.alex.photolessons.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.alex.photolessons.R
import app.LessonsApp
import app.databinding.ImagesToolbarBinding
import app.lesson.adapter.ImagePagerAdapter
import app.network2.DensityUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

import java.util.ArrayList

class ImagesActivity : AppCompatActivity() {
    
    /**
     * Assigned only inside the collector, so it stays uninitialized until the first image list
     * arrives.
     */
    lateinit var pagerAdapter: PagerAdapter

    lateinit var binding: ImagesToolbarBinding
    lateinit var viewPager: ViewPager

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<ImagesToolbarBinding>(this, R.layout.activity_images)

        // Enables the toolbar's up arrow, which onOptionsItemSelected turns into finish.
        setSupportActionBar(binding.toolbar).run {
            supportActionBar!!.let { actionBar ->
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowHomeEnabled(true)
                actionBar.elevation = 0f
            }
        }

        binding.viewPager.let {
            // This 2 px margin holds only until the first list arrives, when it is replaced by 15
            // dp.
            it.pageMargin = 2
            it.setPageMarginDrawable(android.R.color.black)
        }

        viewPager = binding.viewPager

        // Collects on IO until the activity is destroyed. Each emitted image list switches to the
        // main thread to rebuild the pager.
        lifecycleScope.launch(Dispatchers.IO) {
            val lessonsDao = LessonsApp.requireLessonsDao()
            // Defaults to lesson position 0 when the extra is absent.
            val position = intent.getIntExtra("position", 0)

            lessonsDao.observeImagesByPosition(position)
                .filterNotNull() // no row while a download replaces the lessons
                .map { strings -> ArrayList<String>(strings.items) }
                .collect { imagesList ->
                    launch(Dispatchers.Main) {
                        // Every emission replaces the adapter and its page listener.
                        pagerAdapter =
                                ImagePagerAdapter(
                                    supportFragmentManager,
                                    imagesList
                                )
                        viewPager.adapter = pagerAdapter
                        viewPager.pageMargin = DensityUtils.dpToPx(viewPager.getContext(), 15)

                        // Runs on every emission, so a later update to the lesson returns the
                        // pager to the page given in the intent.
                        viewPager.setCurrentItem(intent.getIntExtra("page_position", DEFAULT_POSITION))

                        // Without clearing, each emission would stack another listener, and
                        // updateTitle would run once for each stacked listener.
                        viewPager.clearOnPageChangeListeners()
                        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                            override fun onPageScrolled(position: Int, positionOffset: Float,
                                                        positionOffsetPixels: Int) {
                            }

                            override fun onPageSelected(position: Int) {
                                updateTitle()
                            }

                            override fun onPageScrollStateChanged(state: Int) {
                            }
                        })
                        // Called directly because the page was set before this listener was added,
                        // so onPageSelected never fired for it.
                        updateTitle()
                    }
                }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.BLACK
        }
    }

    /**
     * Shows a one-based page number over the adapter's count: currentItem 2 with 5 images gives 3
     * and 5.
     */
    private fun updateTitle() {
        supportActionBar!!.title = String.format( getString(R.string.title_current_from_total),
            viewPager.currentItem + 1, pagerAdapter.count)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == android.R.id.home) {
            finish()
        }

        // Home still reaches super after finish; super alone handles every other item.
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val DEFAULT_POSITION = 0
    }
}
