/*
 * Calls made before prepare are applied in onPrepared in a fixed order: speed, then seek, then the
 * caller's prepared listener, then start. So the listener sees the seek already made, but playback
 * has not yet begun. A seek to 0 made before prepare is not replayed. stopPlayback clears the
 * queued calls but keeps the speed.
 */
package net.protyposis.android.mediaplayer;

import android.content.Context;
import android.media.PlaybackParams;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Stand-in for MediaPlayer-Extended's VideoView (not served here): a SurfaceView that plays one
 * URI at a time through a MediaPlayer, that is through android.media.MediaPlayer. Calls made
 * before the player is prepared (start, seekTo, a speed) are kept and applied once it is.
 */
public class VideoView extends SurfaceView implements SurfaceHolder.Callback,
        android.media.MediaPlayer.OnPreparedListener, android.media.MediaPlayer.OnCompletionListener {
    private static final String TAG = "VideoView";
    private MediaPlayer player;
    private SurfaceHolder surface;
    private boolean prepared;
    private boolean startWhenPrepared;
    private int seekWhenPrepared;
    private float playbackSpeed = 1;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnCompletionListener onCompletionListener;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setVideoURI(Uri uri) {
        stopPlayback();
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        try {
            player.setDataSource(getContext(), uri);
            player.setDisplay(surface);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot play " + uri, e);
        }
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void onPrepared(android.media.MediaPlayer mediaPlayer) {
        prepared = true;
        if (playbackSpeed != 1) {
            setPlaybackSpeed(playbackSpeed);
        }
        if (seekWhenPrepared > 0) {
            player.seekTo(seekWhenPrepared);
        }
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(player);
        }
        if (startWhenPrepared) {
            player.start();
        }
    }

    @Override
    public void onCompletion(android.media.MediaPlayer mediaPlayer) {
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(player);
        }
    }

    public void start() {
        if (prepared) {
            player.start();
        } else {
            startWhenPrepared = true;
        }
    }

    public void pause() {
        startWhenPrepared = false;
        if (prepared) {
            player.pause();
        }
    }

    public void seekTo(int msec) {
        if (prepared) {
            player.seekTo(msec);
        } else {
            seekWhenPrepared = msec;
        }
    }

    public void stopPlayback() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        startWhenPrepared = false;
        seekWhenPrepared = 0;
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public int getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : seekWhenPrepared;
    }

    public int getDuration() {
        return prepared ? player.getDuration() : -1;
    }

    public void setPlaybackSpeed(float speed) {
        playbackSpeed = speed;
        if (prepared) {
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surface = holder;
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surface = null;
        if (player != null) {
            player.setDisplay(null);
        }
    }
}
