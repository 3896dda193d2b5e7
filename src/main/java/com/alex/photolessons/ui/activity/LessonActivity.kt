/*
 * Shows one lesson, picked either by a deep link or by an integer extra, and tracks how far the
 * reader has scrolled through it. onCreate resolves the lesson's position, sizes the window and
 * header, then collects the lesson flow from the DAO: every emission replaces the lesson and
 * refreshes the menu, while only the first one builds the header, tags and the content list with
 * Glide preloading. The scroll listener turns the scroll offset into a reading percentage, which
 * drives the support and "read" snackbars and is saved by onPause. The lesson field, loadCount and
 * the one-shot flags supportShown and readFlagSet are the state shared between these callbacks.
 */
package com.alex.photolessons.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alex.photolessons.R
import com.alex.photolessons.viewmodel.ReadingTriggerViewModel
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.google.android.material.snackbar.Snackbar
import app.LessonsApp
import app.databinding.LessonHeaderBinding
import app.glide.GlideApp
import app.lesson.LessonImagePart
import app.lesson.LessonPart
import app.lesson.LessonTextPart
import app.lesson.model.Lesson
import app.snackbar.SnackbarHelper
import app.snackbar.SnackbarHelper.ActionSnackbar
import app.ui.activity.AlphaAnimationRunnable
import app.ui.activity.BillingActivity
import app.ui.activity.LessonImageLoader
import app.ui.activity.RestoreScrollRunnable
import app.ui.activity.SearchResultLambda
import app.lesson.adapter.LessonAdapter
import app.lesson.adapter.LessonHorizontalAdapter
import app.lesson.adapter.TagAdapter
import app.viewmodel.LessonContentViewModel
import app.viewmodel.LessonListViewModel
import app.viewmodel.LessonViewModelFactory
import app.viewmodel.ReadingTriggerViewModelFactory
import app.network2.DensityUtils
import app.network2.DeviceInfo
import app.network2.LaunchCounter
import app.network2.NetworkUtils
import app.network2.Prefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Collections
import java.util.Random

