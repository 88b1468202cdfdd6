/*
 * Receives Firebase Cloud Messaging callbacks. Each incoming message's data map is serialized to
 * JSON with Gson and logged. Each new registration token is stored in preferences under
 * PrefKey.FIREBASE_TOKEN and then logged.
 */
package com.zalteno.fbbirthdayfetcher.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;

import prefs.PrefKey;

import logging.Logger;

public final class AppFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.log(this, "AppFirebaseMessagingService", "Notification = " + new Gson().toJson(remoteMessage.getData()));
    }

    @Override
    public final void onNewToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        // The token is written to preferences before the log call, so it is kept even if logging
        // fails.
        PrefKey.FIREBASE_TOKEN.set(token);
        Logger.log(this, "AppFirebaseMessagingService", "FCM Token: " + token);
    }
}
