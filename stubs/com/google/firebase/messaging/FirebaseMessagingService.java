// Stand-in for Firebase Cloud Messaging's service: subclasses get each message in onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(bc.b0_2 remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null, unlike Firebase's service, which binds.
        return null;
    }
}
