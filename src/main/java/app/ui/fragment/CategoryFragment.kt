/*
 * Base fragment for lesson lists: it wires three view models, inflates a data-bound layout and
 * sets up a vertical staggered grid that hides the keyboard on fast downward scrolls. The download
 * and search view models come from the activity's store, so fragments under the same activity
 * share those instances. The list view model is scoped to this fragment alone. Every lateinit
 * field is set in onCreateView, so the getters and lessonsRecyclerView must not be read before it
 * runs. On stop the shared search query is cleared.
 */
package app.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.databinding.TagsListBinding
import app.network2.DeviceInfo
import app.ui.recycler.ScrollStateListener
import app.viewmodel.DownloadLessonsViewModel
import app.viewmodel.LessonListViewModel
import app.viewmodel.LessonSearchViewModel
import com.alex.photolessons.R

abstract class CategoryFragment : Fragment() {

    enum class ErrorType {
        NETWORK_ERROR, UNEXPECTED_ERROR, FAVORITE_EMPTY_LIST, SEARCH_EMPTY_LIST, DOWNLOAD
    }

    /**
     * Smallest downward scroll step, in pixels per onScrolled callback, that triggers hiding the
     * keyboard.
     */
    private val scrollThreshold = 20
    lateinit var downloadLessonsVM: DownloadLessonsViewModel
    private lateinit var lessonItemVM: LessonSearchViewModel
    private lateinit var fragmentVM: LessonListViewModel
    private lateinit var inputMethodManager: InputMethodManager
    private lateinit var binding: TagsListBinding

    lateinit var lessonsRecyclerView: RecyclerView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Activity-scoped, so this instance is the one other fragments of the same activity get as
        // well.
        downloadLessonsVM = ViewModelProvider(requireActivity()).get(DownloadLessonsViewModel::class.java)
        lessonItemVM = ViewModelProvider(requireActivity()).get(LessonSearchViewModel::class.java)
        // Fragment-scoped, so each category fragment keeps its own list state.
        fragmentVM = ViewModelProvider(this).get(LessonListViewModel::class.java)

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_category, container, false)

        inputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        binding.setViewModel(fragmentVM)

        lessonsRecyclerView = binding.lessonsRecyclerView
        // Two columns only on 10-inch tablets; every other screen size gets a single column.
        val spanCount =
            if (DeviceInfo.getScreenSize(requireActivity()) == DeviceInfo.ScreenSize.TABLET_10) 2
            else 1
        lessonsRecyclerView.layoutManager =
            StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)

        // hide the keyboard when the list is scrolled down quickly
        lessonsRecyclerView.addOnScrollListener(object : ScrollStateListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val scrollToTop = recyclerView.canScrollVertically(-1)
                val scrollToEnd = scrollToTop && recyclerView.canScrollVertically(1).not()
                when {
                    // dy is positive when the list moves toward its end; e.g. dy 25 exceeds 20 and
                    // hides the keyboard, while dy 15 or any upward scroll leaves it open.
                    dy > scrollThreshold -> {
                        // Only hide when an editor is currently taking input, so idle scrolls make
                        // no hide request.
                        if (inputMethodManager.isAcceptingText)
                            inputMethodManager.hideSoftInputFromWindow(binding.root.windowToken, 0)
                    }
                }
            }
        })

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStop() {
        // Resets the activity-shared search query so the next screen using that view model starts
        // with an empty search.
        lessonItemVM.query.set("")

        super.onStop()
    }

    fun getBinding(): TagsListBinding = binding

    fun getFragmentVM(): LessonListViewModel = fragmentVM

    fun getLessonItemVM(): LessonSearchViewModel = lessonItemVM
}
