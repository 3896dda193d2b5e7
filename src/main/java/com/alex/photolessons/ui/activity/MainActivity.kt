/*
 * Hosts the main screen, where navigation destination changes set the toolbar, bottom navigation
 * and pull-to-refresh state, a search action view routes queries to a tags list and search
 * results, and message ids posted to snackbarHelper become snackbars. onCreate wires these in
 * order: it restores search state, binds the layout, registers for in-app update events, may open
 * the intro or rate dialog, applies filter extras from the launching intent, then subscribes
 * observers. toolbarTitle is set only from those extras and marks a filtered launch, in which back
 * and Up close the activity. onCreateOptionsMenu relies on navController and toolbarSearchLayout,
 * so it must run after onCreate.
 */
package com.alex.photolessons.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentSender
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.alex.photolessons.R
import com.alex.photolessons.model.dao.Compilation
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import app.databinding.MainScreenBinding
import app.ui.activity.BillingActivity
import app.ui.activity.MainClickListener
import app.ui.activity.UpdateClickListener
import app.viewmodel.AppUpdateViewModel
import app.viewmodel.DownloadLessonsViewModel
import app.viewmodel.ImageDownloadViewModel
import app.viewmodel.LessonListViewModel
import app.viewmodel.LessonSearchViewModel
import app.livedata.IntCallback
import app.rate.RateConfig
import app.rate.InAppReviewClickListener
import app.rate.RateDialogClickListener
import app.network2.EmailSender
import app.network2.NetworkUtils
import app.network2.ScreenUtils
import app.snackbar.SnackbarHelper
import app.LessonsApp
import app.network2.Prefs
import app.network2.LaunchCounter

class MainActivity : BillingActivity(), InstallStateUpdatedListener, NavController.OnDestinationChangedListener {

    /**
     * Null until onCreateOptionsMenu runs; searchClick dereferences it with !!, so a search tap
     * before the menu exists throws.
     */
    private var searchMenuItem: MenuItem? = null
    private lateinit var searchView: SearchView
    lateinit var binding: MainScreenBinding
    /**
     * Inflated in onCreate and installed as the action bar's custom view in onCreateOptionsMenu;
     * destination changes switch it between VISIBLE and GONE.
     */
    internal lateinit var toolbarSearchLayout: View

    /**
     * Kept apart from searchHandler so that clearing one handler's queue cannot drop the other's
     * work: this one only carries the delayed bottom-navigation reveal.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Carries only the 400 ms delayed query submit, so a new submit cancels the one still pending.
     */
    private val searchHandler = Handler(Looper.getMainLooper())
    lateinit var updateManagerViewModel: AppUpdateViewModel
    private lateinit var appUpdateManager: AppUpdateManager
    @JvmField val searchText = MutableLiveData("")

    /**
     * Read once in onCreateOptionsMenu to re-expand the search view after recreation, even when
     * the saved query is empty.
     */
    private var searchItemExpanded = false
    internal lateinit var navController: NavController
    /**
     * Non-null only when the launching intent carried a filter extra, in which case the screen
     * acts as a standalone filtered list.
     */
    private var toolbarTitle: String? = null

    /**
     * Uses the update info cached in the view model, and the request code 10002 tags this
     * request's result. A failed intent send is swallowed, so the update just does not start.
     */
    fun startUpdateFlow() {
        try {
            appUpdateManager.startUpdateFlowForResult(
                updateManagerViewModel.appUpdateInfo,
                AppUpdateType.FLEXIBLE,
                this,  // The current activity making the update request.
                10002
            ) // Include a request code to later monitor this update request.
        } catch (ignored: IntentSender.SendIntentException) {
        }
    }

