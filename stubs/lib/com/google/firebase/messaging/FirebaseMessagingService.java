/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessagingService (served, but its messages and
 * tokens come from Google's push servers, which cannot be reached here, and the app's other
 * firebase-messaging calls go to the FirebaseMessaging stand-in beside it): a plain Service whose
 * two callbacks do nothing until the app overrides them.
 * Nothing here delivers a message or a token; a caller (the tests) calls the callbacks itself.
 * Written from the app's one subclass, MyFirebaseMessagingService.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    /** A push message has arrived for this app. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** The push host has given this device a new token. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
