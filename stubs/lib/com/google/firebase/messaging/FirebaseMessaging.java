/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessaging (served, but its token needs
 * Google's push servers, which cannot be reached here): getToken() completes with a token made on
 * the device, random once and then kept in the app's SharedPreferences. Written from the app's
 * callers (LogInFragment, SignUpFragment, ForgetPasswordFragment), which read the Task's result in
 * an OnCompleteListener.
 */
package com.google.firebase.messaging;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.security.SecureRandom;

public class FirebaseMessaging {

    private static final String PREFERENCES = "firebase_messaging_token";
    private static final String KEY_TOKEN = "token";

    private static FirebaseMessaging instance;

    private final Context context;

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging(currentApplication());
        return instance;
    }

    /** The real library finds the app through FirebaseApp; with no Firebase here, ask the framework. */
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application to keep the token in", e);
        }
    }

    public Task<String> getToken() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        try {
            source.setResult(loadOrCreateToken());
        } catch (RuntimeException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    private synchronized String loadOrCreateToken() {
        if (context == null) throw new IllegalStateException("The application is not created yet");
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String token = preferences.getString(KEY_TOKEN, null);
        if (token == null) {
            byte[] bytes = new byte[64];
            new SecureRandom().nextBytes(bytes);
            token = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            preferences.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }
}
