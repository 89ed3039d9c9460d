/*
 * Plays one video full screen and lets the user move through a list of them. The starting intent
 * supplies the path, name, list index and list; initializePlayer loads the file into the
 * VideoView, and its onPrepared listeners start a 50 ms seek-bar updater. Touches on the video are
 * sorted into taps, double taps, horizontal seek swipes and vertical volume or brightness drags.
 * Resume points are kept in Preferenc as two parallel lists, paths and positions in ms.
 * check_same_video loads them and sets played_video_position, which the resume seek, Next,
 * Previous and onPause all rely on.
 */
package com.example.aspiration_pc11.videoplayer.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.aspiration_pc11.videoplayer.R;
import com.example.aspiration_pc11.videoplayer.adapter.ListAdapter;
import com.example.aspiration_pc11.videoplayer.fragment.VideoFragment;
import com.example.aspiration_pc11.videoplayer.model.VideoDetails;
import com.example.aspiration_pc11.videoplayer.network.AdsClassnewOne;
import com.example.aspiration_pc11.videoplayer.utils.Constant;
import com.example.aspiration_pc11.videoplayer.utils.Preferenc;
import com.example.aspiration_pc11.videoplayer.utils.Util;
import com.takwolf.android.aspectratio.AspectRatioLayout;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import net.protyposis.android.mediaplayer.MediaPlayer;
import net.protyposis.android.mediaplayer.VideoView;

public class MyVideoPlayer extends BaseActivity implements ListAdapter.OnClickDialogDismiss {
    /**
     * Key under which the brightness chosen by a left-half vertical drag is stored in the default
     * SharedPreferences, on a 0..100 scale.
     */
    private static final String BETTER_VIDEO_PLAYER_BRIGHTNESS = "BETTER_VIDEO_PLAYER_BRIGHTNESS";
    private static final String TAG = "MyVideoPlayer";
    /**
     * initialGesture takes these values: NO_GESTURE until a drag passes SWIPE_THRESHOLD,
     * SWIPE_GESTURE for a horizontal seek, and DOUBLETAP_GESTURE for a vertical volume or
     * brightness drag. mGestureType and mDoubleTap hold the same constants and act as on/off
     * switches.
     */
    private static final int NO_GESTURE = 0;
    private static final int SWIPE_GESTURE = 1;
    private static final int DOUBLETAP_GESTURE = 2;

