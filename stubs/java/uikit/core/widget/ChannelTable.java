// Part of the replacement for the app builder's UI runtime: notification channels.
package uikit.core.widget;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;

public class ChannelTable {
    private final NotificationManager manager;
    private int importance = NotificationManager.IMPORTANCE_DEFAULT;
    private NotificationChannel last;

    public ChannelTable(Context context) { manager = context.getSystemService(NotificationManager.class); }

    /** For channels added without an importance (0). */
    public void setImportance(int importance) { this.importance = importance; }

    public void addChannel(String id, String name, int importance, Uri sound) {
        last = new NotificationChannel(id, name, importance > 0 ? importance : this.importance);
        if (sound != null) last.setSound(sound, null);
        manager.createNotificationChannel(last);
    }

    public void setName(String name) { last.setName(name); manager.createNotificationChannel(last); }
    public void setDescription(String text) { last.setDescription(text); manager.createNotificationChannel(last); }
    public void setShowBadge(boolean show) { last.setShowBadge(show); manager.createNotificationChannel(last); }
}
