package net.protyposis.android.mediaplayer;

/**
 * Stand-in for MediaPlayer-Extended's MediaPlayer (not served here): the platform player itself,
 * with the two listener interfaces that VideoView hands it to.
 */
public class MediaPlayer extends android.media.MediaPlayer {

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mediaPlayer);
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mediaPlayer);
    }
}
