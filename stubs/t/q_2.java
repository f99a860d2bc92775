// Stand-in for NotificationCompat.Builder (obfuscated t.q_2): builds a real android.app.Notification.
package t;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

/**
 * Collects notification fields, then a() builds a platform Notification; setters return void in
 * this stub, unlike NotificationCompat.Builder, whose setters return the builder for chaining.
 */
public final class q_2 {
    public final Context a;
    public final String b;
    /** Holds the icon and vibration the caller sets directly. */
    public final Notification s = new Notification();
    public CharSequence title;
    public CharSequence text;
    public Bitmap largeIcon;
    public Uri sound;
    public boolean autoCancel;
    public int o;
    public PendingIntent g;

    public q_2(Context context, String channelId) {
        a = context;
        b = channelId;
    }

    public void g(Uri uri) {
        sound = uri;
    }

    public void c(boolean cancel) {
        autoCancel = cancel;
    }

    public void f(Bitmap bitmap) {
        largeIcon = bitmap;
    }

    public void e(CharSequence title) {
        this.title = title;
    }

    public void d(CharSequence text) {
        this.text = text;
    }

    @SuppressWarnings("deprecation")
    public Notification a() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(a, b) : new Notification.Builder(a);
        return builder.setSmallIcon(s.icon).setContentTitle(title).setContentText(text).setLargeIcon(largeIcon)
                .setSound(sound).setVibrate(s.vibrate).setAutoCancel(autoCancel).setColor(o)
                .setContentIntent(g).build();
    }
}
