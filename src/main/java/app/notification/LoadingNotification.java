/*
 * Zero-argument Kotlin function object that creates the image-loading notification builder on the
 * CHANNEL_IMAGES_PROGRESS_LOADING channel. It adds a cancel action aimed at
 * StopDownloadImagesWorkService and takes the tap action from the NotificationHelper host. It
 * returns the builder unbuilt, so callers can still add content before posting.
 */
package app.notification;

import android.app.PendingIntent;
import android.content.Intent;

import com.alex.photolessons.R;
import com.alex.photolessons.service.StopDownloadImagesWorkService;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoadingNotification extends Lambda<NotificationCompat.Builder> implements Function0<NotificationCompat.Builder> {
    public final NotificationHelper host;

    public LoadingNotification(NotificationHelper host) {
        super(0);
        this.host = host;
    }

    @Override
    public NotificationCompat.Builder invoke() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(host.context, "CHANNEL_IMAGES_PROGRESS_LOADING");
        String cancel = host.context.getString(R.string.cancel);
        Intent intent = new Intent(host.context, StopDownloadImagesWorkService.class);
        intent.setAction("action_click_cancel");
        // Request code 1 keeps this service intent apart from others. FLAG_UPDATE_CURRENT makes a
        // repeat call reuse the existing PendingIntent and replace its extras.
        PendingIntent cancelLoadingPendingIntent = PendingIntent.getService(host.context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.addAction(R.drawable.ic_action_cancel, cancel, cancelLoadingPendingIntent);

        // Without auto-cancel, the notification stays shown after it is tapped.
        builder.setAutoCancel(false)
                .setContentTitle(host.context.getString(R.string.notification_title_image_loading))
                .setColor(ContextCompat.getColor(host.context, com.alex.apputils.R.color.red));

        builder.setSmallIcon(android.R.drawable.stat_sys_download);
        builder.setContentIntent(host.getPendingIntent());

        return builder;
    }
}
