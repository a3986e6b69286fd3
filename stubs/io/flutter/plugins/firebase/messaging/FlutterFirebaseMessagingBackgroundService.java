package io.flutter.plugins.firebase.messaging;

import android.content.Intent;

import java.util.concurrent.CountDownLatch;

/** Stand-in for the messaging plug-in's background isolate: keeps the intent and counts the latch down. */
public class FlutterFirebaseMessagingBackgroundService {
    public static final FlutterFirebaseMessagingBackgroundService flutterBackgroundExecutor = new FlutterFirebaseMessagingBackgroundService();
    public Intent intent;

    public void executeDartCallbackInBackgroundIsolate(Intent intent, CountDownLatch latch) {
        this.intent = intent;
        // Counts down at once; the plug-in waits for the Dart callback.
        latch.countDown();
    }
}
