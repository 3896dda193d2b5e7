package com.alex.photolessons.notification;

import android.content.Context;
import android.os.Bundle;

import com.alex.photolessons.R;
import com.google.firebase.messaging.RemoteMessage;

import j.e.a;

import java.util.Map;

import n.q.b.f;
import n.q.b.j_2;

public final class RemoteNotification {

    public final String TITLE_KEY = "title";
    public final String BODY_KEY = "body";
    public final String ACTION_KEY = "action";
    public final String URL_KEY = "url";

    public String appName;
    public String title;
    public String body;
    public String action;
    public int timestamp;
    public String url;


    public RemoteNotification(Context context, RemoteMessage remoteMessage) {

        j_2.e(context, "context");
        j_2.e(remoteMessage, "remoteMessage");

        // Collect the message data from its extras once, skipping the system keys
        if (remoteMessage.g == null) {
            Bundle extras = remoteMessage.f;
            a<String, String> collected = new a<>();
            // Only String values are kept. Keys starting with google. or gcm. are dropped, as are
            // from, message_type and collapse_key.
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String) {
                    String stringValue = (String) value;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        collected.put(key, stringValue);
                    }
                }
            }
            // Cached on the message, so another RemoteNotification built from it skips this scan.
            remoteMessage.g = collected;
        }
        Map data = remoteMessage.g;

        j_2.d(data, "remoteMessage.data");

        String temp = context.getResources().getString(R.string.app_name);
        j_2.d(temp, "context.resources.getString(R.string.app_name)");
        this.appName = temp;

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

        public Companion(f marker) {
            this();
        }
    };

    static {
        new Companion((f) null);
    }
}