    /**
     * Assumes the toolbar's parent is an AppBarLayout, or the cast fails. SCROLL_FLAG_NO_SCROLL pins
     * the toolbar so it no longer scrolls away.
     */
    private fun setToolbarScrollFlags(toolbar: Toolbar, canScroll: Boolean) {
        val layoutParams =
            toolbar.layoutParams as AppBarLayout.LayoutParams
        // Scroll, enter-always and snap together let the toolbar leave with the content, come back
        // on any downward scroll and settle fully in or out.
        layoutParams.scrollFlags =
            if (canScroll) AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
            else AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
    }

    /**
     * Registered in onCreate, so this runs after every navigation. Each branch sets toolbar,
     * search and navigation state itself, because whatever the previous destination left behind
     * would otherwise stay.
     */
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        when (destination.id) {
            R.id.preferenceTextFragment -> {
                setToolbarScrollFlags(binding.toolbar, canScroll = false)
                binding.toolbar.title = getString(R.string.text_settings)
                supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                hideBottomNavigation()
            }
            R.id.searchResultFragment, R.id.tagsListFragment -> {
                // Drops a bottom-navigation reveal still pending from showToolbarSearch; without
                // this the bar would slide back in 500 ms later over the search screens.
                mainHandler.removeCallbacksAndMessages(null)
                hideBottomNavigation()
                setToolbarScrollFlags(binding.toolbar, canScroll = false)
                binding.swipeRefreshLayout.isEnabled = false
            }
            R.id.allLessonsFragment -> {
                // A filtered launch shows the filter name as a plain title with Up enabled instead
                // of the search layout.
                if (toolbarTitle != null) {
                    toolbarSearchLayout.visibility = View.GONE

                    hideBottomNavigation()
                    binding.swipeRefreshLayout.isEnabled = false
                    supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                    binding.toolbar.title = toolbarTitle
                    setToolbarScrollFlags(binding.toolbar, canScroll = false)
                } else {
                    showToolbarSearch()
                }
            }
            R.id.preferenceGeneralFragment -> {
                binding.swipeRefreshLayout.isEnabled = false
                toolbarSearchLayout.visibility = View.GONE
                // The leading spaces are part of the title text and shift it right on the screen.
                binding.toolbar.title = "     " + getString(R.string.settings)
                setToolbarScrollFlags(binding.toolbar, canScroll = true)
                supportActionBar!!.setDisplayHomeAsUpEnabled(false)
                showBottomNavigation()
            }
            else -> showToolbarSearch()
        }
    }

    /**
     * Once the flexible update has downloaded, the listener is removed so the prompt appears only
     * once, and the indefinite snackbar stays until the user installs or dismisses it.
     */
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            appUpdateManager.unregisterListener(this)
            SnackbarHelper.showWithAction(this, R.string.app_update_just_downloaded, R.string.install,
                UpdateClickListener(this), Snackbar.LENGTH_INDEFINITE)
        }
    }

    /**
     * Routes the thank-you through snackbarHelper, so it reaches the user through the same
     * observer as every other message.
     */
    override fun showPurchaseThanks() {
        snackbarHelper.value = R.string.snackbar_thanks_for_purchase
    }

    override fun onBackPressed() {
        // A filtered launch has no earlier screen of its own, so back closes the activity instead
        // of popping the navigation stack.
        if (toolbarTitle != null) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restored before the menu exists, because onCreateOptionsMenu reads both values to
        // re-expand the search view.
        if (savedInstanceState != null) {
            // getString returns null when the key is missing, which leaves searchText null, and
            // the restore in onCreateOptionsMenu is then skipped.
            searchText.value = savedInstanceState.getString("search_text")
            savedInstanceState.getBoolean("is_search_item_expanded").let {
                searchItemExpanded = it
            }
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.setViewModel(loadLessonsViewModel())
        ViewCompat.setElevation(binding.appBarLayout, ScreenUtils.dpToPx(this, 5))
        // Clears any UI visibility flags first; the light status bar flag below is set only on O
        // and later when the resource enables it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = 0
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        if (resources.getBoolean(R.bool.isLightStatusBar) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        // Inflated with no parent, so layout params from the XML root are not applied until it is
        // set as the custom view.
        toolbarSearchLayout = LayoutInflater.from(this)
            .inflate(R.layout.toolbar_title_layout, null)
        // ViewModelProvider(this) returns the same instance across recreation, so the update
        // manager and its cached info outlive a rotation.
        updateManagerViewModel = ViewModelProvider(this)[AppUpdateViewModel::class.java]

        appUpdateManager =
            updateManagerViewModel.appUpdateManager

        // Paired with unregisterListener in onStateUpdate once the download completes, or in
        // onDestroy if the activity goes first.
        appUpdateManager.registerListener(this)
        // Only UPDATE_AVAILABLE shows the download prompt; a null or any other availability value
        // shows nothing.
        updateManagerViewModel.updateAvailability.observe(
            this
        ) { updateAvailability: Int? ->
            if (updateAvailability != null
                && updateAvailability == UpdateAvailability.UPDATE_AVAILABLE
            ) {
                SnackbarHelper.showWithAction(this, R.string.app_update_available, R.string.download,
                    MainClickListener(this), Snackbar.LENGTH_INDEFINITE)
            }
        }


        /** Show intro activity when first launched */
        if (LaunchCounter.Companion().getInstance().launchCount == 1L && !Prefs.getBooleanOrDefault("intro_was_showed", false)
        ) {
            startActivity(Intent(this, IntroActivity::class.java))
        }
        val appRater = LaunchCounter.launchUtil.getAppRater(this)
        // With these values the rate check passes only on launches that are multiples of 5 and at
        // least 2 days after the first launch.
        appRater.minLaunchCount = 5
        appRater.minDaysBetween = 2

        // A recreated activity (after a rotation, say) does not ask again on the same launch.
        if (savedInstanceState == null && showRateDialog(appRater)) {
            // The dialog cannot be cancelled, so the user must pick yes, no or later; later has a
            // null listener and only dismisses it.
            val rateDialog = AlertDialog.Builder(this, R.style.RateAlertDialogStyle)
            rateDialog.setTitle(com.alex.apputils.R.string.rate_app_title)
            rateDialog.setMessage(com.alex.apputils.R.string.rate_app_body)
            rateDialog.setCancelable(false)
            rateDialog.setPositiveButton(com.alex.apputils.R.string.yes, InAppReviewClickListener(this))
            rateDialog.setNegativeButton(com.alex.apputils.R.string.no, RateDialogClickListener(this, R.style.RateAlertDialogStyle))
            rateDialog.setNeutralButton(com.alex.apputils.R.string.later, null)
            rateDialog.show()
        }

        // The pull distance is in pixels, so the gesture feels shorter on denser screens.
        binding.swipeRefreshLayout.setDistanceToTriggerSync(400)
        binding.swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.bg_swipe_indicator)
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.green, R.color.red)

        // The cast assumes the nav_host_fragment container holds a NavHostFragment; anything else
        // throws here.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val controller =
            navHostFragment.navController
        navController = controller

        NavigationUI.setupWithNavController(binding.bottomNavigation, controller)

        (intent.getSerializableExtra(LessonListViewModel.FilterType.COMPILATION.name) as Compilation?)?.let {
            // Filter extras are checked in the order compilation, title or tag, category. If
            // several are present, each one navigates and the last one's title is kept.
            toolbarTitle = it.name
            navController.navigate(
                R.id.allLessonsFragment,
                Bundle().apply {
                    putString("filter_type", LessonListViewModel.FilterType.COMPILATION.name)
                    // A new ArrayList is built because putIntegerArrayList needs that concrete
                    // type.
                    putIntegerArrayList("filter_positions", ArrayList(it.lessonPositions))
                },
                null
            )
        }
        intent.getStringExtra(LessonListViewModel.FilterType.TITLE_OR_TAG.name)?.let {
            toolbarTitle = it
            navController.navigate(
                R.id.allLessonsFragment,
                Bundle().apply {
                    putString("filter_type", LessonListViewModel.FilterType.TITLE_OR_TAG.name)
                    putString("filter_value", it)
                },
                null
            )
        }
        intent.getStringExtra(LessonListViewModel.FilterType.CATEGORY.name)?.let {
            toolbarTitle = it
            navController.navigate(
                R.id.allLessonsFragment,
                Bundle().apply {
                    putString("filter_type", LessonListViewModel.FilterType.CATEGORY.name)
                    putString("filter_value", it)
                },
                null
            )
        }

        with(loadLessonsViewModel()) {
            // Both sources forward their message ids to snackbarHelper through MessageObserver; 0
            // and 1 are the only source ids it accepts.
            messages.observe(this@MainActivity, MessageObserver(DEFAULT_ID, this@MainActivity))
        }

        with(loadImagesViewModel()) {
            messages.observe(this@MainActivity, MessageObserver( 1, this@MainActivity))
        }

        // Added after the intent navigations; the controller reports the current destination to a
        // new listener at once, so the toolbar matches the filtered screen straight away.
        navController.addOnDestinationChangedListener(this@MainActivity)

        // Turns each message id into a snackbar. The ids listed here get an action button whose
        // ActionClickListener id chooses what it does; any other id gets a plain long snackbar.
        snackbarHelper.observeIntCode(this@MainActivity, object : IntCallback {
            override fun onValue(msgID: Int) {
                when (msgID) {
                    R.string.error_connection -> {
                        SnackbarHelper.showDefaultSnackbar(
                            this@MainActivity,
                            R.string.error_connection,
                            R.string.retry,
                            ActionClickListener(DEFAULT_ID, this@MainActivity)
                        )
                    }
                    // Report opens feedback email whose text is the shown error message in quotes.
                    R.string.error_read_server_data, R.string.unexpected_error -> {
                        SnackbarHelper.showDefaultSnackbar(
                            this@MainActivity,
                            msgID,
                            R.string.report,
                            View.OnClickListener {
                                // Send feedback quoting the error text
                                EmailSender.send(
                                    this@MainActivity,
                                    "\"" + getString(msgID) + "\""
                                )
                            }
                        )
                    }
                    R.string.snackbar_message_lessons_not_available -> {
                        SnackbarHelper.showDefaultSnackbar(
                            this@MainActivity,
                            msgID,
                            R.string.snackbar_button_download,
                            ActionClickListener(1, this@MainActivity)
                        )
                    }

                    R.string.mode_wifi_only_enabled -> {
                        SnackbarHelper.showDefaultSnackbar(
                            this@MainActivity,
                            msgID,
                            R.string.disable,
                            ActionClickListener(2, this@MainActivity)
                        )
                    }
                    R.string.snackbar_download_images_available_only_for_pro_users -> {
                        SnackbarHelper.showDefaultSnackbar(
                            this@MainActivity,
                            msgID,
                            R.string.buy,
                            ActionClickListener(3, this@MainActivity)
                        )
                    }
                    else -> {
                        SnackbarHelper.makeSnackbar(this@MainActivity, msgID, Snackbar.LENGTH_LONG).show()
                    }
                }
            }
        })

        with (ViewModelProvider(this)[LessonSearchViewModel::class.java]) {
            // A popup menu choice on a lesson flips its read or favorite flag in the DAO and posts
            // the matching confirmation message.
            popupClicks.observe(this@MainActivity, Observer { lessonPopupClickInfo ->
                val item = lessonPopupClickInfo.lessonItem
                val message = when (lessonPopupClickInfo.popupMenuItemId) {
                    R.id.menu_popup_set_readed -> {
                        // The new value is the inverse of the item's current flag. For example, an
                        // unread lesson is marked read and shows set_readed.
                        val isReaded = !item.isReaded
                        LessonsApp.requireLessonsDao()
                            .setReadedStatus(item.position, isReaded)
                        if (isReaded) R.string.set_readed else R.string.set_not_readed
                    }
                    R.id.menu_popup_favorite -> {
                        val isFavorite = !item.isFavorite
                        LessonsApp.requireLessonsDao()
                            .addLessonToFavorite(item.position, isFavorite)
                        if (isFavorite) R.string.favorite_is_added else R.string.favorite_is_removed
                    }
                    R.id.menu_popup_download -> {
                        // Image download needs a stored purchase; without one the buy prompt is
                        // posted. Either way the return skips the shared message post below.
                        if (Prefs.getBooleanOrDefault("is_purchased", false))
                            loadImagesViewModel().startDownload(item.position)
                        else snackbarHelper.value = R.string.snackbar_download_images_available_only_for_pro_users
                        return@Observer
                    }
                    else -> return@Observer
                }
                snackbarHelper.value = message
            })
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        supportActionBar!!.customView = toolbarSearchLayout

        searchMenuItem = menu.findItem(R.id.menu_search)
        searchView = searchMenuItem!!.actionView as SearchView
        // A one-element array lets both anonymous listener methods share the destination that was
        // current when search expanded.
        val currentDestinationID = arrayOf<Int?>(null)
        searchText.value?.let {
            // Restores an expanded search after recreation. The view is left unfocused so the
            // keyboard does not open by itself.
            if (it.isNotEmpty() || searchItemExpanded) {
                toolbarSearchLayout.visibility = View.GONE
                if (searchView.isIconified) {
                    // This expand happens before the expand listener is set, so no destination is
                    // recorded and a later collapse falls back to allLessonsFragment.
                    searchMenuItem!!.expandActionView()
                }
                searchView.setQuery(it, false)
                searchView.clearFocus()
                searchView.isFocusable = false
            }
        }
        searchMenuItem!!.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                // Records where search started before opening the tags list, so collapsing can
                // return exactly there.
                currentDestinationID[0] = navController.currentDestination!!.id
                navController.navigate(R.id.tagsListFragment, null, null)
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                // inclusive is false, so the remembered destination stays on the stack and becomes
                // current again.
                navController.popBackStack(currentDestinationID[0] ?: R.id.allLessonsFragment, false)
                return true
            }
        })


        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextSubmit(query: String): Boolean {
                // Debounces submits: a pending one is cancelled and the latest runs 400 ms later.
                // For example, "ab" shows the minimum-length message and leaves search results,
                // "abc" goes from the tags list to the results, and an empty query shows no
                // message.
                searchHandler.removeCallbacksAndMessages(null)
                searchHandler.postDelayed({
                    searchText.value = query
                    if (query.length >= 3) {
                        if (navController.currentDestination!!.id == R.id.tagsListFragment) {
                            navController.navigate(R.id.action_tagsListFragment_to_searchResultFragment, null, null)
                        }
                    } else {
                        if (query.isNotEmpty()) {
                            snackbarHelper.value = R.string.search_text_min_length
                        }
                        if (navController.currentDestination!!.id == R.id.searchResultFragment) {
                            navController.popBackStack()
                        }
                    }
                }, 400)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Returning false leaves typing to the SearchView's default handling; searches run
                // only on submit.
                return false
            }
        })
        searchMenuItem!!.actionView = searchView
        return true
    }

    override fun onResume() {
        super.onResume()
        // Asks on every resume, so a developer-triggered update that is already in progress is
        // resumed when the user comes back.
        appUpdateManager
            .appUpdateInfo
            .addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability()
                    == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                ) {
                    // If an in-app update is already running, resume the update.
                    startUpdateFlow()
                }
            }
    }

    /**
     * All conditions must hold. Take launch 10 with 3 days since the first launch: 10 >= 5, 10 % 5
     * == 0, and whole days 3 >= 2, so the dialog shows if the device is online. Launch 7 fails the
     * modulo check.
     */
    private fun showRateDialog(appRater: RateConfig): Boolean {
        var shouldShowDialog: Boolean
        shouldShowDialog = Prefs.getBooleanOrDefault("show_rate_dlg", true)
        shouldShowDialog = shouldShowDialog && LaunchCounter.instance.launchCount >= appRater.minLaunchCount
        shouldShowDialog =
            shouldShowDialog && LaunchCounter.instance.launchCount % appRater.minLaunchCount.toLong() == 0L
        shouldShowDialog =
            shouldShowDialog && (System.currentTimeMillis() - Prefs.getLong("date_firstlaunch")) / (1000L * 60 * 60 * 24) >= appRater.minDaysBetween
        shouldShowDialog = shouldShowDialog && NetworkUtils.isOnline(appRater.appContext)
        return shouldShowDialog
    }

    fun searchClick(v: View) {
        // With no lessons stored, search is not opened and a message is shown instead; otherwise
        // expanding the item starts the tags-list navigation.
        if (LessonsApp.requireLessonsDao().isEmpty()) {
            snackbarHelper.value = R.string.snackbar_nothing_to_search
        } else {
            searchMenuItem!!.expandActionView()
        }
    }

    /**
     * Each call asks the provider again and gets the one activity-scoped instance, not a new view
     * model.
     */
    fun loadImagesViewModel() = ViewModelProvider(this)[ImageDownloadViewModel::class.java]

    fun loadLessonsViewModel() = ViewModelProvider(this)[DownloadLessonsViewModel::class.java]

    fun getNavController() = navController

    /**
     * Sets GONE at once and offsets both views down by the navigation bar's height, so the slide
     * back to 0 in showBottomNavigation starts from below.
     */
    private fun hideBottomNavigation() {
        binding.bottomNavigation.visibility = View.GONE
        binding.bottomNavigation.clearAnimation()
        binding.bottomNavigation.animate().translationY(binding.bottomNavigation.height.toFloat()).setDuration(300)
        binding.bottomNavigationDivider.visibility = View.GONE
        binding.bottomNavigationDivider.clearAnimation()
        binding.bottomNavigationDivider.animate().translationY(binding.bottomNavigation.height.toFloat()).setDuration(300)
    }

    private fun showToolbarSearch() {
        toolbarSearchLayout.visibility = View.VISIBLE
        binding.toolbar.title = ""
        setToolbarScrollFlags(binding.toolbar, canScroll = true)
        // The reveal is delayed 500 ms on mainHandler; entering a search or tags destination
        // cancels it.
        mainHandler.postDelayed({ showBottomNavigation() }, 500)
        binding.swipeRefreshLayout.isEnabled = true
    }

    private fun showBottomNavigation() {
        binding.bottomNavigation.visibility = View.VISIBLE
        binding.bottomNavigation.clearAnimation()
        binding.bottomNavigation.animate().translationY(0f).setDuration(300)
        binding.bottomNavigationDivider.visibility = View.VISIBLE
        binding.bottomNavigationDivider.clearAnimation()
        binding.bottomNavigationDivider.animate().translationY(0f).setDuration(300)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // On a filtered launch Up closes the activity, and the result still comes from the
                // superclass.
                if (toolbarTitle != null) {
                    finish()
                }
                super.onOptionsItemSelected(item)
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved only once the menu exists; otherwise both keys are absent and onCreate restores
        // false and null.
        searchMenuItem?.let {
            outState.putBoolean("is_search_item_expanded", it.isActionViewExpanded)
            outState.putString("search_text", searchText.value)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onCreate in case the update download never finished.
        appUpdateManager.unregisterListener(this)
    }

    companion object {
        /**
         * Used both as the retry action id in ActionClickListener and as the source id for lesson
         * messages in MessageObserver.
         */
        const val DEFAULT_ID = 0
    }
}
