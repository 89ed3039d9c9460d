/*
 * Drives the video player screen under Robolectric. Each test starts from the three videos a, b
 * and c, opens one of them from the main grid through open, then uses buttons, menu items, sheets
 * and touch gestures. It checks the results through the screen's labels, the window settings and
 * the state of the shadow player. A create listener keeps the shadow of each new MediaPlayer in
 * platform, and SpeedShadow stands in for Robolectric's shadow so the playback speed can be read
 * back. open reuses main once it is launched, so a play setting picked on its drawer holds for
 * later opens in the same test.
 */
package com.example.aspiration_pc11.videoplayer;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.aspiration_pc11.videoplayer.activity.MyVideoPlayer;
import com.example.aspiration_pc11.videoplayer.activity.NavigationDrawer;
import com.example.aspiration_pc11.videoplayer.fragment.VideoFragment;
import com.example.aspiration_pc11.videoplayer.utils.Constant;
import com.example.aspiration_pc11.videoplayer.utils.Preferenc;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registers SpeedShadow for MediaPlayer in every test here, so each shadow handed to the create
 * listener is a SpeedShadow and the cast in the speed test holds.
 */
@Config(shadows = PlayerTest.SpeedShadow.class)
public class PlayerTest extends RunOnDevice {
    /**
     * Shadow of the MediaPlayer most recently created, replaced by the create listener each time
     * the app builds one; tests read the current data source Uri from it.
     */
    private static ShadowMediaPlayer platform;
    /**
     * The three test videos. With the name sort ascending they fill main grid rows 0, 1 and 2,
     * which open relies on when it maps a row index to its file.
     */
    private File a, b, c;
    /**
     * Main screen, launched once per test (by open or by the test itself) and then reused by every
     * later open.
     */
    private NavigationDrawer main;
    /**
     * Controller of the player opened last, kept so a test can pause it or push a configuration
     * change through it.
     */
    private ActivityController<MyVideoPlayer> playerController;
    private MyVideoPlayer player;
    private Preferenc preferenc;

