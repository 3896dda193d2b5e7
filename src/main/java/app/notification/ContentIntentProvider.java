package app.notification;

import android.app.PendingIntent;
import android.content.Intent;

import com.alex.photolessons.ui.activity.MainActivity;

import n.q.b.k_2;

public final class ContentIntentProvider extends k_2 implements n.q.a.a<PendingIntent> {
    public final NotificationHelper host;

    public ContentIntentProvider(NotificationHelper host) {
        super(0);
        this.host = host;
    }

    @Override
    public PendingIntent b() {
        // Request code 0 with no flags returns any existing matching pending intent unchanged;
        // tapping opens MainActivity.
        return PendingIntent.getActivity(host.context,
                0,
                new Intent(host.context, MainActivity.class),
                0);
    }
}
