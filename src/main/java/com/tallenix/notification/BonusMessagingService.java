/*
 * Handles Firebase Cloud Messaging callbacks. When a new registration token arrives, the service
 * stores it in shared preferences and sends it to the backend's refreshToken call together with
 * the saved "pers_code". When a message carrying a notification payload arrives, it posts a local
 * notification with the app name as title and the message body as text. Tapping that notification
 * opens PushActivity with the data payload's "id" value as an extra.
 */
package com.tallenix.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.tallenix.R;
import com.tallenix.activities.PushActivity;
import com.tallenix.entities.RefreshTokenBody;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.ApiClient;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BonusMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // The token is saved before the request is sent, so the stored copy does not depend on the
        // outcome of the network call.
        SharedPreferencesManager.setDeviceToken(getApplicationContext(), s);
        sendToken(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages with only a data payload skip this branch and show nothing; FCM also skips
        // onMessageReceived for notification messages while the app is in the background.
        if (remoteMessage.getNotification() != null){

            Map<String,String> map = remoteMessage.getData();
            // If the data payload has no "id" key, map.get returns null and PushActivity receives
            // a null extra.
            sendNotification(remoteMessage.getNotification().getBody(), map.get("id"));

        }
    }

    private void sendToken(String s){

        // Once UserPresentBroadcastReceiver has logged the user out, this key holds the empty
        // string, so the token is then sent with an empty code.
        String code = SharedPreferencesManager.getString(this, "pers_code");

        // Both callbacks are empty, so the outcome of the request is ignored whether it succeeds
        // or fails.
        ApiClient.getServiceClient(this).refreshToken(new RefreshTokenBody(code, s),
                new Callback<Object>() {
                    @Override
                    public void success(Object o, Response response) {

                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }
                });

    }

    private void sendNotification(String messageBody, String id) {
        Intent intent = new Intent(this, PushActivity.class);
        intent.putExtra("id", id);
        // With SINGLE_TOP, a PushActivity already on top of its task gets the intent through
        // onNewIntent instead of a new instance being started.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Every notification uses request code 0 and FLAG_UPDATE_CURRENT, so they share a single
        // PendingIntent. The latest "id" overwrites the extra, even for older notifications still
        // on screen.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notificationManager =(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = new NotificationCompat.Builder( this )
                .setSmallIcon(getNotificationIcon())
                .setContentTitle(getString(R.string.app_name))
                .setContentText(messageBody)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                .setColor(ContextCompat.getColor(getBaseContext(), R.color.light_blue))
                .setAutoCancel( true )
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .build();

        // A fixed id of 0 makes each new message replace the notification already shown rather
        // than adding another.
        notificationManager.notify(0, notification);
    }

    private int getNotificationIcon() {
        // On API 21 and above, the push_notification_icon drawable is used; older releases use the
        // launcher mipmap.
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.push_notification_icon : R.mipmap.ic_launcher;
    }
}
