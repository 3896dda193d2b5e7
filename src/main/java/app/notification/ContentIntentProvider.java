/*
 * Zero-argument Kotlin function object that, when invoked, builds a PendingIntent launching
 * MainActivity from the NotificationHelper's context.
 */
package app.notification;

import android.app.PendingIntent;
import android.content.Intent;

import com.alex.photolessons.ui.activity.MainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ContentIntentProvider extends Lambda<PendingIntent> implements Function0<PendingIntent> {
    public final NotificationHelper host;

    public ContentIntentProvider(NotificationHelper host) {
        super(0);
        this.host = host;
    }

    @Override
    public PendingIntent invoke() {
        // Request code 0 and no flags are used here. If a matching PendingIntent already exists,
        // the platform returns it unchanged.
        return PendingIntent.getActivity(host.context,
                0,
                new Intent(host.context, MainActivity.class),
                0);
    }
}
