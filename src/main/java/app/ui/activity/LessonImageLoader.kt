/*
 * When run, it attaches the tag adapter and spacing to the recycler and shows it. It then asks
 * Glide for each lesson image from the disk cache only, skipping the memory cache. Every image
 * found increments loadedCount. When the count reaches the number of images, an offline tag is put
 * first in tagList and a TagsRefreshRunnable is posted 500 ms later to redraw the tags. Failed
 * lookups are swallowed, so a single uncached image keeps the tag from appearing.
 */
package app.ui.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.lesson.adapter.TagAdapter
import app.network2.DensityUtils
import app.ui.recycler.SpacingItemDecoration
import app.glide.GlideApp
import com.alex.photolessons.ui.activity.LessonActivity
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File

class LessonImageLoader(
        val recycler: RecyclerView,
        val activity: LessonActivity,
        val adapter: TagAdapter,
        var loadedCount: Int,
        val tagList: ArrayList<String>) : java.lang.Runnable {

    override fun run() {
        recycler.adapter = adapter
        // Spacing values of 2 and 6 dp are converted to pixels for the item decoration.
        recycler.addItemDecoration(SpacingItemDecoration(DensityUtils.dpToPx(activity.applicationContext, 2), DensityUtils.dpToPx(activity.applicationContext, 6), DensityUtils.dpToPx(activity.applicationContext, 2), DensityUtils.dpToPx(activity.applicationContext, 6)))
        recycler.visibility = View.VISIBLE
        for (url in activity.lesson.images) {
            val builder = GlideApp.with(recycler).downloadOnly().load(url)
                    .onlyRetrieveFromCache(true)
                    .skipMemoryCache(true)
                    .addListener(object : RequestListener<File> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>?, isFirstResource: Boolean): Boolean {
                            return true
                        }

                        override fun onResourceReady(resource: File?, model: Any?, target: Target<File>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            // Counts up from the constructor value, so starting at 0 with 3
                            // images, the tag is added on the third ready callback.
                            loadedCount++
                            // Добавить тег «Оффлайн» и обновить список тегов
                            if (loadedCount == activity.lesson.images.size) {
                                tagList.add(0, "Оффлайн")
                                recycler.handler.postDelayed(TagsRefreshRunnable(this@LessonImageLoader), 500)
                            }
                            return true
                        }
                    })
            builder.submit()
        }
    }
}
