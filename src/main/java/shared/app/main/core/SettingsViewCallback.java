/*
 * Shows or removes an ongoing, low-importance notification as the keep-alive setting changes. One
 * shared instance is used. Turning the setting on creates the channel and posts the notification
 * with the given text; turning it off cancels the same notification id.
 */
package shared.app.main.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.raldator.settings.ui.SettingsCallback;
import com.vr9.cv62.tvl.R;

public class SettingsViewCallback implements SettingsCallback {

    public static final SettingsViewCallback INSTANCE = new SettingsViewCallback();

    private static final String CHANNEL_ID = "keep_alive";
    private static final int NOTIFICATION_ID = 1;

    private SettingsViewCallback() {
    }

    @Override
    public void onKeepAliveChanged(Context context, boolean on, String keepAliveText) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (!on) {
            manager.cancel(NOTIFICATION_ID);
            return;
        }
        // The channel is created on every turn-on, before posting, because the notification is
        // posted to it. Posting again under the same id replaces the earlier notification instead
        // of adding another.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "保活", NotificationManager.IMPORTANCE_LOW));
        manager.notify(NOTIFICATION_ID, new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(keepAliveText)
                .setOngoing(true)
                .build());
    }
}
