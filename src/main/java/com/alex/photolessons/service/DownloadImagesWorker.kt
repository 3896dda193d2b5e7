/*
 * Prefetches lesson images into Glide's cache from a work thread while a progress notification
 * tracks them. doWork gathers the URLs for one lesson or for all lessons, then fetches them one by
 * one with blocking requests. The Glide listeners bump the shared progressData counters, and each
 * notification update reads them.
 */
package com.alex.photolessons.service

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

import app.LessonsApp
import app.notification.NotificationHelper
import app.notification.ProgressData

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import java.io.File
import java.util.ArrayList
import java.util.Collections

class DownloadImagesWorker(private val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    private val notificationHelper = NotificationHelper.getInstance(context)

    override fun onStopped() {
        notificationHelper.notificationManager.cancel(NotificationHelper.ID_DOWNLOAD_PROGRESS)
    }

    @SuppressLint("CheckResult")
    override fun doWork(): Result {
        // A missing key or a non-Int value falls back to -1, which selects the images of every
        // lesson.
        val lessonPosition: Int = inputData.keyValueMap.get(LESSON_TITLE) as? Int ?: -1

        val allImages = if (lessonPosition != -1) {
            val lessonDao = LessonsApp.requireLessonsDao()
            lessonDao.getImagesByPosition(lessonPosition).items as ArrayList<String>
        } else {
            val list = arrayListOf<String>()

            val lessonDao = LessonsApp.requireLessonsDao()
            lessonDao.getAllImages().forEach {
                list.addAll(it.items)
            }
            // Lessons can share images, so duplicates are dropped: lists [a, b] and [b, c] give
            // [a, b, c].
            ArrayList(list.distinct())
        }

        // Missing images are stored as the literal text "null"
        allImages.removeAll(Collections.singleton("null"))

        // Created before any request, since the listeners below write to it.
        progressData = ProgressData(allImages.size)
        notificationHelper.showProgress(progressData)

        allImages.forEach {
            // Checked per item so a stopped worker skips the remaining URLs instead of starting
            // new downloads.
            if (!isStopped) {
                try {
                    // submit().get() blocks until this image finishes, which keeps downloads
                    // sequential and the counters in order.
                    Glide.with(context)
                        .downloadOnly()
                        .addListener(object : RequestListener<File> {
                            override fun onResourceReady(resource: File?, model: Any?,
                                           target: Target<File>?, dataSource: DataSource?, isFirstResource: Boolean)
                                    = true.also {
                                progressData.completedCount++
                            }

                            override fun onLoadFailed(
                                e: GlideException?, model: Any?, target: Target<File>?, isFirstResource: Boolean)
                                    = true.also {
                                progressData.retryCount++
                            }

                        })
                        .load(it)
                        .submit()
                        .get()
                } catch (e: Exception) {
                    // A failed URL is only logged; the loop moves on to the next one.
                    Log.v(TAG_HANDLE_WORKER_STATE, "URL : $it. Exception: $e")
                }
                // Skipped once stopped, so the notification cancelled in onStopped is not shown
                // again.
                if (!isStopped) notificationHelper.showProgress(progressData)
            }
        }
        // Reports success even when some downloads failed.
        return Result.success()
    }

    private lateinit var progressData: ProgressData

    companion object {
        const val LESSON_TITLE = "lesson_title"
        /**
         * Tag of every image download request; the view model watches the work by it.
         */
        const val TAG = "download_images"
        private const val TAG_HANDLE_WORKER_STATE = "handleWorkState"
    }
}
