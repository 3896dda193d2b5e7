package app.lesson.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import app.LessonsApp
import com.alex.photolessons.R
import app.lesson.dao.LessonQueryBuilder
import com.alex.photolessons.model.dao.Compilation
import app.lesson.dao.impl.LessonDaoImpl
import app.lesson.dao.impl.LessonDataSourceFactory
import app.ui.holder.CompilationViewHolder
import app.ui.holder.LessonsObserver
import app.viewmodel.LessonSearchViewModel

class CompilationAdapter(var compilations: List<Compilation>, val lessonItemVM: LessonSearchViewModel):
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    init {
        // Stable ids are on, but each id is the row index (see getItemId), so an item keeps its id
        // only while the list order stays the same.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            CompilationViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_compilation, parent, false),
                    lessonItemVM
            )

    override fun getItemCount(): Int = compilations.size

    override fun getItemId(position: Int): Long = position.toLong()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only CompilationViewHolder is ever created in onCreateViewHolder, so this cast holds for
        // every holder bound here.
        holder as CompilationViewHolder

        val compilation = compilations[position]

        holder.bind(compilation)

        val request = LessonQueryBuilder.buildLessonQuery(compilation.lessonPositions, 3)
        val dataSourceFactory = LessonDataSourceFactory(LessonsApp.requireLessonsDao() as LessonDaoImpl, request)

        // Placeholders are on, and the prefetch distance equals the page size, so the next 20 rows
        // are requested once the visible item is within 20 rows of the loaded end.
        val livePagedListBuilder = LivePagedListBuilder(
                dataSourceFactory,
                PagedList.Config.Builder()
                        .setEnablePlaceholders(true)
                        .setPageSize(20)
                        .setPrefetchDistance(20)
                        .build()
        )

        // Every bind builds and observes a new paged list, and the holder's previous list is no
        // longer observed. The holder's binding must have a lifecycle owner set, or the !! throws.
        holder.lessons?.removeObservers(holder.binding.lifecycleOwner!!)
        livePagedListBuilder
                .build()
                .also { holder.lessons = it }
                .observe(holder.binding.lifecycleOwner!!, LessonsObserver<Any>(holder, compilation))
    }
}
