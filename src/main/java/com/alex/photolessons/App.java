/*
 * Application class: it runs the LessonsApp setup, then subscribes the install to a Firebase Cloud
 * Messaging topic.
 */
package com.alex.photolessons;

import app.LessonsApp;

public final class App extends LessonsApp {

    @Override
    public void onCreate() {
        super.onCreate();

        getFirebaseMessaging().subscribeToTopic("photolessons-pro_version_users");
    }
}
