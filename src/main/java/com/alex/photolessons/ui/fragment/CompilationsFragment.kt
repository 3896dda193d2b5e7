/*
 * Lists compilations in the lessons recycler that the parent category fragment sets up. It shows a
 * placeholder that follows the download state, and it refills the adapter each time the
 * compilations flow emits.
 */
package com.alex.photolessons.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.LessonsApp
import app.lesson.adapter.CompilationAdapter
import app.lesson.dao.impl.CompilationDaoImpl
import app.ui.fragment.CategoryFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CompilationsFragment: CategoryFragment() {
    private lateinit var compilationsListAdapter: CompilationAdapter

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The parent call runs first for its setup. Its returned view is dropped, and the binding
        // root is returned at the end instead.
        super.onCreateView(inflater, container, savedInstanceState)

        // The list starts empty, and rows appear only once the flow below emits.
        compilationsListAdapter = CompilationAdapter(mutableListOf(),
                getLessonItemVM())
        lessonsRecyclerView.adapter = compilationsListAdapter

        // The observer is tied to the view's lifecycle, so placeholder updates stop when the view
        // is destroyed.
        downloadLessonsVM.state.observe(viewLifecycleOwner, {
            getFragmentVM().setPlaceHolderType(it)
        })

        // The flow is collected on IO, and each emission is handed to Main because the adapter and
        // RecyclerView may only be touched on the main thread. Collection ends with the view.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            (LessonsApp.compilationsDao as CompilationDaoImpl).compilationsFlow
                    .collect {
                        launch(Dispatchers.Main) {
                            // Each emission replaces the whole list, so every row is rebound.
                            compilationsListAdapter.compilations = it
                            compilationsListAdapter.notifyDataSetChanged()
                        }
                    }
        }

        return getBinding().root
    }
}
