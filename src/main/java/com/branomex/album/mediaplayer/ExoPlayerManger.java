package com.branomex.album.mediaplayer;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Builds the player of one video for the preview.
 */
public class ExoPlayerManger {
    private Context context;
    private Uri videoUri;

    public void setBuilderContext(Context context) {
        this.context = context;
    }

    public void setVideoUri(Uri videoUri) {
        this.videoUri = videoUri;
    }

    /** A prepared player of the video, waiting for play. */
    public ExoPlayer create() {
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(context).build();
        player.setMediaItem(MediaItem.fromUri(videoUri));
        player.prepare();
        return player;
    }
}
