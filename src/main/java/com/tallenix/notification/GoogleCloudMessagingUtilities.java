package com.tallenix.notification;

import android.content.Context;
import android.media.AudioManager;

/**
 * Tells whether a notification may sound or vibrate, from the ringer mode the user set on the
 * device.
 */
public class GoogleCloudMessagingUtilities {

    /**
     * Sound only in normal ringer mode.
     */
    public static boolean isSoundNotification(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager != null && audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }

    /**
     * Vibration in normal and vibrate modes; silent mode neither sounds nor vibrates.
     */
    public static boolean isVibrationNotification(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager != null && audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT;
    }
}
