package app.notification;

import android.app.PendingIntent;
import android.content.Intent;

import com.alex.photolessons.R;
import com.alex.photolessons.service.StopDownloadImagesWorkService;

import j.h.a.h_2;

import n.q.b.k_2;

public final class LoadingNotification extends k_2 implements n.q.a.a<j.h.a.k_2> {
    public final NotificationHelper host;

    public LoadingNotification(NotificationHelper host) {
        super(0);
        this.host = host;
    }

    /**
     * Builds a new builder on each call, on the progress-loading channel, with a cancel action
     * that starts the stop-download service.
     */
    @Override
    public j.h.a.k_2 b() {
        j.h.a.k_2 builder = new j.h.a.k_2(host.context, "CHANNEL_IMAGES_PROGRESS_LOADING");
        String cancel = host.context.getString(R.string.cancel);
        Intent intent = new Intent(host.context, StopDownloadImagesWorkService.class);
        intent.setAction("action_click_cancel");
        // Request code 1 with FLAG_UPDATE_CURRENT means repeated calls reuse one pending intent
        // and update its extras instead of creating another.
        PendingIntent cancelLoadingPendingIntent = PendingIntent.getService(host.context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.b.add(new h_2(R.drawable.ic_action_cancel, cancel, cancelLoadingPendingIntent));

        builder.c(false)
                .e(host.context.getString(R.string.notification_title_image_loading))
                .s = j.h.b.a.b(host.context, com.alex.apputils.R.color.red);

        builder.x.icon = android.R.drawable.stat_sys_download;
        builder.f = host.getPendingIntent();

        return builder;
    }
}
