/*
 * Builds and posts this app's notifications through one shared instance: the notification
 * channels, notifications from remote messages with a per-group summary, and an image download
 * progress notification. getInstance creates the helper from the first context it receives, and
 * both managers it holds come from the same system notification service. On Android O and later,
 * the channel IDs used by the builders exist only after createChannels has registered them.
 * showNotification posts a RemoteNotification keyed by its app and timestamp, then counts active
 * notifications of that group to decide on a summary. showProgress is called repeatedly with
 * counts, shows at most one update per second through lastProgressTime, and replaces the progress
 * notification with a completion one under the same ID.
 */
package app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.service.notification.StatusBarNotification
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.alex.photolessons.R
import com.alex.photolessons.notification.RemoteNotification
import com.alex.photolessons.ui.activity.MainActivity

/**
 * Creates the notification channels and shows remote, group summary and image download
 * progress notifications.
 */
class NotificationHelper private constructor(@JvmField val context: Context) {

    /**
     * The form Java callers use (they inline getInstance): the marker is always null.
     */
    constructor(context: Context, marker: Any?) : this(context)

    companion object {
        // The progress and completion notifications share this ID, so the completion replaces the
        // progress bar. It is also the request code of pendingIntent.
        const val ID_DOWNLOAD_PROGRESS = 1
        // Negative, so it is unlikely to clash with timestamp IDs. It serves as both the summary's
        // notification ID and its pending intent request code, and showNotification uses it to
        // leave the summary out of its count.
        private const val ID_SUMMARY = -1000
        // Channel IDs registered by createChannels. The channel parameter of showNotification is
        // expected to name one of them.
        private const val CHANNEL_APP_ADS = "CHANNEL_APP_ADS"
        private const val CHANNEL_APP_UPDATE_AVAILABLE = "CHANNEL_APP_UPDATE_AVAILABLE"
        private const val CHANNEL_NEW_LESSONS_AVAILABLE = "CHANNEL_NEW_LESSONS_AVAILABLE"
        private const val CHANNEL_IMAGES_PROGRESS_LOADING = "CHANNEL_IMAGES_PROGRESS_LOADING"

        // Volatile makes the write inside the lock visible to threads that read instance without
        // locking in getInstance.
        @Volatile
        @JvmField
        var instance: NotificationHelper? = null

        // Double-checked locking: the lock is taken only while instance is null, and the second
        // check stops two racing threads from each creating a helper. The context from the first
        // call is the one kept, and later contexts are ignored.
        @JvmStatic
        fun getInstance(context: Context): NotificationHelper {
            if (instance == null) {
                synchronized(NotificationHelper::class.java) {
                    if (instance == null) {
                        instance = NotificationHelper(context)
                    }
                }
            }
            return instance!!
        }
    }