    /**
     * Keeps the speed the platform player is given, which Robolectric's player ignores.
     */
    @Implements(MediaPlayer.class)
    public static class SpeedShadow extends ShadowMediaPlayer {
        /**
         * Starts at 1, so it reads 1 until the app sets playback params.
         */
        float speed = 1;

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            // Only records the speed; nothing else in params reaches the shadow.
            speed = params.getSpeed();
        }
    }

    @Before
    public void threeVideos() throws Exception {
        // Installed before anything builds a player, so platform catches every MediaPlayer the app
        // creates.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> platform = shadow);
        a = video("Camera/a.mp4", 1);
        b = video("Camera/b.mp4", 3);
        c = video("Camera/c.mp4", 6);
        preferenc = new Preferenc(RuntimeEnvironment.getApplication());
        // Name order, ascending, fixes the grid order a, b, c that the row indices in open assume.
        preferenc.putString(Constant.sort_type, "Name");
        preferenc.putBoolean(Constant.Ascending, true);
        // Set true here; the first test clears it before opening the player and then checks the
        // main_view hint.
        preferenc.putBoolean(Constant.First_Time, true);
    }

    /**
     * Opens the player from the main list's row, the app started first if need be, the player
     * knowing the video's length as lengthMs.
     */
    private void open(int row, int lengthMs) {
        // Launches main only on the first call, so a second open in one test goes through the same
        // screen and any drawer setting chosen there.
        if (main == null) {
            main = launch().get();
        }
        GridView rows = VideoFragment.videoFragment.getView().findViewById(R.id.grid_view);
        File file = Arrays.asList(a, b, c).get(row);
        // Registers the length Robolectric's player reports for this file's path, before the row
        // is tapped, so it is in place when the player loads that path. Example: open(2, 6000)
        // gives c.mp4 a 6000 ms length, shown as 00:06.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(main, Uri.parse(file.getPath())),
                new ShadowMediaPlayer.MediaInfo(lengthMs, 0));
        // The row tap starts the player. Its intent is taken from main's started activities, and
        // setup runs MyVideoPlayer through create, start and resume.
        rows.getChildAt(row).findViewById(R.id.llview).performClick();
        playerController = Robolectric.buildActivity(MyVideoPlayer.class, shadowOf(main).getNextStartedActivity()).setup();
        player = playerController.get();
        // Lets posted main-looper work run so playback state is settled before the test reads it.
        idle();
    }

    /**
     * Advances the main looper clock by ms and runs the tasks due in that time, so timed events
     * such as a clip's end or a label's hide can fire.
     */
    private static void play(long ms) {
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    private String text(int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    /**
     * Idles after each click so the UI work posted by the click has run before assertions.
     */
    private void click(int id) {
        player.findViewById(id).performClick();
        idle();
    }

    /**
     * Opens the toolbar's overflow menu and picks the item whose title is item.
     */
    private void menu(String item) {
        click(R.id.menu_option);
        clickPopupItem(item);
    }

    /**
     * Opens the player's list sheet and returns its list.
     */
    private RecyclerView listSheet() {
        click(R.id.videoList);
        RecyclerView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        idle();
        return list;
    }

    /**
     * Returns the resource id the view's current drawable was built from, which lets tests tell
     * which icon is shown.
     */
    private static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Down time and event time are both now. The event goes to the view held in
     * MyVideoPlayer.videoPlayer, and recycle hands it back to the pool once dispatch is done.
     */
    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        MyVideoPlayer.videoPlayer.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * x picks the side of the screen: the tests expect 0.75 of the width to seek forward 10 s and
     * 0.25 to seek back 10 s.
     */
    private void doubleTap(float x) throws InterruptedException {
        Thread.sleep(300);
        for (int i = 0; i < 2; i++) {
            touch(MotionEvent.ACTION_DOWN, x, 100);
            touch(MotionEvent.ACTION_UP, x, 100);
        }
        idle();
    }

    /**
     * A drag made of four events: down at the start, one move at the midpoint, one move at the
     * end, and up there. Example: (0.2w, h/2) to (0.7w, h/2) crosses half the width, which the
     * swipe test expects to seek 30 s on a 60 s clip.
     */
    private void swipe(float fromX, float fromY, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2);
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        touch(MotionEvent.ACTION_UP, toX, toY);
        idle();
    }

    /**
     * Read from the display metrics, so the value reflects the landscape qualifier once a test
     * sets it.
     */
    private int width() {
        return player.getResources().getDisplayMetrics().widthPixels;
    }

    private int height() {
        return player.getResources().getDisplayMetrics().heightPixels;
    }

    @Test
    public void playsTheRowWithItsTitleAndLengthAndPlayPauseSwapsTheButton() {
        // Cleared before opening. With it false, the main_view hint is expected to show on open
        // and to go away after one touch down.
        preferenc.putBoolean(Constant.First_Time, false);
        open(2, 6000);
        assertEquals("c.mp4", text(R.id.video_title));
        assertEquals("00:06", text(R.id.duration));
        assertEquals(Uri.parse(c.getPath()), platform.getSourceUri());
        assertTrue(MyVideoPlayer.videoPlayer.isPlaying());

        View hint = player.findViewById(R.id.main_view);
        assertEquals(View.VISIBLE, hint.getVisibility());
        hint.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.GONE, hint.getVisibility());

        // Pausing swaps the button to the play icon, and playing again swaps it back to the pause
        // icon.
        click(R.id.btnPlayPause);
        assertFalse(MyVideoPlayer.videoPlayer.isPlaying());
        assertEquals(R.drawable.ic_play_video, image((ImageView) player.findViewById(R.id.btnPlayPause)));
        click(R.id.btnPlayPause);
        assertTrue(MyVideoPlayer.videoPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause, image((ImageView) player.findViewById(R.id.btnPlayPause)));
    }

    /**
     * Plays a.mp4 from 20 s, then leaves it with Next, which saves where it was left.
     */
    private void leaveAAt20Seconds(int playSetting) {
        // Launches a fresh main so the drawer item playSetting is picked before the first open;
        // open then reuses this main.
        main = launch().get();
        shadowOf(main).clickMenuItem(playSetting);
        open(0, 60000);
        // Pauses first so the position stays at the seek target instead of running on.
        click(R.id.btnPlayPause);
        SeekBar seekBar = player.findViewById(R.id.seekBar);
        // Calls the listener directly with fromUser true, as a user drag would, to seek to 20000
        // ms.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 20000, true);
        idle();
        // Next moves on to b.mp4, the step expected to store a.mp4's 20 s position. finish then
        // closes this player so the next open builds a new one.
        click(R.id.video_next);
        player.finish();
    }

    @Test
    public void askOffersToResumeAVideoLeftWithNext() {
        // With the ask setting, reopening a.mp4 shows a dialog that names it. Resume is expected
        // to seek to within 100 ms of 20000 and close the dialog.
        leaveAAt20Seconds(R.id.play_ask);
        open(0, 60000);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("a.mp4", ((TextView) ask.findViewById(R.id.dialog_video_name)).getText().toString());
        ask.findViewById(R.id.resume).performClick();
        idle();
        assertEquals(20000, MyVideoPlayer.videoPlayer.getCurrentPosition(), 100);
        assertFalse(ask.isShowing());
    }

    @Test
    public void resumeSeeksWithoutAskingAndStartOverStartsAtZero() {
        leaveAAt20Seconds(R.id.play_resume);
        open(0, 60000);
        // Null here means no dialog was shown at any point in this test.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(20000, MyVideoPlayer.videoPlayer.getCurrentPosition(), 100);

        // Start over on the same main makes the next open ignore the saved 20 s and begin at 0.
        shadowOf(main).clickMenuItem(R.id.play_start_over);
        open(0, 60000);
        assertEquals(0, MyVideoPlayer.videoPlayer.getCurrentPosition(), 100);
    }

    @Test
    public void resumeSeeksToWhereAVideoWasLeftWithHome() {
        main = launch().get();
        shadowOf(main).clickMenuItem(R.id.play_resume);
        open(0, 60000);
        click(R.id.btnPlayPause);
        SeekBar seekBar = player.findViewById(R.id.seekBar);
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 20000, true);
        idle();
        // Pausing the controller runs onPause, as pressing Home would. That alone is expected to
        // save the position, without Next or finish.
        playerController.pause();
        open(0, 60000);
        assertEquals(20000, MyVideoPlayer.videoPlayer.getCurrentPosition(), 100);
    }

    @Test
    public void seekBarAndDoubleTapMoveThePosition() throws Exception {
        open(0, 60000);
        click(R.id.btnPlayPause);
        SeekBar seekBar = player.findViewById(R.id.seekBar);
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 20000, true);
        idle();
        assertEquals(20000, MyVideoPlayer.videoPlayer.getCurrentPosition());

        // Right side at 0.75 of the width: 20000 + 10000 = 30000, and view_forward shows the step.
        doubleTap(width() * 0.75f);
        assertEquals(30000, MyVideoPlayer.videoPlayer.getCurrentPosition());
        assertEquals("10 seconds", text(R.id.view_forward));
        // Left side at 0.25 of the width: back 10 s to 20000.
        doubleTap(width() * 0.25f);
        assertEquals(20000, MyVideoPlayer.videoPlayer.getCurrentPosition());

        // After the switch to landscape, a tap at 0.45 of the new width is expected to seek back,
        // from 20000 to 10000.
        RuntimeEnvironment.setQualifiers("+land");
        playerController.configurationChange();
        doubleTap(width() * 0.45f);
        assertEquals(10000, MyVideoPlayer.videoPlayer.getCurrentPosition());
    }

    @Test
    public void nextAndPreviousGoThroughTheListAndStopAtItsEnds() {
        // Previous on the first row stays on a.mp4, and Next on the last row stays on c.mp4. Each
        // real step changes both the title and the source Uri.
        open(0, 1000);
        click(R.id.video_previous);
        assertEquals("a.mp4", text(R.id.video_title));
        click(R.id.video_next);
        assertEquals("b.mp4", text(R.id.video_title));
        assertEquals(Uri.parse(b.getPath()), platform.getSourceUri());
        click(R.id.video_next);
        click(R.id.video_next);
        assertEquals("c.mp4", text(R.id.video_title));
        click(R.id.video_previous);
        assertEquals("b.mp4", text(R.id.video_title));
        assertEquals(Uri.parse(b.getPath()), platform.getSourceUri());
    }

    @Test
    public void repeatOnceReplaysAndRepeatAllGoesOnToTheNext() {
        open(0, 1000);
        // Repeat once: idling 1500 ms runs past the 1000 ms end, and a.mp4 is expected to be
        // playing again at under 1000 ms.
        menu("Repeat once");
        play(1500);
        assertEquals(Uri.parse(a.getPath()), platform.getSourceUri());
        assertTrue(MyVideoPlayer.videoPlayer.isPlaying());
        assertTrue(MyVideoPlayer.videoPlayer.getCurrentPosition() < 1000);

        // Repeat all: another 1000 ms reaches the end and moves on to b.mp4.
        menu("Repeat all");
        play(1000);
        assertEquals("b.mp4", text(R.id.video_title));
        assertEquals(Uri.parse(b.getPath()), platform.getSourceUri());
    }

    @Test
    public void eachSpeedItemSetsThePlayersSpeed() {
        open(0, 1000);
        // Items and speeds pair by index. Each menu pick must leave the matching value in
        // SpeedShadow.speed, within 0.001.
        String[] items = {"Speed 0.5x", "Speed 0.75x", "Speed 1x", "Speed 1.5x", "Speed 2x"};
        float[] speeds = {0.5f, 0.75f, 1f, 1.5f, 2f};
        for (int i = 0; i < items.length; i++) {
            menu(items[i]);
            assertEquals(speeds[i], ((SpeedShadow) platform).speed, 0.001f);
        }
    }

    @Test
    public void theAudioDialogMutesAndRestoresTheSound() {
        open(0, 1000);
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        // Volume 3 is set first. Disable mutes the music stream, and picking the track again is
        // expected to leave the stream at its maximum, not at 3.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        menu("Audio track");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.disable)).setChecked(true);
        dialog.findViewById(R.id.Ok).performClick();
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));

        menu("Audio track");
        dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.track)).setChecked(true);
        dialog.findViewById(R.id.Ok).performClick();
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void lockHidesTheControlsAndBlocksGestureSeeks() throws Exception {
        open(0, 60000);
        click(R.id.btnPlayPause);
        // Locking hides the toolbar and the controls but keeps the lock icon, now ic_lock, on
        // screen.
        click(R.id.img_lock);
        assertEquals(View.GONE, player.findViewById(R.id.video_toolbar).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.video_control).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.img_lock).getVisibility());
        assertEquals(R.drawable.ic_lock, image((ImageView) player.findViewById(R.id.img_lock)));
        // Captured after pausing, so an ignored double tap leaves the position unchanged and one
        // that works adds exactly 10000.
        int position = MyVideoPlayer.videoPlayer.getCurrentPosition();
        doubleTap(width() * 0.75f);
        assertEquals(position, MyVideoPlayer.videoPlayer.getCurrentPosition());

        click(R.id.img_lock);
        doubleTap(width() * 0.75f);
        assertEquals(position + 10000, MyVideoPlayer.videoPlayer.getCurrentPosition());
    }

    @Test
    public void rotateTurnsTheScreenToLandscapeAndBack() {
        open(0, 1000);
        click(R.id.screen_rotate);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        click(R.id.screen_rotate1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
    }

    @Test
    public void cropStepsThroughItsLabelsAndRatios() {
        open(0, 60000);
        View frame = player.findViewById(R.id.frameLayout);
        // Seven crop taps, with labels and width:height ratios paired by index. The frame's
        // measured height must equal width times the second number over the first, using integer
        // division. Example: a frame 1080 wide at {9, 16} gives 1080 * 16 / 9 = 1920.
        String[] labels = {"Fill", "Original", "4:3", "Best fit", "Best fit", "Best fit", "Fit vertical"};
        int[][] ratios = {{9, 16}, {1, 1}, {4, 3}, {9, 16}, {9, 16}, {9, 16}, {9, 16}};
        for (int i = 0; i < labels.length; i++) {
            click(R.id.crop);
            assertEquals(labels[i], text(R.id.cropInfo));
            assertEquals(frame.getMeasuredWidth() * ratios[i][1] / ratios[i][0], frame.getMeasuredHeight());
        }
        View label = player.findViewById(R.id.cropInfo);
        // Label timing: 600 ms after a tap the label still shows, and 400 ms later it is gone, so
        // it hides after more than 600 ms and within 1000 ms.
        play(600);
        click(R.id.crop);
        play(600);
        assertEquals(View.VISIBLE, label.getVisibility());
        play(400);
        assertEquals(View.GONE, label.getVisibility());
    }

    @Test
    public void swipesSeekAndSetVolumeAndBrightness() {
        open(0, 60000);
        click(R.id.btnPlayPause);
        int start = MyVideoPlayer.videoPlayer.getCurrentPosition();
        // A level swipe at mid height across half the width moves a 60 s clip forward 30000 ms.
        // mPositionTextView shows the new time followed by the change in brackets.
        swipe(width() * 0.2f, height() / 2f, width() * 0.7f, height() / 2f);
        assertEquals(start + 30000, MyVideoPlayer.videoPlayer.getCurrentPosition());
        assertEquals("00:30 [+00:30]", text(R.id.mPositionTextView));

        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        // Volume starts at 0. An upward swipe on the right side must raise it and must leave the
        // position alone.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        swipe(width() * 0.8f, height() * 0.8f, width() * 0.8f, height() * 0.2f);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        assertTrue(volume > 0);
        assertEquals(start + 30000, MyVideoPlayer.videoPlayer.getCurrentPosition());

        // With no brightness of its own, the window starts from the system's 20%.
        Settings.System.putInt(player.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 51);
        // 51 on the system's 0 to 255 scale is 51 / 255 = 0.2. A 150 px upward swipe on the left
        // adds 150 over half the height. Example: a height of 800 gives 0.2 + 150 / 400 = 0.575,
        // checked within 0.02.
        swipe(width() * 0.2f, height() * 0.8f, width() * 0.2f, height() * 0.8f - 150);
        assertEquals(0.2f + 150 / (height() / 2f), player.getWindow().getAttributes().screenBrightness, 0.02f);

        // With a window brightness of 0.2 of its own, an upward swipe over 0.6 of the height must
        // push it past 0.5 and leave the volume from the earlier swipe as it was.
        WindowManager.LayoutParams attributes = player.getWindow().getAttributes();
        attributes.screenBrightness = 0.2f;
        player.getWindow().setAttributes(attributes);
        swipe(width() * 0.2f, height() * 0.8f, width() * 0.2f, height() * 0.2f);
        assertTrue(player.getWindow().getAttributes().screenBrightness > 0.5f);
        assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void theListSheetsRowSwitchesTheVideo() {
        open(0, 1000);
        // Row 2 of the sheet is c.mp4. Tapping it closes the sheet and loads c's path.
        RecyclerView list = listSheet();
        list.getChildAt(2).findViewById(R.id.llview).performClick();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Uri.parse(c.getPath()), platform.getSourceUri());
    }

    @Test
    public void theListSheetsRowMenuPlaysThatRow() {
        open(0, 1000);
        RecyclerView list = listSheet();
        // Kept before the row menu opens, because getLatestDialog returns the menu after that.
        Dialog sheet = ShadowDialog.getLatestDialog();
        list.getChildAt(2).findViewById(R.id.menu).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // Play from the row menu must close both the menu and the sheet.
        menu.findViewById(R.id.llplay).performClick();
        idle();
        assertFalse(menu.isShowing());
        assertFalse(sheet.isShowing());
        assertEquals(Uri.parse(c.getPath()), platform.getSourceUri());
    }

    @Test
    public void theListSheetsRowMenuRenamesThatRowsFile() {
        open(0, 1000);
        RecyclerView list = listSheet();
        list.getChildAt(2).findViewById(R.id.menu).performClick();
        // Rename from the sheet renames c.mp4 inside its own folder to trip.mp4, and the row then
        // shows the name without its extension.
        ShadowDialog.getLatestDialog().findViewById(R.id.llrename).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.editVideoName)).setText("trip");
        rename.findViewById(R.id.txtRename).performClick();
        File trip = new File(c.getParentFile(), "trip.mp4");
        assertFalse(c.exists());
        assertTrue(trip.exists());
        assertEquals("trip", rows(list, R.id.album_name).get(2));

        // trip.mp4 is a new path, so it needs its own media info before its row is tapped.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(main, Uri.parse(trip.getPath())),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        list.getChildAt(2).findViewById(R.id.llview).performClick();
        assertEquals(Uri.parse(trip.getPath()), platform.getSourceUri());
    }

    @Test
    public void saveWritesACopyOnceAndTellsItTheSecondTime() throws Exception {
        // Row 1 is b.mp4. Its bytes are kept and the file removed so the first Save reports Video
        // Not Saved; the file is then written back.
        open(1, 3000);
        byte[] clip = Files.readAllBytes(b.toPath());
        b.delete();
        menu("Save");
        idle();
        assertNotNull(findText(player.getWindow().getDecorView(), "Video Not Saved"));
        Files.write(b.toPath(), clip);

        menu("Save");
        idle();
        // After a working Save, exactly one file sits in VideoPlayer/Video under external storage.
        // It is named VID_, then digits, then .mp4, holds b's bytes, and has one MediaStore row
        // whose DATA is its path.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "VideoPlayer/Video").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("VID_\\d+\\.mp4"));
        assertArrayEquals(Files.readAllBytes(b.toPath()), Files.readAllBytes(saved[0].toPath()));
        Cursor row = player.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Video.Media.DATA + "=?", new String[]{saved[0].getPath()}, null);
        assertEquals(1, row.getCount());
        row.close();

        // A third Save reports File Already Saved and writes no second copy.
        menu("Save");
        assertNotNull(findText(player.getWindow().getDecorView(), "File Already Saved"));
        assertEquals(1, saved[0].getParentFile().listFiles().length);
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals text. The loop
     * condition ends at once for a view that is not a ViewGroup, and null means no match.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
