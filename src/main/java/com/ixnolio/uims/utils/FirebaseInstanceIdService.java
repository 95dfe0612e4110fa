/*
 * Handles Firebase Cloud Messaging. On a new token it subscribes to the news topic and creates the
 * two notification channels, and on each message it posts a notification. Messages from the news
 * topic are built from their data map alone and open NewsNotificationsActivity. Other messages
 * that carry a notification payload use its title and body and open MainActivity. A message from
 * elsewhere without a notification payload posts nothing. In both send paths the data map is
 * copied into the launch intent as string extras.
 */
package com.ixnolio.uims.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.ixnolio.uims.R;
import com.ixnolio.uims.activities.MainActivity;
import com.ixnolio.uims.activities.NewsNotificationsActivity;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class FirebaseInstanceIdService extends FirebaseMessagingService {

    /**
     * Compared against the sender as "/topics/" + NEWS_TOPIC in onMessageReceived.
     */
    public static final String NEWS_TOPIC = "ixnolio.news";
    public static final String MAIL_TOPIC = "com.ixnolio.uims.ixnolio.mails";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The topic subscription is set up only when a new token arrives. The channels below are
        // also created before each notification is posted.
        FirebaseMessaging.getInstance().subscribeToTopic(NEWS_TOPIC);


        // These ids must match the channel ids the send methods post to.
        createChannel("All", "الاخبار");
        createChannel("Notification", "الاشعارات");

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        if (remoteMessage.getNotification() != null)
            Log.e("clickAction", remoteMessage.getNotification().getClickAction() + "  ");


        // getFrom is checked for null before equals; the news branch is taken even when a
        // notification payload is present.
        if (remoteMessage.getFrom() != null && remoteMessage.getFrom().equals("/topics/" + NEWS_TOPIC)) {
            sendNewsNotification(remoteMessage.getData());
        } else if (remoteMessage.getNotification() != null) {
            sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), remoteMessage.getData());
        }
    }


    private void createChannel(String id, CharSequence name) {
        // Channels exist only from API 26; below that, nothing is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(
                    new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    private void sendNewsNotification(Map<String, String> messageBody) {
        Bundle bundle = new Bundle();
        for (String key : messageBody.keySet()) {
            bundle.putString(key, messageBody.get(key));
        }

        // Null when the data has no "title" key, which gives a notification without a title.
        String my_title = bundle.getString("title");

        Intent intent = new Intent(this, NewsNotificationsActivity.class);

        intent.putExtras(bundle);


        // Masking keeps the low 28 bits of the clock, so the id is a non-negative int. It serves
        // as both request code and notification id, so each notification gets its own
        // PendingIntent and does not replace earlier ones unless two share the same masked value.
        int notId = (int) (System.currentTimeMillis() & 0xfffffff);

        // FLAG_ONE_SHOT lets the intent fire once; FLAG_IMMUTABLE is added only from API 23, where
        // the constant exists.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notId, intent,
                PendingIntent.FLAG_ONE_SHOT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));

        String channelId = "All";
        // Created again before posting, so the channel exists even if onNewToken has not run.
        createChannel(channelId, "الاخبار");

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.logo_1)
                        .setContentTitle(my_title)
                        .setAutoCancel(true)
                        .setColor(ContextCompat.getColor(this, R.color.colorAccent))
                        .setContentIntent(pendingIntent);
        notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(notId, notificationBuilder.build());
    }

    /**
     * Same steps as sendNewsNotification, but with the payload's title and body and MainActivity
     * as the target.
     */
    private void sendNotification(String title, String body, Map<String, String> messageBody) {
        Bundle bundle = new Bundle();
        for (String key : messageBody.keySet()) {
            bundle.putString(key, messageBody.get(key));
        }

        Intent intent = new Intent(this, MainActivity.class);


        intent.putExtras(bundle);

        int notId = (int) (System.currentTimeMillis() & 0xfffffff);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notId, intent,
                PendingIntent.FLAG_ONE_SHOT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));


        String channelId = "Notification";
        createChannel(channelId, "الاشعارات");


        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.logo_1)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setColor(ContextCompat.getColor(this, R.color.colorAccent))
                        .setContentIntent(pendingIntent);
        notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(notId, notificationBuilder.build());
    }


}