    /** Android manager for showing notifications */
    @JvmField
    val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Builds the intent opened when the notification is tapped, chosen by the notification's action
     */
    fun createPendingIntent(context: Context, notification: RemoteNotification, requestCode: Int = notification.timestamp): PendingIntent {
        // With action "ads", the notification's url is opened with any app that can view it.
        val intent = if(notification.action == "ads") {
            Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(notification.url) }
        } else if (notification.action == "app_update_available") {
            // With an update action, the app's own store page is opened, built from this helper's
            // package name. NEW_TASK is added because the intent may start from outside an
            // activity.
            Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=${this.context.packageName}")).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        } else {
            // Any other action, including a null one, opens the main screen.
            Intent(context, MainActivity::class.java)
        }
        // The timestamp as request code gives each notification its own pending intent instead of
        // replacing the previous one; a group summary passes its own. FLAG_ONE_SHOT lets it be sent
        // only once.
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_ONE_SHOT)
    }

    /**
     * Channels exist only from Android O, so older versions skip this. Calling it again with the
     * same IDs does not create duplicate channels.
     */
    fun createChannels() {
        // Create android notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelManager.createNotificationChannel(NotificationChannel(CHANNEL_NEW_LESSONS_AVAILABLE,
                    context.getString(R.string.channel_new_lessons_available_title),
                    NotificationManager.IMPORTANCE_DEFAULT).apply {
                description = context.getString(R.string.channel_new_lessons_available_desc)
                enableLights(true)
                lightColor = ContextCompat.getColor(context, com.alex.apputils.R.color.red)
                enableVibration(true)
            })
            channelManager.createNotificationChannel(NotificationChannel(CHANNEL_APP_UPDATE_AVAILABLE,
                    context.getString(R.string.channel_app_update_available_title),
                    NotificationManager.IMPORTANCE_DEFAULT).apply {
                description = context.getString(R.string.channel_app_update_available_desc)
                enableLights(true)
                lightColor = ContextCompat.getColor(context, R.color.green)
                enableVibration(true)
            })
            channelManager.createNotificationChannel(NotificationChannel(CHANNEL_IMAGES_PROGRESS_LOADING,
                    context.getString(R.string.channel_images_progress_loading_title),
                    NotificationManager.IMPORTANCE_DEFAULT).apply {
                description = context.getString(R.string.channel_images_progress_loading_desc)
                // Progress refreshes often, so this channel neither vibrates nor plays a sound.
                enableVibration(false)
                setSound(null, null)
            })
            channelManager.createNotificationChannel(NotificationChannel(CHANNEL_APP_ADS,
                    context.getString(R.string.channel_other_notifications_title),
                    NotificationManager.IMPORTANCE_DEFAULT).apply {
                description = context.getString(R.string.channel_other_notifications_desc)
                // Channel for ads and any other remote messages, also silent and without
                // vibration.
                enableVibration(false)
                setSound(null, null)
            })
        }
    }

    /**
     * Android manager for managing all types of notifications
     */
    private val channelManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Shows the remote notification and, when more than one notification of its group is active,
     * a summary for the group
     */
    fun showNotification(remoteNotification: RemoteNotification, channel: String?) {
        // channel must not be null, or the double bang throws before anything is posted.
        val notification = NotificationCompat.Builder(context, channel!!)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(remoteNotification.title)
                .setContentText(remoteNotification.body)
                .setColor(ContextCompat.getColor(context, com.alex.apputils.R.color.red))
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(createPendingIntent(context, remoteNotification))
                .setGroup(remoteNotification.app)
                .setStyle(NotificationCompat.BigTextStyle().bigText(remoteNotification.body))
                .build()

        // Show the notification itself
        notificationManager.notify(remoteNotification.app, remoteNotification.timestamp, notification)

        // Show a summary when more than one notification of this group is active
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // activeNotifications needs Android M, which is why the summary is only built from M
            // onward.
            val pendingNotifications: MutableList<StatusBarNotification> = mutableListOf()
            for (status in getInstance(context).notificationManager.activeNotifications) {
                // Only notifications whose group equals this app key are counted, excluding the
                // summary itself. With two messages of group "news" showing plus their summary,
                // the count is 2.
                if (remoteNotification.app == status.notification.group && status.id != ID_SUMMARY) {
                    pendingNotifications.add(status)
                }
            }
            // A single notification needs no summary. From two upward, the summary lists each
            // notification's title and shows the count.
            if (pendingNotifications.size > 1) {
                val summaryNotification = NotificationCompat.Builder(context, channel)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setColor(ContextCompat.getColor(context, com.alex.apputils.R.color.red))
                        .setContentTitle(context.getString(R.string.app_name))
                        .setContentText(String.format(context.getString(R.string.notifications_count),
                                pendingNotifications.size))
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setGroup(remoteNotification.app)
                        .setGroupSummary(true)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setStyle(NotificationCompat
                                .InboxStyle()
                                .setBigContentTitle(String.format(context.getString(R.string.notifications_count)
                                        , pendingNotifications.size)).also { style ->
                                    pendingNotifications.forEach { style.addLine(it.notification.extras[NotificationCompat.EXTRA_TITLE] as String?) }
                                })
                        .setContentIntent(createPendingIntent(context.applicationContext, remoteNotification, ID_SUMMARY))
                        .build()
                // Posting with the same tag and ID_SUMMARY replaces the previous summary of this
                // group rather than adding another.
                getInstance(context).notificationManager.notify(remoteNotification.app, ID_SUMMARY, summaryNotification)
            }
        }
    }


    /**
     * Pending intent opening the app from the download notifications
     */
    val pendingIntent: PendingIntent by lazy {
        // A fixed request code and FLAG_UPDATE_CURRENT make every download notification share one
        // pending intent.
        PendingIntent.getActivity(context, ID_DOWNLOAD_PROGRESS, Intent(context, MainActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Pending intent opening the app from the reading reminder
     */
    val contentIntent: PendingIntent by lazy(ContentIntentProvider(this))

    /**
     * Builder reused for every progress update
     */
    private val progressBuilderLazy = lazy {
        // One builder is kept across updates. setOnlyAlertOnce stops each refresh from alerting
        // again. It starts from the loading builder, which carries the cancel action.
        LoadingNotification(this).invoke()
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setContentTitle(context.getString(R.string.images_download_pending))
                .setPriority(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Initial priority, which showProgress overrides on every update.
                    NotificationCompat.PRIORITY_LOW
                } else {
                    Notification.PRIORITY_LOW
                })
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(ContextCompat.getColor(context, R.color.red))
    }
    /**
     * Time of the last progress update, used to limit updates to one per second
     */
    private var lastProgressTime = 0L

    /**
     * Shows the download progress, or a completion notification once every image is handled
     */
    fun showProgress(progressData: ProgressData) {
        // Before any image has completed, the text gives only retryCount and totalCount.
        // Afterwards, completedCount is added to it.
        val message = if (progressData.completedCount == 0) {
            String.format(context.getString(R.string.notification_loaded_count),
                    progressData.retryCount, progressData.totalCount)
        } else {
            String.format(context.getString(R.string.notification_all_count),
                    progressData.retryCount, progressData.totalCount, progressData.completedCount)
        }
        // Check if the operation completes in this pass
        if (progressData.retryCount + progressData.completedCount == progressData.totalCount) {
            // The ongoing progress notification is removed first, so the completion notification
            // is posted fresh under the same ID.
            notificationManager.cancel(ID_DOWNLOAD_PROGRESS)

            // Reset so the next work shows its progress without waiting a second
            lastProgressTime = 0

            // A new builder is used here instead of the shared progress builder, so it carries no
            // progress bar and no ongoing flag.
            val doneBuilder = NotificationCompat.Builder(context, CHANNEL_IMAGES_PROGRESS_LOADING)
                    .setSmallIcon(R.drawable.ic_notification_done)
                    .setContentTitle(context.getString(R.string.images_download_completed))
                    .setContentIntent(pendingIntent)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setPriority(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        NotificationManager.IMPORTANCE_HIGH
                    } else {
                        NotificationCompat.PRIORITY_MAX
                    })
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setColor(ContextCompat.getColor(context, com.alex.apputils.R.color.red))
                    .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                    .setTimeoutAfter(5000)

            // The completion notification is dismissed by a tap or disappears after 5000 ms via
            // setTimeoutAfter.
            val notification = doneBuilder.build()

            notificationManager.notify(ID_DOWNLOAD_PROGRESS, notification)
        } else if (System.currentTimeMillis() - lastProgressTime > 1000) {
            lastProgressTime = System.currentTimeMillis()
            // The first access creates the shared builder, and every later update changes that
            // same builder in place.
            progressBuilderLazy.value.apply {
                // The bar maximum is totalCount and its position is the handled count. With
                // totalCount 10, retryCount 1 and completedCount 3, it shows 4 of 10.
                setProgress(progressData.totalCount, progressData.retryCount + progressData.completedCount, false)
                setPriority(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    NotificationCompat.PRIORITY_MIN
                } else {
                    NotificationCompat.PRIORITY_LOW
                })
                setContentText(message)
                setStyle(NotificationCompat.BigTextStyle().bigText(message))
            }.build().apply {
                // FLAG_NO_CLEAR keeps the progress notification from being removed by clearing all
                // notifications.
                flags = flags or Notification.FLAG_NO_CLEAR
            }.also {
                // The same ID is reused, so each update replaces the previous progress
                // notification.
                notificationManager.notify(ID_DOWNLOAD_PROGRESS, it)
            }
        }
    }
}