class LessonActivity : BillingActivity() {
    /**
     * Total vertical scroll range of scrollView, used as the divisor for the reading percentage;
     * it is refreshed on every scroll event and again once the content adapter is attached.
     */
    @JvmField var scrollRange: Int = 0
    lateinit var scrollView: NestedScrollView
    private lateinit var lessonContentRecyclerView: RecyclerView
    lateinit var binding: LessonHeaderBinding
    /**
     * Counts lesson emissions handled on the main thread; the first one sets up the screen and
     * later ones only refresh the lesson and menu.
     */
    private var loadCount = 0
    private lateinit var readingTriggerViewModel: ReadingTriggerViewModel
    /**
     * Keeps the "marked as read" snackbar to at most one showing per activity instance.
     */
    private var readFlagSet = false
    /**
     * Set by showSupportSnackbar, so the support prompt appears at most once per activity
     * instance.
     */
    private var supportShown = false
    /**
     * Key passed to getLessonByPosition; it comes from the deep link or the "lesson_id" extra and
     * stays 0 when neither provides one.
     */
    private var lessonPosition = 0
    /**
     * Assigned only by the lesson flow collector, which is why onCreateOptionsMenu and onPause
     * check isInitialized before reading it.
     */
    lateinit var lesson: Lesson
    private lateinit var progressBarReading: ProgressBar
    /**
     * Runs the delayed scroll restore and tap-target tasks on the main thread; onDestroy clears
     * every callback queued on it.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun showPurchaseThanks() {
        // Posted through snackbarHelper so the observer in onCreate shows it.
        snackbarHelper.value = R.string.snackbar_thanks_for_purchase
    }

    @SuppressLint("RestrictedApi")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = ""
        // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists from API 26. Plain assignment replaces any
        // other visibility flags already set on the decor view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
        val factory =
            ReadingTriggerViewModelFactory(this.application, intent)
        // The view model is built from the application and the launching intent; the scroll
        // listener reads its isPurchased flag.
        readingTriggerViewModel =
            ViewModelProvider(this, factory)[ReadingTriggerViewModel::class.java]

        val uri = intent.data
        if (uri != null) {
            val path = uri.pathSegments
            // The first path segment picks the action, the second is its value. Any other segment,
            // or a link without both, leaves lessonPosition at 0.
            when (if (path.size > 1) path[0] else null) {
                "open_lesson" -> {
                    // For the segments ["open_lesson", "Light_and_shadow"], the title searched for
                    // is "Light and shadow".
                    val lessonTitle = path[1].replace("_", " ")
                    lessonPosition = LessonsApp.requireLessonsDao().findPositionByTitle(lessonTitle)
                }
                "search" -> {
                    // For ["search", "portrait"], MainActivity is opened with "#portrait" as a
                    // title-or-tag filter. The return ends onCreate before the layout is inflated,
                    // so nothing below this point runs.
                    val tag = "#" + path[1]
                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra(LessonListViewModel.FilterType.TITLE_OR_TAG.name, tag)
                    startActivity(intent)
                    finish()
                    return
                }
            }
        } else {
            lessonPosition = getIntent().getIntExtra("lesson_id", 0)
        }

        // Everything below reads views through binding, so it must be assigned before any of them.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lesson)

        // On larger screens the activity is shown as a dialog-sized window
        if (DeviceInfo.getScreenSize(this) != DeviceInfo.ScreenSize.PHONE) {
            // On a tablet in landscape that is 2000 px wide, the percentage is 0.70 and the window
            // becomes 1400 px wide, with its height wrapping the content.
            val windowWidth = resources.displayMetrics.widthPixels
            var percentage = 1f
            if (DeviceInfo.getScreenSize(this) != DeviceInfo.ScreenSize.PHONE) {
                percentage = when (resources.configuration.orientation) {
                    Configuration.ORIENTATION_LANDSCAPE -> {
                        0.70f
                    }
                    Configuration.ORIENTATION_PORTRAIT -> {
                        0.95f
                    }
                    else -> {
                        1f
                    }
                }
            }
            val dialogWindowWidth = (windowWidth * percentage).toInt()
            val window = window
            window.setLayout(dialogWindowWidth, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }

        val params = binding.appBarLayout.layoutParams
        val display = windowManager.defaultDisplay
        val dim = DisplayMetrics()
        display.getMetrics(dim)
        val dispHeight = dim.heightPixels
        // The app bar takes 45% of the display height, for example 900 px on a 2000 px tall
        // display.
        params.height = (dispHeight * 0.45).toInt()
        binding.appBarLayout.layoutParams = params

        // The adapter is replaced on each emission, always on the main thread, until the activity
        // is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            val alsoReadList = LessonsApp.requireLessonsDao().getRandomLessons()
            alsoReadList.collect { lessons ->
                launch(Dispatchers.Main) {
                    binding.contentBinding.alsoReadList.adapter =
                        LessonHorizontalAdapter(lessons)
                }
            }
        }

        // Every message id posted to snackbarHelper is shown here as a long snackbar. That covers
        // purchase thanks, favorite changes and the "not read" notice.
        snackbarHelper.observe(this, Observer { messageId ->
            SnackbarHelper.makeSnackbar(
                this@LessonActivity,
                messageId,
                Snackbar.LENGTH_LONG
            ).show()
        })

        progressBarReading = binding.contentBinding.progressBar
        with(binding.contentBinding.lessonPartsList) {
            setHasFixedSize(true)
            setItemViewCacheSize(5)
            lessonContentRecyclerView = this
        }
        // With nested scrolling off, the list moves with the outer NestedScrollView instead of
        // scrolling on its own, so the scroll view's offset measures reading progress.
        lessonContentRecyclerView.isNestedScrollingEnabled = false

        scrollView = binding.contentBinding.lessonScrollView
        scrollView.setOnScrollChangeListener { v: NestedScrollView, _: Int, _: Int, _: Int, _: Int ->
            scrollRange = scrollView.computeVerticalScrollRange()
            val visibility = if (scrollView.scrollY == 0) View.GONE else View.VISIBLE
            progressBarReading.visibility = visibility
            // Progress is the bottom edge of the viewport as a percentage of the range. With range
            // 5000, height 1000 and offset 2000, it is (2000 + 1000) * 100 / 5000 = 60.
            progressBarReading.progress = (v.computeVerticalScrollOffset() +
                    v.height) * 100 / scrollRange

            // Ask for support once the user is engaged and has read most of the lesson
            if (!supportShown) {
                val progress = lesson.progress
                // The reader counts as engaged after more than two launches, or after more than
                // two whole days since the first launch; the millisecond difference is divided by
                // 86,400,000 to get days.
                val lessonViewed =
                    LaunchCounter.Companion().getInstance().launchCount > 2 || (System.currentTimeMillis() -
                            Prefs.getLong("date_firstlaunch")) / (1000 * 60 * 60 * 24) > 2
                if (lessonViewed && NetworkUtils.isOnline(application)) {
                    // Either the scroll offset has reached 60% of the range, as with offset 3000
                    // of range 5000, or the stored progress is at least 60.
                    val moreHalf =
                        scrollView.computeVerticalScrollOffset() >= scrollRange * 0.6f ||
                                progress >= 60
                    if (moreHalf && !readingTriggerViewModel.isPurchased) {
                        showSupportSnackbar()
                    }
                }
            }

            // Cancelling scrolls back to the top. The next scroll event then recomputes progress
            // from offset 0, so unless the content is barely taller than the view, the value
            // onPause saves drops below 99 and the lesson is stored as not read.
            if (progressBarReading.progress >= 99 && !readFlagSet) {
                readFlagSet = true
                ActionSnackbar.showWithAction(
                    this@LessonActivity,
                    resId = R.string.set_readed,
                    buttonTextRes = R.string.cancel_flag_readed,
                    listener = {
                        snackbarHelper.value = R.string.set_not_readed
                        binding.appBarLayout.setExpanded(true)
                        scrollView.smoothScrollTo(0, 0)
                    }
                )
            }
        }

        lifecycleScope.launch(Dispatchers.IO) {
            // The flow emits again whenever the stored lesson changes, for example after a
            // favorite toggle, until the activity is destroyed. No row (a link to an unknown
            // title, or a download replacing the rows) is skipped. The lesson and the menu are
            // refreshed on every emission, but the header and content are built only once.
            LessonsApp.requireLessonsDao().getLessonByPosition(lessonPosition).filterNotNull().collect {
                launch(Dispatchers.Main) {
                    // Incremented on the main thread, so the first-emission check below runs on
                    // main-thread state.
                    loadCount++
                    lesson = it
                    // onCreateOptionsMenu returns false until the lesson exists, so this call
                    // builds the menu for the first time and afterwards refreshes the favorite
                    // item.
                    invalidateOptionsMenu()
                    // The header and content are set up only for the first emitted lesson
                    if (loadCount > 1) {
                        return@launch
                    }
                    // The up button shown here lands in onOptionsItemSelected as
                    // android.R.id.home, which finishes the activity.
                    setSupportActionBar(binding.toolbar)
                    val bar = supportActionBar
                    bar!!.setDisplayHomeAsUpEnabled(true)
                    bar.setDisplayShowHomeEnabled(true)
                    val font = ResourcesCompat
                        .getFont(this@LessonActivity, R.font.google_sans_medium)
                    // 10 dp is converted to pixels and used as both the start and bottom margin of
                    // the expanded title.
                    val expandedTitleMargin = DensityUtils.dpToPx(this@LessonActivity, 10)
                    binding.collapsingToolbar.apply {
                        setCollapsedTitleTypeface(font)
                        setExpandedTitleTypeface(font)
                        setExpandedTitleMargin(expandedTitleMargin, 0, 0, expandedTitleMargin)
                    }
                    binding.setTitle(it.title)
                    val requestManager = GlideApp.with(this@LessonActivity)
                    val headerImageCount = lesson.headerImages.size
                    // With three header images, one of indices 0 to 2 is picked at random on each
                    // first load. Without header images, the first content image is used instead.
                    val url =
                        if (headerImageCount == 0) lesson.images.first()
                        else lesson.headerImages[Random().nextInt(headerImageCount)]
                    val builder = requestManager
                        .load(url)
                        .transition(DrawableTransitionOptions.withCrossFade(200))
                    builder.into(binding.headerImage)

                    val tags = ArrayList(it.tags)
                    val adapter = TagAdapter(tags)
                    adapter.onTagClickListener = SearchResultLambda(this@LessonActivity)
                    with(binding.contentBinding.tagsList) {
                        // Posting defers the adapter until the RecyclerView has been laid out. The
                        // loader also adds the offline tag once the photos are in Glide's cache.
                        post(LessonImageLoader(this, this@LessonActivity, adapter, 0, tags))
                    }
                    // The view model is scoped to the activity and made for this lesson; only the
                    // first emission reaches this point, so it is requested once.
                    val contentModel = ViewModelProvider(
                        this@LessonActivity,
                        LessonViewModelFactory(it)
                    )[LessonContentViewModel::class.java]
                    contentModel.content.observe(this@LessonActivity, Observer { parts ->
                        val sizeProvider = ViewPreloadSizeProvider<LessonPart>()
                        // The provider offers image parts only, and the preloader fetches images
                        // for up to 5 items ahead of the visible ones as the list scrolls.
                        val preloadProvider = LessonPreloadProviderImpl(
                            this@LessonActivity,
                            parts
                        )
                        val preloader = RecyclerViewPreloader(
                            GlideApp.with(this@LessonActivity),
                            preloadProvider,
                            sizeProvider, 5
                        )
                        val recyclerView = lessonContentRecyclerView
                        recyclerView.addOnScrollListener(preloader)
                        val adapter =
                            LessonAdapter(parts, preloadProvider, sizeProvider, it.position)
                        recyclerView.adapter = adapter
                        // Posting waits until the new items are laid out, so the range reflects
                        // the filled content before the next scroll event divides by it.
                        recyclerView.post { scrollRange = scrollView.computeVerticalScrollRange() }
                        // Fades out the loading placeholder once the content is attached.
                        recyclerView.post(AlphaAnimationRunnable(this@LessonActivity))
                    })
                    // The threshold matches onPause, which stores 0 for any progress of 5 or less.
                    // The restore is posted through handler with a 1200 ms delay, so onDestroy can
                    // still cancel it.
                    val savedProgress = it.progress
                    if (savedProgress > 5) {
                        // Return the reader to the saved position, offering a way back to the top
                        handler.postDelayed(RestoreScrollRunnable(this@LessonActivity, savedProgress), 1200)
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning false before the first lesson arrives leaves the menu unshown until
        // invalidateOptionsMenu is called after loading.
        if (!::lesson.isInitialized) {
            return false
        }
        menuInflater.inflate(R.menu.menu_lessons, menu)
        val setFavorite = menu.findItem(R.id.menu_set_favorite)
        setFavorite.setTitle(if (lesson.isFavorite) R.string.set_unfavorite else R.string.set_favorite)
        setFavorite.setIcon(if (lesson.isFavorite) R.drawable.ic_favorite else R.drawable.ic_unfavorite)
        // The like hint is scheduled only while the preference is unset; showLikeTarget sets it
        // once the sequence starts.
        if (!Prefs.getBooleanOrDefault("show_like_target", false))
            handler.postDelayed({
                showLikeTarget(this, binding.toolbar)
            }, 1000)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_set_favorite -> {
                // The toggled lesson is written through the DAO. The new favorite state then
                // drives the snackbar text, and the menu rebuild swaps the title and icon.
                lesson.isFavorite = !lesson.isFavorite
                LessonsApp.requireLessonsDao().updateLesson(lesson)
                snackbarHelper.value =
                    if (lesson.isFavorite) R.string.favorite_is_added else R.string.favorite_is_removed
                invalidateOptionsMenu()
            }
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        if (::lesson.isInitialized) {
            // Nothing is saved while progress is 0. Otherwise, a progress of 3 is stored as 0, 45
            // is stored as 45 and not read, and 99 or 100 is stored as read.
            if (progressBarReading.progress > 0) {
                val dao = LessonsApp.requireLessonsDao()
                val position = lesson.position
                val progress = if (progressBarReading.progress > 5) {
                    progressBarReading.progress
                } else {
                    0
                }
                val readed = progress >= 99
                dao.updateProgressAndReaded(position, progress, readed)
            }
        }
    }

    /**
     * Sends the tap on the support snackbar's button to launchPurchaseFlow.
     */
    private class PurchaseClickListener(private val activity: LessonActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            activity.launchPurchaseFlow()
        }
    }

    private fun showSupportSnackbar() {
        // The flag is set first, so later scroll events skip the whole support check.
        supportShown = true
        ActionSnackbar.showWithAction(this, R.string.snackbar_message_please_support_us,
            R.string.snackbar_button_please_support_us, PurchaseClickListener(this),
            20000)
    }

    private fun showLikeTarget(activity: LessonActivity?, toolbar: Toolbar?) {
        if (activity != null && toolbar != null) {
            // The sequence has one target, the favorite menu item. The preference is written as
            // soon as it starts, so the hint is not scheduled again even if the user dismisses it.
            val sequence = TapTargetSequence(activity).continueOnCancel(true)
            val typeface = ResourcesCompat.getFont(activity, R.font.google_sans_medium)
            val target = TapTarget.forToolbarMenuItem(
                toolbar,
                R.id.menu_set_favorite,
                activity.getString(R.string.target_text_btn_like_title),
                activity.getString(R.string.target_text_btn_like_desc)
            )
                .titleTextColor(android.R.color.white)
                .outerCircleColor(R.color.target_circle_color)
                .descriptionTextColor(R.color.color_target_desc)
                .titleTypeface(typeface)
                .textTypeface(typeface)
            sequence.target(target).start()
            Prefs.putBoolean("show_like_target", true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes all pending handler tasks, such as the scroll restore and the like hint, so none
        // runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Supplies Glide's RecyclerView preloader with image parts of the lesson and a target size
     * based on the screen, scaled down for lessons with many images.
     */
    class LessonPreloadProviderImpl(
        private val context: Context,
        private val lessonParts: ArrayList<LessonPart>
    ) : ListPreloader.PreloadModelProvider<LessonPart> {
        private val screenWidth: Int
        private val screenHeight: Int
        private val imageScale: Float

        init {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val displaymetrics = DisplayMetrics()
            wm.defaultDisplay.getMetrics(displaymetrics)
            screenWidth = displaymetrics.widthPixels
            val wm2 = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val displaymetrics2 = DisplayMetrics()
            wm2.defaultDisplay.getMetrics(displaymetrics2)
            screenHeight = displaymetrics2.heightPixels
            // Only image parts are counted. For example, 35 images give a scale of 0.8, so on a
            // 1080 x 2280 screen the images are preloaded at 864 x 1824.
            val lessonImageParts = lessonParts.filterIsInstance<LessonImagePart>()
            val imagesCount = lessonImageParts.size
            // Lessons with more images preload smaller versions of them
            imageScale = when (imagesCount) {
                in 0..20 -> 1f
                in 21..30 -> 0.9f
                in 31..40 -> 0.8f
                in 41..50 -> 0.7f
                else -> 0.6f
            }
        }

        override fun getPreloadRequestBuilder(item: LessonPart): RequestBuilder<Drawable> {
            val requestManager = GlideApp.with(context)
            // Glide passes only items returned by getPreloadItems, and that method never returns
            // text parts, so the cast here sees image parts.
            return requestManager.load((item as LessonImagePart).url)
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .override((screenWidth * imageScale).toInt(), (screenHeight * imageScale).toInt())
                .fitCenter()
        }

        override fun getPreloadItems(position: Int): List<LessonPart> {
            // A text part yields an empty list, so nothing is preloaded for that row; any other
            // part is treated as an image part.
            val item = lessonParts[position]

            val items: List<LessonPart> = item.let {
                if (it is LessonTextPart) {
                    Collections.emptyList()
                } else {
                    Collections.singletonList(it as LessonImagePart)
                }
            }
            return items
        }
    }
}
