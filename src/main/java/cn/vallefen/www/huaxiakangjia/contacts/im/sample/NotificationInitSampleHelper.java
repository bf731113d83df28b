/*
 * Registers one notification channel with id CHANNEL_ID on API 26 and later, and does nothing on
 * older releases, which have no channels.
 */
package cn.vallefen.www.huaxiakangjia.contacts.im.sample;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.alibaba.mobileim.YWChannel;

/**
 * 新消息通知的设置：建立 IM 消息使用的通知渠道（Android 8.0 起通知必须属于一个渠道）
 */
public class NotificationInitSampleHelper {

    /**
     * Notifications posted for IM messages must use this id to land in the channel.
     */
    public static final String CHANNEL_ID = "im_message";

    public static void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) YWChannel.getApplication()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "消息通知",
                    NotificationManager.IMPORTANCE_DEFAULT);
            // Creating a channel whose id already exists does not duplicate it, so init can run
            // more than once.
            manager.createNotificationChannel(channel);
        }
    }
}
