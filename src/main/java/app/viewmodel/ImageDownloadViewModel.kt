/*
 * Queues a one-time WorkManager job that downloads a lesson's images, and turns the job's state
 * changes into string resource ids on messages. startDownload gates the request. When offline, or
 * on cellular with the wifi_only preference set, it posts an error id and returns without queuing
 * anything. The first call that gets past these checks attaches a forever observer to the tagged
 * WorkInfo list, and onCleared detaches it.
 */
package app.viewmodel

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.network2.NetworkUtils
import app.network2.Prefs
import app.notification.NotificationHelper
import app.livedata.IntLiveData
import com.alex.photolessons.R
import com.alex.photolessons.service.DownloadImagesWorker
import java.util.Collections

class ImageDownloadViewModel(application: Application) : AndroidViewModel(application) {
    private val workManager: WorkManager = WorkManager.getInstance(application)
    val workInfos: LiveData<List<WorkInfo>> = workManager.getWorkInfosByTagLiveData(DownloadImagesWorker.TAG)
    val messages = IntLiveData()

    /**
     * Only the first WorkInfo in the tagged list is examined, and states such as RUNNING or
     * BLOCKED post nothing.
     */
    private val workInfoObserver = Observer<List<WorkInfo>> { workInfos ->
        if (workInfos.isNotEmpty()) {
            when (workInfos[0].state) {
                WorkInfo.State.ENQUEUED -> messages.value = R.string.images_download_started
                WorkInfo.State.SUCCEEDED -> messages.value = R.string.images_download_completed
                WorkInfo.State.CANCELLED -> messages.value = R.string.images_download_cancelled
                WorkInfo.State.FAILED -> {
                    // FAILED is the only state that also cancels the download progress
                    // notification.
                    NotificationHelper.getInstance(getApplication()).notificationManager.cancel(NotificationHelper.ID_DOWNLOAD_PROGRESS)
                    messages.value = R.string.images_download_failed
                }
                else -> Unit
            }
        }
    }

    fun startDownload(lessonPosition: Int) {
        if (!NetworkUtils.isOnline(getApplication())) {
            messages.value = R.string.error_connection
            return
        }

        val connectivityManager = getApplication<Application>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var isMobile = false
        // On API 23 and above, the capabilities of the active network are read. If there is no
        // active network or no capabilities, isMobile stays false and the wifi-only check passes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectivityManager.run {
                activeNetwork?.let { network ->
                    getNetworkCapabilities(network)?.let {
                        isMobile = it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    }
                }
            }
        } else {
            isMobile = connectivityManager.activeNetworkInfo?.type == ConnectivityManager.TYPE_MOBILE
        }

        if (isMobile && Prefs.getBoolean("wifi_only")) {
            messages.value = R.string.mode_wifi_only_enabled
            return
        }

        // The hasObservers check stops repeated calls from adding the observer again. It also
        // skips adding it if another observer is already attached.
        if (!workInfos.hasObservers()) {
            workInfos.observeForever(workInfoObserver)
        }

        val data = Data.Builder().putInt("lesson_title", lessonPosition).build()

        val request = OneTimeWorkRequest.Builder(DownloadImagesWorker::class.java)
            .addTag(DownloadImagesWorker.TAG).addTag(lessonPosition.toString()).setInputData(data).build()

        // With KEEP and a fixed unique name, a new request is dropped while an earlier
        // images_downloading job is still pending or running. So only one lesson's images download
        // at a time.
        workManager.beginUniqueWork("images_downloading", ExistingWorkPolicy.KEEP, Collections.singletonList(request)).enqueue()
    }

    public override fun onCleared() = workInfos.removeObserver(workInfoObserver)

}
