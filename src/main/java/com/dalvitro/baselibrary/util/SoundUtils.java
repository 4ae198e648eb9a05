/*
 * Gives audible and tactile feedback: a click for captured photos and videos, the default
 * notification tone, and vibration. The click plays only when the notification stream volume is
 * above zero, so muting that stream silences it.
 */
package com.dalvitro.baselibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import java.io.IOException;

public class SoundUtils {
    public static void playTakePictureSuccSound(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0) {
            AssetFileDescriptor assetFileDescriptor = null;
            try {
                // Each call builds a new MediaPlayer for camera_click.ogg. The offset and length
                // are needed because the asset descriptor points into the APK rather than at a
                // file of its own.
                assetFileDescriptor = context.getAssets().openFd("camera_click.ogg");
                MediaPlayer mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),
                        assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                mediaPlayer.prepare();
                // Releasing on completion means overlapping calls each own and free their own
                // player.
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                mediaPlayer.start();
            } catch (Exception e) {
                // Ignore.
            } finally {
                // Any failure, such as a missing asset, is swallowed and nothing plays. The
                // descriptor is closed once the player has been prepared, or once setup has
                // failed.
                if (assetFileDescriptor != null) {
                    try {
                        assetFileDescriptor.close();
                    } catch (IOException e) {
                        // Ignore.
                    }
                }
            }
        }
    }


    /**
     * Plays the same camera_click.ogg under the same volume rule as playTakePictureSuccSound.
     */
    public static void playTakeVideoSuccSound(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0) {

            AssetFileDescriptor assetFileDescriptor = null;
            try {
                assetFileDescriptor = context.getAssets().openFd("camera_click.ogg");
                MediaPlayer mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),
                        assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                mediaPlayer.prepare();
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                mediaPlayer.start();
            } catch (Exception e) {
                // Ignore.
            } finally {
                if (assetFileDescriptor != null) {
                    try {
                        assetFileDescriptor.close();
                    } catch (IOException e) {
                        // Ignore.
                    }
                }
            }
        }
    }


    public static void playNotificationSound(Context context) {
        // Plays the user's default notification sound; unlike the click methods, it checks no
        // volume.
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(context, notification);
        r.play();
    }


    public static void Vibrate(final Activity activity, long milliseconds) {
        // Vibrates for the given milliseconds; the Activity only serves to reach the vibrator
        // service.
        Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

}
