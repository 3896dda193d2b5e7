package com.alex.photolessons.notification;

import android.content.Context;

import com.alex.photolessons.R;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RemoteNotification {

    public final String TITLE_KEY = "title";
    public final String BODY_KEY = "body";
    public final String ACTION_KEY = "action";
    public final String URL_KEY = "url";

    public String app;
    public String title;
    public String body;
    public String action;
    public int timestamp;
    public String url;


    public RemoteNotification(Context context, RemoteMessage remoteMessage) {

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(remoteMessage, "remoteMessage");

        // Collect the message data from its extras once, skipping the system keys
        // Only String values are kept. Keys starting with google. or gcm. are dropped, as are
        // from, message_type and collapse_key.
        // Cached on the message, so another RemoteNotification built from it skips this scan.
        Map data = remoteMessage.getData();

        Intrinsics.checkNotNullExpressionValue(data, "remoteMessage.data");

        String appName = context.getResources().getString(R.string.app_name);
        Intrinsics.checkNotNullExpressionValue(appName, "context.resources.getString(R.string.app_name)");
        this.app = appName;

        // A missing key gives the text "null", not a null field, because String.valueOf receives a
        // null Object.
        this.title = String.valueOf(data.get(this.TITLE_KEY));
        this.body = String.valueOf(data.get(this.BODY_KEY));
        this.action = String.valueOf(data.get(this.ACTION_KEY));

        // Seconds since the epoch, not milliseconds.
        this.timestamp = (int)(System.currentTimeMillis() / 1000);

        this.url = String.valueOf(data.get(this.URL_KEY));
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    };

    static {
        new Companion((DefaultConstructorMarker) null);
    }
}
