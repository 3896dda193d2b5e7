/*
 * Shows two grids of tappable labels: tags from TagsListVM and lesson categories. Each tap opens
 * MainActivity with the label text as a filter extra. onCreateView inflates the binding and sets
 * the grid layouts, and onActivityCreated, which runs after it, builds the adapters on that
 * binding. The tag grid starts empty and is filled and faded in when the view model publishes
 * tags, while the category grid is filled at once.
 */
package com.alex.photolessons.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.TagsBindingBase
import app.lesson.adapter.TagAdapter
import app.model.category.LessonCategory
import app.network2.DeviceInfo
import app.viewmodel.LessonListViewModel
import app.viewmodel.TagsListVM
import com.alex.photolessons.R
import com.alex.photolessons.ui.activity.MainActivity

class TagsListFragment: Fragment() {
    private lateinit var binding: TagsBindingBase
    private lateinit var tagsListViewModel: TagsListVM
    private lateinit var inputMethodManager: InputMethodManager

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val tagsAdapter = TagAdapter(arrayListOf())
        // The extra's key is the TITLE_OR_TAG filter name and its value is the tapped item's text,
        // so MainActivity receives both the filter to apply and its term.
        tagsAdapter.onTagClickListener = {
            startActivity(Intent(requireActivity(),
                    MainActivity::class.java).apply {
                this.putExtra(LessonListViewModel.FilterType.TITLE_OR_TAG.name,
                        it.tagText.text.toString())
            })
        }
        binding.tagsList.adapter = tagsAdapter


        // Every category except FAVORITES and ALL, turned into strings, so the grid shows one
        // label per remaining enum value.
        val categoriesAdapter = TagAdapter(
                LessonCategory.values()
                        .toList()
                        .filter {
                            it != LessonCategory.FAVORITES &&
                                    it != LessonCategory.ALL
                        }
                        .map { category -> category.toString() }
        )
        categoriesAdapter.onTagClickListener = {
            startActivity(Intent(requireActivity(),
                    MainActivity::class.java).apply {
                // Same intent shape as the tag click, but keyed by the CATEGORY filter name.
                this.putExtra(LessonListViewModel.FilterType.CATEGORY.name,
                        it.tagText.text.toString())
            })
        }
        binding.categoriesList.adapter = categoriesAdapter

        // The view model is scoped to this fragment rather than to the activity.
        tagsListViewModel = ViewModelProvider(this).get(TagsListVM::class.java)
        tagsListViewModel.tags.observe(viewLifecycleOwner, {
            tagsAdapter.tags = it
            tagsAdapter.notifyDataSetChanged()

            // The view is made visible before the fade, since an animation on a hidden view would
            // not be seen.
            binding.tagsContainer.visibility = View.VISIBLE
            binding.tagsContainer.animate().alpha(1f).setDuration(500).start()
        })
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Four columns on TABLET_10 screens and two on every other size, and both grids share this
        // count.
        val gridViewSpanCount = if (DeviceInfo.getScreenSize(requireActivity())
                == DeviceInfo.ScreenSize.TABLET_10) 4 else 2
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_tags_list, container, false)

        binding.tagsList.layoutManager = GridLayoutManager(
                binding.root.context, gridViewSpanCount)
        // Turning off nested scrolling lets the grid move with the outer scroll container instead
        // of scrolling on its own.
        binding.tagsList.isNestedScrollingEnabled = false


        binding.categoriesList.layoutManager = GridLayoutManager(
                binding.root.context, gridViewSpanCount)
        binding.categoriesList.isNestedScrollingEnabled = false

        // Any scroll of the page hides the keyboard if it is taking input. inputMethodManager is
        // assigned below, which works because scroll callbacks only arrive after this method has
        // returned.
        binding.scrollContainer.setOnScrollChangeListener { _: NestedScrollView?, _: Int, _: Int, _: Int, _: Int ->
            if (inputMethodManager.isAcceptingText) {
                inputMethodManager.hideSoftInputFromWindow(binding.root.windowToken, 0)
            }
        }

        inputMethodManager = requireActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE) as InputMethodManager

        return binding.root
    }
}
