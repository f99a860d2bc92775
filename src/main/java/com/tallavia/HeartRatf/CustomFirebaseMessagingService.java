/*
 * Turns each incoming push message into a single notification that opens MainActivity. Optional
 * keys supply the title, the body, an action name and up to eight emoji code points. The action
 * picks the small icon, becomes the action of the launch intent, and suppresses purchase
 * notifications for premium users. Emoji values are decoded into characters and placed around the
 * title and body before the notification is posted on a high-importance channel. Any exception
 * ends the handler silently, so nothing is posted and no event is logged.
 */
package com.tallavia.HeartRatf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;

public class CustomFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(bc.b0_2 remoteMessage) {
        try {
            // Every data key is optional; an absent title or message is empty, other absent keys
            // yield null and are handled below.
            String title = remoteMessage.g().getOrDefault("title", "");
            String message = remoteMessage.g().getOrDefault("message", "");
            // The action stays null when absent, which selects the default icon and leaves the
            // launch intent without an action.
            String action = (String) ((r.g_2) remoteMessage.g()).getOrDefault("action", null);
            String[] emojis = new String[8];
            emojis[0] = remoteMessage.g().getOrDefault("emoji", null);
            emojis[1] = remoteMessage.g().getOrDefault("emoji_title_last_1", null);
            emojis[2] = remoteMessage.g().getOrDefault("emoji_title_last_2", null);
            emojis[3] = remoteMessage.g().getOrDefault("emoji_title_first_0", null);
            emojis[4] = remoteMessage.g().getOrDefault("emoji_title_first_1", null);
            emojis[5] = remoteMessage.g().getOrDefault("emoji_title_first_2", null);
            emojis[6] = remoteMessage.g().getOrDefault("emoji_message_first_0", null);
            emojis[7] = remoteMessage.g().getOrDefault("emoji_message_first_1", null);

            // Premium users get no purchase notifications.
            if (action != null && action.equals("PurchaseActivity") && App.isPremium()) {
                return;
            }

            // Setting small icon.
            int smallIconId;
            if (action != null) {
                switch (action) {
                    case "PurchaseActivity":
                        smallIconId = R.drawable.ic_baseline_card_giftcard_24;
                        break;
                    case "update":
                        smallIconId = R.drawable.ic_system_update_white_24dp;
                        break;
                    default:
                        smallIconId = R.drawable.ic_heart_rate_24dp;
                }
            } else {
                smallIconId = R.drawable.ic_heart_rate_24dp;
            }

            // Only values starting with "0x" are decoded, as hexadecimal code points, so "0x1F600"
            // becomes the single character U+1F600. Anything else, including null or an upper-case
            // "0X" prefix, becomes empty text. A value such as "0xZZ" makes Integer.decode throw,
            // and the outer catch then drops the whole notification.
            for (int i = 0; i < 8; i++) {
                if (emojis[i] != null && emojis[i].matches("0x.*")) {
                    emojis[i] = new String(Character.toChars(Integer.decode(emojis[i])));
                } else {
                    // Missing or invalid emoji.
                    emojis[i] = "";
                }
            }

            Intent notificationIntent = new Intent(this, MainActivity.class);
            notificationIntent.setAction(action);
            notificationIntent.putExtra("from", "notification");
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent from
            // this service, so only the latest message's action is delivered. Android 12 and later
            // require a mutability flag, which is why FLAG_IMMUTABLE is added there.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_CANCEL_CURRENT);

            // Set details of notification.
            t.q_2 notificationBuilder = new t.q_2(this, "channel_notification");
            notificationBuilder.g(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            notificationBuilder.s.vibrate = new long[]{0, 200, 100, 200};
            notificationBuilder.c(true);
            notificationBuilder.o = Color.RED;
            notificationBuilder.s.icon = smallIconId;
            notificationBuilder.f(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
            // This string puts emojis 3 to 5 before the title and 0 to 2 after it. The next string
            // puts emojis 6 and 7 before the message.
            notificationBuilder.e(emojis[3] + emojis[4] + emojis[5] + title + emojis[0] + emojis[1] + emojis[2]);
            notificationBuilder.d(emojis[6] + emojis[7] + message);
            notificationBuilder.g = contentIntent;

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Check android version
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Built the notification channel if android version is 8(Oreo) or higher
                String notificationName = getString(R.string.notification);
                // From Android 8 a notification needs a channel. Creating a channel whose id
                // already exists does not reset settings the user has changed, so repeating this
                // for every message does not undo the user's choices.
                NotificationChannel channel = new NotificationChannel("channel_notification", notificationName, NotificationManager.IMPORTANCE_HIGH);
                channel.setShowBadge(true);
                channel.enableLights(true);
                channel.setLightColor(Color.RED);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                channel.enableVibration(true);
                notificationManager.createNotificationChannel(channel);
            }

            // A fixed id of 0 means each message replaces the previous notification instead of
            // stacking next to it.
            notificationManager.notify(0, notificationBuilder.a());
            App.logEvent("notification", "action", "receive");
        } catch (Throwable ignored) {
        }
    }
}