    /**
     * Static, so the single VideoView can be reached from outside this activity; each onCreate
     * replaces it with a fresh findViewById result.
     */
    public static VideoView videoPlayer;
    @BindView(R.id.btnPlayPause)
    ImageView btnPlayPause;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.duration)
    TextView duration;
    @BindView(R.id.position)
    TextView srtPositionText;
    @BindView(R.id.crop)
    ImageView crop;
    @BindView(R.id.videoList)
    ImageView videoList;
    @BindView(R.id.video_previous)
    ImageView videoPrevious;
    @BindView(R.id.video_next)
    ImageView videoNext;
    @BindView(R.id.video_control)
    LinearLayout videoControl;
    @BindView(R.id.videoplay_control)
    LinearLayout videoplayControl;
    @BindView(R.id.img_lock)
    ImageView imgLock;
    @BindView(R.id.screen_rotate)
    ImageView screenRotate;
    @BindView(R.id.screen_rotate1)
    ImageView screenRotate1;
    @BindView(R.id.screen_lock1)
    ImageView screenLock1;
    @BindView(R.id.menu_option)
    ImageView menuOption;
    @BindView(R.id.video_title)
    TextView videoTitle;
    @BindView(R.id.control)
    LinearLayout control;
    @BindView(R.id.video_toolbar)
    RelativeLayout videoToolbar;
    @BindView(R.id.frameLayout)
    AspectRatioLayout frameLayout;
    @BindView(R.id.cropInfo)
    TextView cropInfo;
    @BindView(R.id.video_view_control)
    LinearLayout videoPlayerControl;
    @BindView(R.id.mPositionTextView)
    TextView mPositionTextView;
    @BindView(R.id.main_view)
    RelativeLayout mainView;
    /**
     * Whether the toolbar and play controls are shown. toggleControls flips it, and
     * onConfigurationChanged reads it to decide which buttons to restore.
     */
    Boolean control_visible = true;
    /**
     * Parallel to played_video_duration: entry i is a video path, and entry i of the other list is
     * that video's saved position in milliseconds. check_same_video replaces both with fresh
     * copies from Preferenc.
     */
    ArrayList<String> played_video_path = new ArrayList<>();
    /**
     * When true, toggleControls keeps the controls hidden and seekTo ignores double-tap and swipe
     * seeks.
     */
    Boolean lock_video = false;
    /**
     * Saved position found by the last successful check_same_video. played_video_position is the
     * index of that match in both lists, and it stays unchanged when no match is found.
     */
    int resume_duration;
    int played_video_position;
    ArrayList<Integer> played_video_duration = new ArrayList<>();
    /**
     * Index of the chosen speed in the menu: 0 = 0.5x, 1 = 0.75x, 2 = 1x, 3 = 1.5x, 4 = 2x. The
     * rate itself goes straight to the VideoView.
     */
    int selected_speed = 2;
    /**
     * Set by onConfigurationChanged. toggleControls uses it to choose between the portrait buttons
     * (screenRotate, imgLock) and the landscape bar videoPlayerControl.
     */
    Boolean landscape = false;
    String language;
    @BindView(R.id.view_forward)
    TextView viewForward;
    @BindView(R.id.view_backward)
    TextView viewBackward;
    /**
     * Step for a double tap, in milliseconds. onDoubleTap also divides it by 1000 for the label
     * text.
     */
    private int mDoubleTapSeekDuration = 10 * 1000; // ten seconds
    private ProgressDialog mProgressDialog;
    private final boolean doubleTapEnabled = true;
    ImageView imgBack;
    Handler mHandler, mSeekbarUpdateHandler;
    String video_path, video_name;
    int video_position;
    /**
     * Time in ms of the last single tap's ACTION_UP. The value 0 means there was no earlier tap,
     * and the double-tap test excludes it explicitly.
     */
    private long lastClick = 0;
    /**
     * Two ACTION_UPs no more than 250 ms apart count as a double tap, so a lone tap acts only
     * after this delay.
     */
    private static final long DOUBLE_TAP_THRESHOLD = 250;

    /**
     * Reposts itself every 50 ms to copy the player position onto the seek bar. It is posted from
     * each onPrepared listener and removed in onPause.
     */
    Runnable mUpdateSeekbar;
    /**
     * Screen size in pixels. It is the reference for swipe and drag maths and for the left/right
     * half split.
     */
    private int mInitialTextureWidth, mInitialTextureHeight;

    /**
     * finalTime is the target of a horizontal swipe in ms, or -1 when releasing should not seek.
     * diffTime is the shift shown next to it.
     */
    float diffTime = -1, finalTime = -1;
    /**
     * Pixels a finger must travel from the touch-down point, horizontally or vertically, before a
     * drag is classified.
     */
    private static final int SWIPE_THRESHOLD = 100;
    /**
     * Touch-down point of the current gesture. initialX also decides whether a vertical drag
     * changes volume or brightness.
     */
    protected float initialX;
    protected float initialY;
    private int mGestureType = SWIPE_GESTURE;
    private AudioManager am;
    //Brightness and volume
    int maxBrightness, startBrightness, maxVolume, startVolume, videoDuration;
    /**
     * Point where the gesture type was decided. Later deltas are measured from here, so a swipe
     * starts at zero shift instead of jumping by the threshold.
     */
    private float decidedX;
    private float decidedY;
    private int initialGesture;
    private int mDoubleTap = DOUBLETAP_GESTURE;
    /**
     * Playing state before a horizontal swipe paused the player, so onAfterMove resumes only a
     * video that was running.
     */
    private boolean mWasPlaying;

    public int itemWidth = 100;
    /**
     * Set to 1 after the first save, and back to 0 if it fails. Later save requests in this
     * activity instance only show "File Already Saved".
     */
    private int oneTimeSave = 0;
    boolean disableFlag = false;
    Boolean from_video_list;

    /**
     * Window whose brightness vertical drags change; it is tested for null before brightness is
     * read or set.
     */
    Window window;

    /**
     * Step in the aspect-ratio cycle of resizeVideo, 0..6. It starts at 0, so the first press
     * moves it to 1.
     */
    private int mCurrentSize = 0;
    BottomSheetDialog mBottomSheetDialog;
    ListAdapter listAdapter;
    /**
     * Static list shown in the bottom-sheet playlist, replaced by the intent's "ArrayList" extra
     * in onCreate. Next, Previous and repeat-all read the VideoFragment or VideoList lists
     * instead.
     */
    public static ArrayList<VideoDetails> arrayVideoDetails = new ArrayList<VideoDetails>();
    Preferenc preferenc;

    /**
     * Builds the screen and starts playback: it binds the views, reads the intent extras, installs
     * the handlers and listeners, then calls initializePlayer for the first video.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_video_player);
        // Hides the status bar for full-screen playback.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must run before any @BindView field is used below. The backActivity and video_player
        // views are looked up by hand instead.
        ButterKnife.bind(this);
        showAds();

        imgBack = findViewById(R.id.backActivity);
        videoPlayer = findViewById(R.id.video_player);
        preferenc = new Preferenc(this);

        Intent intent = getIntent();
        if (intent != null) {
            // The name extra is read under the key "video_namer", and the list index under
            // "Position", with 0 as the default.
            video_path = intent.getStringExtra("video_path");
            video_name = intent.getStringExtra("video_namer");
            video_position = intent.getIntExtra("Position", 0);
            arrayVideoDetails = (ArrayList<VideoDetails>) intent.getSerializableExtra("ArrayList");
            // intent_from decides which list drives Next, Previous and repeat-all: "videolist"
            // selects VideoFragment.arrayVideoDetails, and any other value selects
            // VideoList.arrayVideoDetails.
            String intentFrom = intent.getStringExtra("intent_from");
            if (intentFrom.equals("videolist")) {
                from_video_list = true;
            } else {
                from_video_list = false;
            }
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // onConfigurationChanged reads these again after a rotation.
        mInitialTextureWidth = displayMetrics.widthPixels;
        mInitialTextureHeight = displayMetrics.heightPixels;
        // Message 4 is the delayed signal from showInfo to hide the crop label. Runnables posted
        // on this handler, such as the pending single-tap click, still run normally.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 4) cropInfo.setVisibility(View.GONE);
                return true;
            }
        });

        // Shows the gesture hint over the player only once, because the flag is stored as soon as
        // the hint is shown.
        if (!preferenc.getBoolean(Constant.First_Time, false)) {
            mainView.setVisibility(View.VISIBLE);
            if (landscape) {
                mainView.setBackground(getResources().getDrawable(R.drawable.video_play_hint));
            } else {
                mainView.setBackground(getResources().getDrawable(R.drawable.video_play_hint_portrait));
            }
            preferenc.putBoolean(Constant.First_Time, true);
        }
        // Any touch on the hint dismisses it and is consumed, so it never reaches the player
        // below.
        mainView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mainView.setBackground(null);
                mainView.setVisibility(View.GONE);
                return true;
            }
        });

        mSeekbarUpdateHandler = new Handler();
        mUpdateSeekbar = new Runnable() {
            @Override
            public void run() {
                // Progress set here arrives in onProgressChanged with fromUser false, so it
                // updates the text without seeking.
                seekBar.setProgress(videoPlayer.getCurrentPosition());
                mSeekbarUpdateHandler.postDelayed(this, 50);
            }
        };
        // On completion, Repeat Once restarts the same file from 0, and Repeat All moves to the
        // next index in the chosen list. Any other replay setting leaves the player stopped at the
        // end.
        videoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (preferenc.getString(Constant.Video_Replay_Setting).equals(Constant.Video_Repeat_Once)) {
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                } else if (preferenc.getString(Constant.Video_Replay_Setting).equals(Constant.Video_Repeat_All)) {
                    if (from_video_list) {
                        video_position = video_position + 1;
                        // Past the last entry, the index is set back to the last one and playback
                        // is paused, so repeat-all stops at the end of the list. Example: in a
                        // 5-item list, index 4 becomes 5, fails the size check and returns to 4.
                        if (VideoFragment.arrayVideoDetails.size() > video_position) {
                            VideoDetails videoDetails = VideoFragment.arrayVideoDetails.get(video_position);
                            video_path = videoDetails.path;
                            video_name = videoDetails.displayname;
                            initializePlayer();
                        } else {
                            video_position = VideoFragment.arrayVideoDetails.size() - 1;
                            videoPlayer.pause();
                        }

                    } else {
                        video_position = video_position + 1;
                        if (VideoList.arrayVideoDetails.size() > video_position) {
                            VideoDetails videoDetails = VideoList.arrayVideoDetails.get(video_position);
                            video_path = videoDetails.path;
                            video_name = videoDetails.displayname;
                            initializePlayer();
                        } else {
                            video_position = VideoList.arrayVideoDetails.size() - 1;
                            videoPlayer.pause();
                        }
                    }

                }

            }
        });
        window = getWindow();
        am = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Deferred single-tap action. It is posted 250 ms after a tap and cancelled if a second
        // tap arrives first.
        final Runnable futureClickRunnable = new Runnable() {
            public void run() {
                onClick();
            }
        };
        // Single tap toggles controls, double tap seeks, swipes seek or change volume/brightness
        videoPlayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final float x = event.getX();
                final float y = event.getY();
                switch (event.getActionMasked()) {
                    // Each touch starts unclassified at the finger's down point.
                    case MotionEvent.ACTION_DOWN:
                        initialX = x;
                        initialY = y;
                        initialGesture = NO_GESTURE;
                        break;

                    case MotionEvent.ACTION_UP:
                        // No drag passed the threshold, so this release is a tap. Example: ups at
                        // 1000 ms and 1200 ms differ by 200 ≤ 250, so the pending click is
                        // cancelled and a double tap runs. An up at 1300 ms would instead post a
                        // new click for 1550 ms.
                        if (initialGesture == NO_GESTURE) {
                            Log.e(TAG, "DoubleTap: first true ");
                            if ((System.currentTimeMillis() - lastClick <= DOUBLE_TAP_THRESHOLD) && lastClick != 0) {
                                Log.e(TAG, "onTouch: second true");
                                mHandler.removeCallbacks(futureClickRunnable);
                                onDoubleTap(event);
                                return true;
                            } else {
                                Log.e(TAG, "Second: second false " + (System.currentTimeMillis() - lastClick) + " " + DOUBLE_TAP_THRESHOLD);
                                lastClick = System.currentTimeMillis();
                                Log.e(TAG, "onTouch: third true");
                                mHandler.postDelayed(futureClickRunnable, DOUBLE_TAP_THRESHOLD);
                            }
                            return true;
                        }
                        // End of a drag. A horizontal swipe seeks to finalTime here, and then the
                        // gesture resets.
                        onAfterMove();
                        initialGesture = NO_GESTURE;
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        float deltaX;
                        float deltaY;
                        // Before classification the shift is measured from the down point; after
                        // it, from decidedX and decidedY.
                        if (initialGesture == NO_GESTURE) {
                            deltaX = event.getX() - initialX;
                            deltaY = event.getY() - initialY;
                        } else {
                            deltaX = event.getX() - decidedX;
                            deltaY = event.getY() - decidedY;
                        }
                        // Horizontal is tested first, so a diagonal move past both thresholds
                        // becomes a seek. Example: dx = 120 and dy = 150 give SWIPE_GESTURE.
                        if (initialGesture == NO_GESTURE && Math.abs(deltaX) > SWIPE_THRESHOLD) {
                            initialGesture = SWIPE_GESTURE;
                            decidedX = event.getX();
                            decidedY = event.getY();

                            if (deltaX > 0)
                                onBeforeMove(Direction.RIGHT);
                            else
                                onBeforeMove(Direction.LEFT);
                        } else if (initialGesture == NO_GESTURE && Math.abs(deltaY) > SWIPE_THRESHOLD) {
                            // Vertical drags are tagged with DOUBLETAP_GESTURE, and onMove treats
                            // them as volume or brightness changes.
                            initialGesture = DOUBLETAP_GESTURE;
                            decidedX = event.getX();
                            decidedY = event.getY();

                            if (deltaY > 0)
                                onBeforeMove(Direction.DOWN);
                            else
                                onBeforeMove(Direction.UP);
                        }
                        // onMove always receives a non-negative amount, and the direction carries
                        // the sign.
                        if (initialGesture == SWIPE_GESTURE) {
                            if (deltaX > 0)
                                onMove(Direction.RIGHT, deltaX);
                            else
                                onMove(Direction.LEFT, -deltaX);
                        } else if (initialGesture == DOUBLETAP_GESTURE) {
                            if (deltaY > 0)
                                onMove(Direction.DOWN, deltaY);
                            else
                                onMove(Direction.UP, -deltaY);
                        }
                        break;
                }
                return true;
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Formats the current position as mm:ss, or h:mm:ss from one hour on.
                String videoTimerText = Util.getDurationString(videoPlayer.getCurrentPosition(), false);
                srtPositionText.setText(videoTimerText);
                // Only finger drags seek, so progress set by mUpdateSeekbar is never fed back into
                // the player.
                if (fromUser) {
                    videoPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The player is paused before initializePlayer, which stops it and loads video_path.
        videoPlayer.pause();
        initializePlayer();

    }

    @Override
    public void bottomDialogDismiss() {
        if (mBottomSheetDialog != null && mBottomSheetDialog.isShowing()) {
            mBottomSheetDialog.dismiss();
        }
    }

    /**
     * Single-tap action run from futureClickRunnable.
     */
    private void onClick() {
        toggleControls();
    }

    /**
     * Loads video_path and starts it. Ask with a saved entry shows the start-over/resume dialog,
     * Resume with a saved entry seeks to the saved position, and every other case starts from 0.
     * check_same_video runs inside the choice and sets played_video_position for the seek.
     */
    private void initializePlayer() {
        // Stops any current playback before a new URI is set.
        videoPlayer.stopPlayback();
        if (preferenc.getString(Constant.Video_Play_Setting).equals(Constant.Video_Play_Ask)
                && check_same_video(video_path)) {
            CreateDialog();
        } else if (preferenc.getString(Constant.Video_Play_Setting).equals(Constant.Video_Play_Resume)) {
            if (check_same_video(video_path)) {
                try {
                    videoPlayer.setVideoURI(Uri.parse(video_path));
                    videoTitle.setText(video_name);
                    // Once the video is prepared, the seek bar range becomes the duration in ms,
                    // the 50 ms updater starts and the total-time label is filled in.
                    videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @SuppressLint("DefaultLocale")
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            mediaPlayer.start();
                            seekBar.setMax(mediaPlayer.getDuration());
                            mSeekbarUpdateHandler.postDelayed(mUpdateSeekbar, 0);
                            String videoTimerText = Util.getDurationString(mediaPlayer.getDuration(), false);
                            duration.setText(videoTimerText);
                        }
                    });

                    videoPlayer.start();
                    // check_same_video set played_video_position just above, so this is the saved
                    // position of this same path.
                    videoPlayer.seekTo(played_video_duration.get(played_video_position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                videoPlayer.setVideoURI(Uri.parse(video_path));
                videoTitle.setText(video_name);
                videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @SuppressLint("DefaultLocale")
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                        seekBar.setMax(mediaPlayer.getDuration());
                        mSeekbarUpdateHandler.postDelayed(mUpdateSeekbar, 0);
                        String videoTimerText = Util.getDurationString(mediaPlayer.getDuration(), false);
                        duration.setText(videoTimerText);
                    }
                });
                videoPlayer.start();
            }
        } else {
            videoPlayer.setVideoURI(Uri.parse(video_path));
            videoTitle.setText(video_name);
            videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @SuppressLint("DefaultLocale")
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                    seekBar.setMax(mediaPlayer.getDuration());
                    mSeekbarUpdateHandler.postDelayed(mUpdateSeekbar, 0);
                    String videoTimerText = Util.getDurationString(mediaPlayer.getDuration(), false);
                    duration.setText(videoTimerText);
                }
            });
            videoPlayer.start();
        }

    }

    /**
     * Non-cancelable choice shown for the Ask setting when the video has a saved position. Start
     * Over plays from 0, and Resume seeks to the position found by check_same_video. Each button
     * dismisses the dialog only after playback is set up.
     */
    private void CreateDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_play_setting);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back and outside touches can't close it, so the user must press one of the two buttons.
        dialog.setCancelable(false);
        TextView dialogVideoTitle = dialog.findViewById(R.id.dialog_video_name);
        TextView start_over = dialog.findViewById(R.id.start_over);
        TextView resume = dialog.findViewById(R.id.resume);

        dialogVideoTitle.setText(video_name);
        start_over.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onClick(View v) {
                videoPlayer.setVideoURI(Uri.parse(video_path));
                videoTitle.setText(video_name);
                videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                        seekBar.setMax(mediaPlayer.getDuration());
                        mSeekbarUpdateHandler.postDelayed(mUpdateSeekbar, 0);
                        String videoTimerText = Util.getDurationString(mediaPlayer.getDuration(), false);
                        duration.setText(videoTimerText);
                    }
                });
                videoPlayer.start();

                dialog.dismiss();
            }
        });

        resume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    videoPlayer.setVideoURI(Uri.parse(video_path));
                    videoTitle.setText(video_name);
                    videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @SuppressLint("DefaultLocale")
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            mediaPlayer.start();
                            seekBar.setMax(mediaPlayer.getDuration());
                            mSeekbarUpdateHandler.postDelayed(mUpdateSeekbar, 0);
                            String videoTimerText = Util.getDurationString(mediaPlayer.getDuration(), false);
                            duration.setText(videoTimerText);
                        }
                    });

                    videoPlayer.start();
                    // The dismiss runs only if setup got this far, so an exception leaves the
                    // dialog on screen.
                    videoPlayer.seekTo(played_video_duration.get(played_video_position));
                    dialog.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        dialog.show();

    }

    /**
     * Shows or hides the controls for one tap. While locked, everything is hidden and
     * control_visible stays false; only imgLock (portrait) or videoPlayerControl (landscape) stays
     * visible. When unlocked, each call flips control_visible and shows the portrait or landscape
     * set according to landscape.
     */
    private void toggleControls() {
        if (lock_video) {
            videoToolbar.setVisibility(View.GONE);
            videoControl.setVisibility(View.GONE);
            screenRotate.setVisibility(View.INVISIBLE);
            imgLock.setVisibility(View.GONE);
            videoPlayerControl.setVisibility(View.GONE);
            control_visible = false;
            if (landscape) {
                videoPlayerControl.setVisibility(View.VISIBLE);
                screenRotate1.setVisibility(View.GONE);
            } else {
                imgLock.setVisibility(View.VISIBLE);
            }
        } else {
            if (control_visible) {
                videoToolbar.setVisibility(View.GONE);
                videoControl.setVisibility(View.GONE);
                screenRotate.setVisibility(View.GONE);
                imgLock.setVisibility(View.GONE);
                videoPlayerControl.setVisibility(View.GONE);
                control_visible = false;
            } else {
                videoToolbar.setVisibility(View.VISIBLE);
                videoControl.setVisibility(View.VISIBLE);
                if (landscape) {
                    screenRotate.setVisibility(View.GONE);
                    imgLock.setVisibility(View.GONE);
                    screenRotate1.setVisibility(View.VISIBLE);
                    videoPlayerControl.setVisibility(View.VISIBLE);

                } else {
                    screenRotate.setVisibility(View.VISIBLE);
                    imgLock.setVisibility(View.VISIBLE);
                    videoPlayerControl.setVisibility(View.GONE);
                }
                control_visible = true;
            }
        }

    }

    @Override
    public void onConfigurationChanged(final Configuration configuration) {
        Log.d("tag", "config changed");
        videoDuration = videoPlayer.getDuration();
        boolean wasPlaying = videoPlayer.isPlaying();
        videoPlayer.pause();
        super.onConfigurationChanged(configuration);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Width and height swap on rotation, and onMove and onDoubleTap divide by these values.
        mInitialTextureWidth = displayMetrics.widthPixels;
        mInitialTextureHeight = displayMetrics.heightPixels;
        switch (configuration.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                Log.d("tag", "Portrait " + duration);
                // Button visibility is adjusted only while the controls are shown, so hidden
                // controls stay hidden.
                if (control_visible) {
                    screenRotate.setVisibility(View.VISIBLE);
                    imgLock.setVisibility(View.VISIBLE);
                    if (lock_video) {
                        videoPlayerControl.setVisibility(View.GONE);
                        screenRotate1.setVisibility(View.GONE);
                    } else {
                        screenRotate.setVisibility(View.VISIBLE);
                        imgLock.setVisibility(View.VISIBLE);
                    }

                }
                landscape = false;
                // Only a video that was playing goes on after the rotation.
                if (wasPlaying) videoPlayer.start();
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                Log.d("tag", "Landscape " + duration);
                if (control_visible) {
                    screenRotate.setVisibility(View.GONE);
                    imgLock.setVisibility(View.GONE);
                    if (lock_video) {
                        videoPlayerControl.setVisibility(View.VISIBLE);
                        screenRotate1.setVisibility(View.GONE);
                    } else {
                        videoPlayerControl.setVisibility(View.VISIBLE);
                    }
                }
                landscape = true;
                if (wasPlaying) videoPlayer.start();
                break;
            default:
                Log.d("tag", "other: " + configuration.orientation);
                break;
        }
    }

    /**
     * Reloads both saved lists from Preferenc and searches the paths in order. On the first match
     * it sets resume_duration and played_video_position to that entry and returns true. With no
     * match it returns false and leaves both fields unchanged. video_path must not be null.
     */
    private boolean check_same_video(String video_path) {
        played_video_path.clear();
        played_video_duration.clear();
        played_video_path = preferenc.getListString(Constant.Video_List);
        played_video_duration = preferenc.getListInt(Constant.Video_Duration);

        for (int i = 0; i < played_video_path.size(); i++) {
            if (video_path.equals(played_video_path.get(i))) {
                resume_duration = played_video_duration.get(i);
                played_video_position = i;
                return true;
            }
        }
        return false;
    }


    @OnClick({R.id.crop, R.id.videoList, R.id.screen_rotate1, R.id.screen_rotate, R.id.img_lock, R.id.screen_lock1, R.id.menu_option, R.id.video_previous, R.id.video_next, R.id.backActivity, R.id.btnPlayPause})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backActivity:
                onBackPressed();
                break;
            case R.id.btnPlayPause:
                if (videoPlayer.isPlaying()) {
                    videoPlayer.pause();
                    btnPlayPause.setImageResource(R.drawable.ic_play_video);

                } else {
                    videoPlayer.start();
                    btnPlayPause.setImageResource(R.drawable.ic_pause);
                }
                break;
            case R.id.screen_rotate:
                // Forcing an orientation leads to onConfigurationChanged, which updates the button
                // sets.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case R.id.screen_rotate1:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case R.id.crop:
                resizeVideo();
                break;
            case R.id.img_lock:
                // imgLock and screenLock1 toggle the same lock_video flag and keep both icons in
                // step.
                if (!lock_video) {
                    lock_video = true;
                    imgLock.setImageResource(R.drawable.ic_lock);
                    screenLock1.setImageResource(R.drawable.ic_lock);
                    toggleControls();
                } else {
                    lock_video = false;
                    imgLock.setImageResource(R.drawable.ic_unlock);
                    screenLock1.setImageResource(R.drawable.ic_unlock);
                    toggleControls();
                }
                break;
            case R.id.screen_lock1:
                if (!lock_video) {
                    lock_video = true;
                    imgLock.setImageResource(R.drawable.ic_lock);
                    screenLock1.setImageResource(R.drawable.ic_lock);
                    toggleControls();
                } else {
                    lock_video = false;
                    imgLock.setImageResource(R.drawable.ic_unlock);
                    screenLock1.setImageResource(R.drawable.ic_unlock);
                    toggleControls();
                }

                break;
            case R.id.menu_option:
                // Speed items set the VideoView playback rate and the matching selected_speed
                // index. Repeat items store the replay setting that the completion listener reads,
                // and dwdSubtitle copies the current file.
                PopupMenu popupMenu = new PopupMenu(this, menuOption);
                popupMenu.getMenuInflater().inflate(R.menu.videoplayer_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            case R.id.fast_2second:
                                selected_speed = 4;
                                videoPlayer.setPlaybackSpeed(2);
                                break;
                            case R.id.fast_1second:
                                selected_speed = 3;
                                videoPlayer.setPlaybackSpeed(1.5f);
                                break;
                            case R.id.normal:
                                selected_speed = 2;
                                videoPlayer.setPlaybackSpeed(1);
                                break;
                            case R.id.slow_1seconds:
                                selected_speed = 1;
                                videoPlayer.setPlaybackSpeed(0.75f);
                                break;
                            case R.id.slow_2seconds:
                                selected_speed = 0;
                                videoPlayer.setPlaybackSpeed(0.5f);
                                break;
                            case R.id.audioTrack:
                                openAudioTrack();
                                break;
                            case R.id.none:
                                preferenc.putString(Constant.Video_Replay_Setting, Constant.Video_Repeat_None);
                                break;
                            case R.id.repeat_all:
                                preferenc.putString(Constant.Video_Replay_Setting, Constant.Video_Repeat_All);
                                break;
                            case R.id.repeat_once:
                                preferenc.putString(Constant.Video_Replay_Setting, Constant.Video_Repeat_Once);
                                break;
                            case R.id.dwdSubtitle:
                                // view is the menu button, used as the Snackbar anchor.
                                saveFile(view);
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.show();
                break;

            case R.id.videoList:
                openVideoList();
                break;

            case R.id.video_next:
                // Next: the index moves forward. If it is still in range, the new path and name
                // are taken, the current position is stored for the video just left (index − 1) by
                // updating its saved entry or appending one, and initializePlayer loads the new
                // video. Out of range, the index goes back to the last entry and nothing else
                // changes.
                if (from_video_list) {
                    video_position = video_position + 1;
                    if (VideoFragment.arrayVideoDetails.size() > video_position) {
                        VideoDetails videoDetails = VideoFragment.arrayVideoDetails.get(video_position);
                        video_path = videoDetails.path;
                        video_name = videoDetails.displayname;

                        played_video_path.clear();
                        played_video_duration.clear();
                        played_video_path = preferenc.getListString(Constant.Video_List);
                        played_video_duration = preferenc.getListInt(Constant.Video_Duration);
                        if (video_position > 0) {
                            VideoDetails videoDetails1 = VideoFragment.arrayVideoDetails.get(video_position - 1);

                            // check_same_video reloads the lists and sets played_video_position,
                            // whose entry set() then overwrites with the current position.
                            if (check_same_video(videoDetails1.path)) {
                                resume_duration = videoPlayer.getCurrentPosition();
                                played_video_path.set(played_video_position, videoDetails1.path);
                                played_video_duration.set(played_video_position, resume_duration);
                                preferenc.putListInt(Constant.Video_Duration, played_video_duration);
                                preferenc.putListString(Constant.Video_List, played_video_path);
                            } else {
                                // First visit of this path: the path and the position are appended
                                // together, so both lists keep the same length.
                                resume_duration = videoPlayer.getCurrentPosition();
                                played_video_path.add(videoDetails1.path);
                                played_video_duration.add(resume_duration);
                                preferenc.putListInt(Constant.Video_Duration, played_video_duration);
                                preferenc.putListString(Constant.Video_List, played_video_path);
                            }
                        } else {
                            VideoDetails videoDetails1 = VideoList.arrayVideoDetails.get(video_position);

                            if (check_same_video(videoDetails1.path)) {
                                resume_duration = videoPlayer.getCurrentPosition();
                                played_video_path.set(played_video_position, videoDetails1.path);
                                played_video_duration.set(played_video_position, resume_duration);
                                preferenc.putListInt(Constant.Video_Duration, played_video_duration);
                                preferenc.putListString(Constant.Video_List, played_video_path);
                            } else {
                                resume_duration = videoPlayer.getCurrentPosition();
                                played_video_path.add(videoDetails1.path);
                                played_video_duration.add(resume_duration);
                                preferenc.putListInt(Constant.Video_Duration, played_video_duration);
                                preferenc.putListString(Constant.Video_List, played_video_path);
                            }

                        }
                        // Pause before loading. initializePlayer also applies the Ask/Resume
                        // setting to the new path.
                        videoPlayer.pause();
                        initializePlayer();
                    } else {
                        video_position = VideoFragment.arrayVideoDetails.size() - 1;
                    }
                } else {
                    video_position = video_position + 1;
                    if (VideoList.arrayVideoDetails.size() > video_position) {
                        VideoDetails videoDetails = VideoList.arrayVideoDetails.get(video_position);
                        video_path = videoDetails.path;
                        video_name = videoDetails.displayname;

                        played_video_path.clear();
                        played_video_duration.clear();
                        played_video_path = preferenc.getListString(Constant.Video_List);
                        played_video_duration = preferenc.getListInt(Constant.Video_Duration);
                        if (video_position > 0) {
                            VideoDetails videoDetails1 = VideoList.arrayVideoDetails.get(video_position - 1);

                            if (check_same_video(videoDetails1.path)) {
                                resume_duration = videoPlayer.getCurrentPosition();
                                played_video_path.set(played_video_position, videoDetails1.path);
                                played_video_duration.set(played_video_position, resume_duration);
                                preferenc.putListInt(Constant.Video_Duration, played_video_duration);
                                preferenc.putListString(Constant.Video_List, played_video_path);
                            } else {
                                resume_duration = videoPlayer.getCurrentPosition();
                                played_video_path.add(videoDetails1.path);
                                played_video_duration.add(resume_duration);
                                preferenc.putListInt(Constant.Video_Duration, played_video_duration);
                                preferenc.putListString(Constant.Video_List, played_video_path);
                            }
                        } else {
                            VideoDetails videoDetails1 = VideoList.arrayVideoDetails.get(video_position);

                            if (check_same_video(videoDetails1.path)) {
                                resume_duration = videoPlayer.getCurrentPosition();
                                played_video_path.set(played_video_position, videoDetails1.path);
                                played_video_duration.set(played_video_position, resume_duration);
                                preferenc.putListInt(Constant.Video_Duration, played_video_duration);
                                preferenc.putListString(Constant.Video_List, played_video_path);
                            } else {
                                resume_duration = videoPlayer.getCurrentPosition();
                                played_video_path.add(videoDetails1.path);
                                played_video_duration.add(resume_duration);
                                preferenc.putListInt(Constant.Video_Duration, played_video_duration);
                                preferenc.putListString(Constant.Video_List, played_video_path);
                            }

                        }
                        videoPlayer.pause();
                        initializePlayer();
                    } else {
                        video_position = VideoList.arrayVideoDetails.size() - 1;
                    }
                }


                break;

            case R.id.video_previous:
                // Previous works like Next in reverse. The index moves back, and index + 1 is the
                // video being left, whose position is saved before the new one is loaded. Below
                // index 0 the index is reset to 0 and nothing else happens.
                if (from_video_list) {
                    video_position = video_position - 1;
                    if (VideoFragment.arrayVideoDetails.size() > video_position && video_position >= 0) {
                        VideoDetails videoDetails = VideoFragment.arrayVideoDetails.get(video_position);
                        video_path = videoDetails.path;
                        video_name = videoDetails.displayname;

                        played_video_path.clear();
                        played_video_duration.clear();
                        played_video_path = preferenc.getListString(Constant.Video_List);
                        played_video_duration = preferenc.getListInt(Constant.Video_Duration);
                        if (video_position < VideoFragment.arrayVideoDetails.size()) {
                            VideoDetails videoDetails1 = VideoFragment.arrayVideoDetails.get(video_position + 1);
                            if (check_same_video(videoDetails1.path)) {
                                resume_duration = videoPlayer.getCurrentPosition();
                                played_video_path.set(played_video_position, videoDetails1.path);
                                played_video_duration.set(played_video_position, resume_duration);
                                preferenc.putListInt(Constant.Video_Duration, played_video_duration);
                                preferenc.putListString(Constant.Video_List, played_video_path);
                            } else {
                                resume_duration = videoPlayer.getCurrentPosition();
                                played_video_path.add(videoDetails1.path);
                                played_video_duration.add(resume_duration);
                                preferenc.putListInt(Constant.Video_Duration, played_video_duration);
                                preferenc.putListString(Constant.Video_List, played_video_path);
                            }
                        } else {
                            VideoDetails videoDetails1 = VideoFragment.arrayVideoDetails.get(video_position);
                            if (check_same_video(videoDetails1.path)) {
                                resume_duration = videoPlayer.getCurrentPosition();
                                played_video_path.set(played_video_position, videoDetails1.path);
                                played_video_duration.set(played_video_position, resume_duration);
                                preferenc.putListInt(Constant.Video_Duration, played_video_duration);
                                preferenc.putListString(Constant.Video_List, played_video_path);
                            } else {
                                resume_duration = videoPlayer.getCurrentPosition();
                                played_video_path.add(videoDetails1.path);
                                played_video_duration.add(resume_duration);
                                preferenc.putListInt(Constant.Video_Duration, played_video_duration);
                                preferenc.putListString(Constant.Video_List, played_video_path);
                            }
                        }
                        videoPlayer.pause();
                        initializePlayer();
                    } else {
                        video_position = 0;
                    }
                } else {
                    video_position = video_position - 1;
                    if (VideoList.arrayVideoDetails.size() > video_position && video_position >= 0) {
                        VideoDetails videoDetails = VideoList.arrayVideoDetails.get(video_position);
                        video_path = videoDetails.path;
                        video_name = videoDetails.displayname;

                        played_video_path.clear();
                        played_video_duration.clear();
                        played_video_path = preferenc.getListString(Constant.Video_List);
                        played_video_duration = preferenc.getListInt(Constant.Video_Duration);
                        if (video_position < VideoList.arrayVideoDetails.size()) {
                            VideoDetails videoDetails1 = VideoList.arrayVideoDetails.get(video_position + 1);

                            if (check_same_video(videoDetails1.path)) {
                                resume_duration = videoPlayer.getCurrentPosition();
                                played_video_path.set(played_video_position, videoDetails1.path);
                                played_video_duration.set(played_video_position, resume_duration);
                                preferenc.putListInt(Constant.Video_Duration, played_video_duration);
                                preferenc.putListString(Constant.Video_List, played_video_path);
                            } else {
                                resume_duration = videoPlayer.getCurrentPosition();
                                played_video_path.add(videoDetails1.path);
                                played_video_duration.add(resume_duration);
                                preferenc.putListInt(Constant.Video_Duration, played_video_duration);
                                preferenc.putListString(Constant.Video_List, played_video_path);
                            }
                        } else {
                            VideoDetails videoDetails1 = VideoList.arrayVideoDetails.get(video_position);
                            if (check_same_video(videoDetails1.path)) {
                                resume_duration = videoPlayer.getCurrentPosition();
                                played_video_path.set(played_video_position, videoDetails1.path);
                                played_video_duration.set(played_video_position, resume_duration);
                                preferenc.putListInt(Constant.Video_Duration, played_video_duration);
                                preferenc.putListString(Constant.Video_List, played_video_path);
                            } else {
                                resume_duration = videoPlayer.getCurrentPosition();
                                played_video_path.add(videoDetails1.path);
                                played_video_duration.add(resume_duration);
                                preferenc.putListInt(Constant.Video_Duration, played_video_duration);
                                preferenc.putListString(Constant.Video_List, played_video_path);
                            }

                        }
                        videoPlayer.pause();
                        initializePlayer();
                    } else {
                        video_position = 0;

                    }
                }

                break;

        }
    }

    /**
     * Cycles mCurrentSize through 0..6 and sets the frame's aspect ratio, with a label shown for
     * 1000 ms. Example: at 6 the next press wraps to 0 (9:16, fit vertical). Step 2 gives 1:1 and
     * step 3 gives 4:3. Steps 1 and 4 to 6 also use 9:16, each with its own label.
     */
    private void resizeVideo() {
        if (mCurrentSize < 6) {
            mCurrentSize++;
        } else {
            mCurrentSize = 0;
        }

        switch (mCurrentSize) {
            case 0:
                showInfo(R.string.surface_fit_vertical, 1000);
                frameLayout.setAspectRatio(9, 16);
                break;
            case 1:
                showInfo(R.string.surface_fill, 1000);
                frameLayout.setAspectRatio(9, 16);
                break;
            case 2:
                showInfo(R.string.surface_original, 1000);
                frameLayout.setAspectRatio(1, 1);
                break;
            case 3:
                showInfo(R.string.fourThree, 1000);
                frameLayout.setAspectRatio(4, 3);
                break;
            case 4:
            case 5:
            case 6:
            default:
                showInfo(R.string.surface_best_fit, 1000);
                frameLayout.setAspectRatio(9, 16);
                break;
        }

        showOverlay();
    }

    private int mOverlayTimeout = 0;

    /**
     * Shows the label and restarts its hide timer by removing any pending message 4 first.
     * Example: presses at 0 ms and 600 ms with length 1000 hide the label at 1600 ms.
     */
    private void showInfo(int id, int length) {
        cropInfo.setVisibility(View.VISIBLE);
        cropInfo.setText(id);
        mHandler.removeMessages(4);
        mHandler.sendEmptyMessageDelayed(4, length);
    }

    private void showOverlay() {
        showOverlay(false);
    }

    private void showOverlay(boolean forever) {
        if (forever) {
            mOverlayTimeout = 0;
        }
    }

    /**
     * Copies the current file into the app's video folder behind a spinner. Only the first request
     * per activity instance that succeeds copies anything.
     */
    private void saveFile(View view) {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getResources().getString(R.string.loader_message));
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        ProgressBar progressBar = new ProgressBar(this);
        // mutate() gives this drawable its own state, so the accent tint does not spread to other
        // views that share the same drawable.
        final Drawable drawable = progressBar.getIndeterminateDrawable().mutate();
        drawable.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        mProgressDialog.setIndeterminateDrawable(drawable);
        mProgressDialog.show();

        // oneTimeSave is raised before the copy starts, so a second request while the copy is
        // still running also gets "File Already Saved".
        if (oneTimeSave == 0) {
            oneTimeSave = 1;
            saveVideoFile(video_path, view);
        } else {
            mProgressDialog.dismiss();
            Snackbar.make(view, "File Already Saved", Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Starts the copy on an AsyncTask. doInBackground ignores the String argument.
     */
    private void saveVideoFile(String videoPath, View view) {
        new saveVideoFile(videoPath, view).execute("");
    }

    /**
     * Copies videoPath into a new VID_<millis>.mp4 file under the VideoPlayer/Video folder and
     * registers it in MediaStore. doInBackground runs off the UI thread and returns false on any
     * exception. onPostExecute runs on the UI thread, dismisses the spinner and reports the
     * result.
     */
    private class saveVideoFile extends AsyncTask<String, Void, Boolean> {
        String videoPath;
        View view;
        String savedPath;

        public saveVideoFile(String videoPath, View view) {
            this.videoPath = videoPath;
            this.view = view;
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            FileInputStream fileInputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                fileInputStream = new FileInputStream(videoPath);
                // The file name uses the current time in ms, so each copy gets a new name.
                savedPath = makeSubAppFolder(makeAppFolder("VideoPlayer"), "Video") + "/VID_" + System.currentTimeMillis() + ".mp4";

                fileOutputStream = new FileOutputStream(savedPath);
                int len = 0;
                byte[] buffer = new byte[1024];

                // read returns -1 at the end of the stream, and each chunk of up to 1024 bytes is
                // written with its actual length.
                while ((len = fileInputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, len);
                }
                fileInputStream.close();
                fileOutputStream.close();

                // Inserts a MediaStore row with the new path, the MIME type and the time, so media
                // queries can list the copy.
                ContentValues contentValues = new ContentValues(3);
                contentValues.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
                contentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                contentValues.put(MediaStore.Video.Media.DATA, savedPath);
                getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                // Closes whatever streams were opened when an exception interrupted the copy.
                try {
                    if (fileInputStream != null) fileInputStream.close();
                    if (fileOutputStream != null) fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // The spinner is dismissed first in both outcomes.
            mProgressDialog.dismiss();
            super.onPostExecute(aBoolean);
            if (aBoolean) {
                Snackbar.make(view, "Video Saved", Snackbar.LENGTH_LONG).show();
            } else {
                // Nothing was saved, so a later request may try again.
                oneTimeSave = 0;
                Snackbar.make(view, "Video Not Saved", Snackbar.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Dialog with Ok and Cancel. Ok with "disable" checked mutes STREAM_MUSIC; otherwise it sets
     * STREAM_MUSIC to its maximum volume. disableFlag records the choice, and Cancel changes
     * nothing.
     */
    private void openAudioTrack() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_audio_track);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setTitle("Audio Track");
        dialog.setCancelable(false);
        RadioGroup radioGroup = dialog.findViewById(R.id.radioGroup);
        final RadioButton disable = dialog.findViewById(R.id.disable);
        RadioButton track = dialog.findViewById(R.id.track);
        TextView ok = dialog.findViewById(R.id.Ok);
        TextView cancel = dialog.findViewById(R.id.Cancel);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (disable.isChecked()) {
                    disableFlag = true;
                    am.setStreamMute(AudioManager.STREAM_MUSIC, true);
                    dialog.dismiss();
                } else {
                    disableFlag = false;
                    // The last argument 0 passes no flags, so no system volume UI is shown.
                    am.setStreamVolume(AudioManager.STREAM_MUSIC, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
                    dialog.dismiss();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Opens a bottom sheet listing arrayVideoDetails and passes this activity as the
     * OnClickDialogDismiss, so the adapter can close the sheet. With a null list the sheet opens
     * empty.
     */
    private void openVideoList() {
        mBottomSheetDialog = new BottomSheetDialog(this);
        View sheetView = getLayoutInflater().inflate(R.layout.bottom_video_list, null);
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.show();
        RecyclerView recyclerView = sheetView.findViewById(R.id.recyclerView);
        if (arrayVideoDetails != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            listAdapter = new ListAdapter(this, arrayVideoDetails, this);
            recyclerView.setAdapter(listAdapter);
        }
    }

    /**
     * Runs once, when a drag is classified. A horizontal seek remembers whether the video was
     * playing and pauses it, so getCurrentPosition stays fixed as the base for onMove. A vertical
     * drag captures the starting brightness (0..100) and music volume as its bases.
     */
    private void onBeforeMove(final Direction direction) {
        if (mGestureType != SWIPE_GESTURE) return;

        if (direction == Direction.LEFT || direction == Direction.RIGHT) { // Direction Left Or Right
            mWasPlaying = isPlaying();
            videoPlayer.pause();
            mPositionTextView.setVisibility(View.VISIBLE);
        } else {
            maxBrightness = 100;
            if (window != null) {
                // screenBrightness is a 0..1 fraction, scaled here to 0..100. A window with no
                // override reports -1 and shows the system brightness (0..255), which is taken
                // instead.
                startBrightness = (int) (window.getAttributes().screenBrightness * 100);
                // Example: a system value of 204 gives 204 × 100 / 255 = 80.
                if (startBrightness < 0)
                    startBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128) * 100 / 255;
            }
            maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            startVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            mPositionTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns false when the player is null, so onBeforeMove can call it before the player exists.
     */
    private boolean isPlaying() {
        return videoPlayer != null && videoPlayer.isPlaying();
    }

    /**
     * Called on release after a drag. Only a horizontal swipe leaves finalTime at 0 or more, so
     * only it seeks and resumes. The position label is hidden in every case.
     */
    private void onAfterMove() {
        if (finalTime >= 0 && mGestureType == SWIPE_GESTURE) {
            seekTo((int) finalTime);
            if (mWasPlaying) videoPlayer.start();
        }
        mPositionTextView.setVisibility(View.GONE);
    }

    /**
     * Updates the live effect of a drag, with movementDelta given in pixels from the decision
     * point.
     */
    private void onMove(Direction direction, float movementDelta) {
        if (mGestureType != SWIPE_GESTURE) return;
        if (direction == Direction.LEFT || direction == Direction.RIGHT) { // Direction Left Or Right
            // When getDuration() is 60 s or less, the full screen width maps to the whole
            // duration. Otherwise the full width maps to 60000 ms. Example: 1080 px wide, a 270 px
            // drag gives 60000 × 270 / 1080 = 15000 ms.
            if (videoPlayer.getDuration() <= 60 * 1000)
                diffTime = (videoPlayer.getDuration() * movementDelta) / mInitialTextureWidth;
            else
                diffTime = (60 * 1000 * movementDelta) / mInitialTextureWidth;
            if (direction == Direction.LEFT)
                diffTime = diffTime * -1;
            // The base is the paused position, so the target follows the finger and is clamped to
            // 0..duration. diffTime is recomputed after clamping so the label shows the real
            // shift. Example: at 50000 ms of 55000, a +15000 shift clamps to 55000 and is shown as
            // +5 s.
            finalTime = videoPlayer.getCurrentPosition() + diffTime;
            if (finalTime < 0) {
                finalTime = 0;
            } else if (finalTime > videoPlayer.getDuration()) {
                finalTime = videoPlayer.getDuration();
            }
            diffTime = finalTime - videoPlayer.getCurrentPosition();
            String target = Util.getDurationString((long) finalTime, false);
            String shift = "[" + ((direction == Direction.LEFT) ? "-" : "+") + Util.getDurationString(Math.abs((long) diffTime), false) + "]";
            mPositionTextView.setText(target + " " + shift);
        } else {
            // Releasing a vertical drag must not seek.
            finalTime = -1;
            // Right half (or no window) changes volume, left half changes brightness
            if (initialX >= mInitialTextureWidth / 2 || window == null) {
                // A drag of half the screen height covers the full volume range. Example:
                // maxVolume 15, height 1920, 480 px up gives 15 × 480 / 960 = 7.5, which is
                // truncated to 7, added to startVolume and clamped to 0..15.
                float delta_y = maxVolume * movementDelta / (mInitialTextureHeight / 2.0f);
                int volume = Math.min(Math.max(startVolume + (int) (direction == Direction.DOWN ? -delta_y : delta_y), 0), maxVolume);
                String mVolume = String.format(getResources().getString(R.string.volume), volume);
                mPositionTextView.setText(mVolume);
                am.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            } else if (initialX < mInitialTextureWidth / 2) {
                if (window != null) {
                    try {
                        // Uses the same scale on 0..100: 480 px down on a 1920 px screen takes off
                        // 50 points. The result is set as the window's brightness on a 0..1 scale
                        // and saved under BETTER_VIDEO_PLAYER_BRIGHTNESS.
                        float delta_y = (maxBrightness * movementDelta / (mInitialTextureHeight / 2.0f));
                        int add = direction == Direction.DOWN ? -1 : 1;
                        int brightness = Math.min(Math.max(startBrightness + (int) (delta_y * add), 0), maxBrightness);
                        String strbrightness = String.format(getResources().getString(R.string.brightness), brightness);
                        mPositionTextView.setText(strbrightness);
                        WindowManager.LayoutParams layoutParams = window.getAttributes();
                        layoutParams.screenBrightness = brightness / 100.0f;
                        window.setAttributes(layoutParams);
                        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
                        SharedPreferences.Editor edit = sharedPrefs.edit();
                        edit.putInt(BETTER_VIDEO_PLAYER_BRIGHTNESS, brightness);
                        edit.apply();

                    } catch (Exception e) {
                        Log.e(TAG, "onMove: " + e);
                    }
                }
            }
        }
    }

    /**
     * Seeks by mDoubleTapSeekDuration, forward for a tap right of the screen middle and backward
     * otherwise. The matching label fades in, and a fade-out is posted 500 ms later. The seek goes
     * through seekTo, so on a locked screen only the label appears.
     */
    private void onDoubleTap(MotionEvent event) {
        if (mDoubleTap == DOUBLETAP_GESTURE) {
            int mDoubleStep = mDoubleTapSeekDuration / 1000;
            String mDoubleTapStep = mDoubleStep + " seconds";
            viewForward.setText(mDoubleTapStep);
            viewBackward.setText(mDoubleTapStep);
            if (event.getX() > mInitialTextureWidth / 2) {
                animateViewFade(viewForward, 1);
                seekTo(getCurrentPosition() + mDoubleTapSeekDuration);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animateViewFade(viewForward, 0);
                    }
                }, 500);
            } else {
                animateViewFade(viewBackward, 1);
                seekTo(getCurrentPosition() - mDoubleTapSeekDuration);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animateViewFade(viewBackward, 0);
                    }
                }, 500);
            }
        }
    }

    /**
     * Shared by every fade. Each call overwrites it, and any animation that ends later applies the
     * latest value.
     */
    private int viewVisibility;

    /**
     * Fades view to alpha 0 or 1 and sets its visibility when the fade ends, so a label that fades
     * out becomes INVISIBLE.
     */
    private void animateViewFade(final View view, final int toAlpha) {
        viewVisibility = (toAlpha > 0) ? View.VISIBLE : View.INVISIBLE;
        view.animate().alpha(toAlpha).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(viewVisibility);
            }
        });
    }

    /**
     * Seeks to i ms unless the lock is on or there is no player.
     */
    private void seekTo(int i) {
        if (!lock_video) {
            if (videoPlayer == null) return;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                videoPlayer.seekTo(i);
            } else {
                videoPlayer.seekTo(i);
            }
        }
    }

    /**
     * Current position in ms, or -1 when there is no player.
     */
    private int getCurrentPosition() {
        return videoPlayer == null ? -1 : videoPlayer.getCurrentPosition();
    }

    /**
     * Direction of a classified drag; onMove receives the amount separately as a positive value.
     */
    enum Direction {LEFT, RIGHT, UP, DOWN}

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the 50 ms seek-bar updater while the screen is not shown.
        mSeekbarUpdateHandler.removeCallbacks(mUpdateSeekbar);
        videoDuration = videoPlayer.getDuration();
        // Saves where a loaded video was left, as Next and Previous do, so Ask and Resume find it.
        if (videoDuration > 0) {
            if (check_same_video(video_path)) {
                played_video_duration.set(played_video_position, videoPlayer.getCurrentPosition());
            } else {
                played_video_path.add(video_path);
                played_video_duration.add(videoPlayer.getCurrentPosition());
            }
            preferenc.putListInt(Constant.Video_Duration, played_video_duration);
            preferenc.putListString(Constant.Video_List, played_video_path);
        }
        // The player is paused only after the position was read, so the saved value is the last
        // one shown.
        videoPlayer.pause();
    }

    @Override
    public void onBackPressed() {
        // Back first removes the hint background if there is one; only a later press leaves the
        // activity.
        if (mainView.getBackground() != null) {
            mainView.setBackground(null);
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Passes this activity to AdsClassnewOne.ShowADS. onCreate calls it right after binding the
     * views.
     */
    private void showAds() {
        AdsClassnewOne.ShowADS(this);
    }
}
