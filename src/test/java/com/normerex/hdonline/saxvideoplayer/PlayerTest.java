/*
 * Drives the video player activity under Robolectric through taps, drags, dialogs and lifecycle
 * moves, and checks what it shows and plays. Each test reaches a player either through open, which
 * taps through MainActivity's lists, or through start with a VIEW intent. The player's VideoView
 * is shadowed by DeviceVideoView, so nothing plays until a test calls prepare. prepare builds a
 * Device media player for the view's current source and hands it over, the way the host would once
 * preparation finished. After each source change or lifecycle return, a test must call prepare
 * again before it can check position or play state.
 */
package com.normerex.hdonline.saxvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayerTest.DeviceVideoView.class)
public class PlayerTest {
    /**
     * The three videos made in setUp, in the album order a, b, c that the next and previous tests
     * walk through.
     */
    File a, b, c;
    /**
     * Built by the first open call and reused by later ones, so a test that opens twice stays in
     * the same album.
     */
    MainActivity main;
    /**
     * Controller of the most recently started player; start overwrites it, and away and the
     * lifecycle calls in the tests act on it.
     */
    ActivityController<View_For_lastVideo> player;

    @Before
    public void setUp() {
        MediaFixture.install();
        // The overlays' two-second waits never run; ProgressUpdater hides the overlays.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        // The device's music volume and screen brightness.
        MediaFixture.context().getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        Settings.System.putInt(MediaFixture.context().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        a = MediaFixture.video("Movies", "a.mp4", 3000000, 600000);
        b = MediaFixture.video("Movies", "b.mp4", 2000000, 400000);
        c = MediaFixture.video("Movies", "c.mp4", 1000000, 200000);
        // Only b gets width and height metadata, which Device.size reads; the screen-size test
        // expects 1920x1080 for b.
        ShadowMediaMetadataRetriever.addMetadata(b.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(b.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
    }

    /** The player as a tap on the video at row of the album's list opens it (row 0: the ad row). */
    View_For_lastVideo open(int row) {
        // The first call grants storage access, builds MainActivity and taps row 1 of the services
        // grid; later calls only tap the video row.
        if (main == null) {
            shadowOf((Application) MediaFixture.context()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            tap(main.findViewById(R.id.gcGridViewServices), 1);
        }
        tap(main.findViewById(R.id.PhoneImageGrid), row);
        // Starts the player from the intent that MainActivity's tap queued, so the player sees the
        // same extras the app would pass.
        return start(shadowOf(main).getNextStartedActivity());
    }

    View_For_lastVideo start(Intent intent) {
        player = Robolectric.buildActivity(View_For_lastVideo.class, intent).setup();
        return player.get();
    }

    /**
     * A ListView holds child views only for its visible rows. The row is therefore scrolled into
     * view first, and its child index is row minus the first visible position; for example, row 4
     * with first visible 2 is child 2.
     */
    static void tap(ListView list, int row) {
        list.setSelection(row);
        // Lets the list lay out the newly selected rows before getChildAt is read.
        ShadowLooper.idleMainLooper();
        list.getChildAt(row - list.getFirstVisiblePosition()).findViewById(R.id.itemOfAlbum).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The device's player of the VideoView: a released player throws, as a device's does. */
    static class Device extends MediaPlayer {
        /**
         * Empty unless prepare is given tracks; selected stays -1 until selectTrack is called,
         * which the audio test checks.
         */
        TrackInfo[] tracks = {};
        int selected = -1;
        String source;

        Device() {
            // With EMULATE, the shadow checks each call against the player's state, so a call on a
            // released player fails as it would on a device.
            shadowOf(this).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        }

        /**
         * Reads one integer metadata key for the current source from the metadata registered with
         * ShadowMediaMetadataRetriever.
         */
        int size(int key) {
            MediaMetadataRetriever file = new MediaMetadataRetriever();
            file.setDataSource(source);
            return Integer.parseInt(file.extractMetadata(key));
        }

        @Override
        public TrackInfo[] getTrackInfo() {
            return tracks;
        }

        @Override
        public void selectTrack(int index) {
            // Any index outside the tracks array throws, so an app that selects a track the player
            // doesn't list fails the test.
            if (index < 0 || index >= tracks.length) {
                throw new IllegalArgumentException("no track " + index);
            }
            selected = index;
        }

        @Override
        public int getVideoWidth() {
            return size(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        }

        @Override
        public int getVideoHeight() {
            return size(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        }
    }

    /**
     * The device's VideoView where the player's jobs rest on it: position, play state and duration
     * are its player's; a seek or start made before the player is prepared waits for it; a new
     * source, or the surface going, releases the player.
     */
    @Implements(VideoView.class)
    public static class DeviceVideoView extends ShadowVideoView {
        /**
         * Null until prepared is called and again after release, so every player-backed query
         * falls back to its idle value.
         */
        MediaPlayer mp;
        /**
         * A seek asked for before preparation; zero means none, so a pending seek to 0 is not
         * replayed.
         */
        int seekWhenPrepared;
        boolean startWhenPrepared;

        void release() {
            if (mp != null) {
                mp.release();
                mp = null;
            }
        }

        /**
         * mp is set before the listener runs, so the app's own calls inside onPrepared reach the
         * player directly. Pending work is then replayed: for example, seekTo(7000) made before
         * preparation stored 7000 here and now reaches the player.
         */
        void prepared(MediaPlayer player) {
            mp = player;
            getOnPreparedListener().onPrepared(player);
            if (seekWhenPrepared != 0) {
                seekTo(seekWhenPrepared);
            }
            if (startWhenPrepared) {
                start();
            }
        }

        @Implementation
        protected void setVideoPath(String path) {
            // A new source drops the pending seek but keeps startWhenPrepared, so a start asked
            // for earlier also applies to the new file.
            release();
            seekWhenPrepared = 0;
            super.setVideoPath(path);
        }

        @Implementation
        protected void setVideoURI(Uri uri) {
            release();
            seekWhenPrepared = 0;
            super.setVideoURI(uri);
        }

        @Implementation
        protected void stopPlayback() {
            release();
            // The pending seek is kept, so a position set after stopping still applies when the
            // next player is prepared.
            startWhenPrepared = false;
        }

        @Implementation
        protected void start() {
            if (mp != null) {
                mp.start();
            }
            // Set whether or not a player exists, so a start made before preparation takes effect
            // in prepared.
            startWhenPrepared = true;
        }

        @Implementation
        protected void pause() {
            if (mp != null && mp.isPlaying()) {
                mp.pause();
            }
            // Clearing the pending start keeps a paused view paused when a new player is handed
            // over.
            startWhenPrepared = false;
        }

        @Implementation
        protected boolean isPlaying() {
            return mp != null && mp.isPlaying();
        }

        @Implementation
        protected void seekTo(int ms) {
            if (mp != null) {
                mp.seekTo(ms);
            }
            // With a player the seek is done at once and nothing stays pending; without one, ms is
            // stored for prepared.
            seekWhenPrepared = mp != null ? 0 : ms;
        }

        @Implementation
        protected int getCurrentPosition() {
            return mp != null ? mp.getCurrentPosition() : 0;
        }

        @Implementation
        protected int getDuration() {
            // -1 means no duration is known yet, since no player has been handed over.
            return mp != null ? mp.getDuration() : -1;
        }
    }

    static DeviceVideoView view(View_For_lastVideo p) {
        return Shadow.extract(p.videoView);
    }

    /** Home, or back: the player stops and the device lets the view's player go with its surface. */
    void away(View_For_lastVideo p) {
        // Pausing, then stopping, runs the activity's save path before the view's player is
        // dropped, so restart and resume need a fresh prepare.
        player.pause().stop();
        view(p).release();
    }

    /** The host's part: the VideoView's player has prepared its source; view and player play as one. */
    static Device prepare(View_For_lastVideo p, int duration, MediaPlayer.TrackInfo... tracks) throws IOException {
        // A file path is read first; an intent with a Uri sets the URI string instead.
        String source = view(p).getVideoPath() != null ? view(p).getVideoPath() : view(p).getVideoURIString();
        // Registers the duration with ShadowMediaPlayer under this source; the player's
        // getDuration then returns it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(duration, 0));
        Device mp = new Device();
        mp.tracks = tracks;
        mp.source = source;
        mp.setDataSource(source);
        // Preparation is synchronous here, so the player is in the prepared state before the view
        // takes it.
        mp.prepare();
        view(p).prepared(mp);
        // Runs what the app posted from onPrepared, such as starting playback and the progress
        // updates.
        ShadowLooper.idleMainLooper();
        return mp;
    }

    static String text(View_For_lastVideo p, int id) {
        return ((TextView) p.findViewById(id)).getText().toString();
    }

    @Test
    public void openingPlaysAndFollowsPlayback() throws IOException {
        View_For_lastVideo p = open(1);
        assertEquals("a.mp4", text(p, R.id.songname));
        Device mp = prepare(p, 600000);
        assertTrue(mp.isPlaying());
        assertEquals(600000, p.seekBar.getMax());
        // 600000 ms is 600 s, which formatTime shows as 10:00.
        assertEquals("10:00", text(p, R.id.end));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        int first = p.seekBar.getProgress();
        assertTrue(first > 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Progress is measured between two one-second steps, so the difference truncated to
        // seconds must be exactly 1.
        assertEquals(1, (p.seekBar.getProgress() - first) / 1000);
        assertEquals(View_For_lastVideo.formatTime(p.seekBar.getProgress()), text(p, R.id.start));
    }

    static int icon(View button) {
        // The play and pause buttons switch drawable resources, so the resource id tells which
        // icon is shown.
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    @Test
    public void playPausePausesResumesAndAReturnResumesAsLeft() throws IOException {
        View_For_lastVideo p = open(1);
        prepare(p, 600000);
        p.videoView.seekTo(3000);
        p.findViewById(R.id.puaseplay).performClick();
        assertFalse(p.videoView.isPlaying());
        assertEquals(R.drawable.ic_play, icon(p.playPauseButton));
        p.findViewById(R.id.llPlayPause).performClick();
        assertTrue(p.videoView.isPlaying());
        assertEquals(R.drawable.ic_pause, icon(p.playPauseButton));
        // Twenty seconds of play before leaving; after the return, the position must lie past
        // 20000 ms, so it resumed where it was left.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        away(p);
        player.restart().resume();
        prepare(p, 600000);
        assertTrue(p.videoView.isPlaying());
        assertTrue(p.videoView.getCurrentPosition() > 20000);

        // The second round leaves the player paused at 7000 ms; after the return it must still sit
        // at 7000 and stay paused.
        p.videoView.seekTo(7000);
        ShadowLooper.idleMainLooper();
        p.findViewById(R.id.llPlayPause).performClick();
        assertEquals(R.drawable.ic_play, icon(p.playPauseButton));
        away(p);
        player.restart().resume();
        prepare(p, 600000);
        assertEquals(7000, p.videoView.getCurrentPosition());
        assertFalse(p.videoView.isPlaying());
        assertEquals(R.drawable.ic_play, icon(p.playPauseButton));

        p.onBackPressed();
        // A different file opened after a paused one still starts playing.
        p = start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(c)).setClass(MediaFixture.context(), View_For_lastVideo.class));
        assertTrue(prepare(p, 200000).isPlaying());
    }

    @Test
    public void draggingTheSeekBarSeeksAndTheAppsProgressDoesNot() throws IOException {
        View_For_lastVideo p = open(1);
        prepare(p, 600000);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(3000, p.videoView.getCurrentPosition());
        // The drag runs from a quarter to half of the bar's width, ending near the middle of a
        // 600000 ms bar. The position therefore lands well past 200000 ms, and the 3000 ms already
        // played does not undo it.
        float x = p.seekBar.getWidth() / 4f, y = p.seekBar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        p.seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        p.seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 2 * x, y, 0));
        p.seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 2 * x, y, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(p.seekBar.getProgress(), p.videoView.getCurrentPosition());
        assertTrue(p.videoView.getCurrentPosition() > 200000);
    }

    /**
     * A short 1000 ms duration is enough here; the label must match the file name of the
     * VideoView's path.
     */
    String playing(View_For_lastVideo p) throws IOException {
        prepare(p, 1000);
        assertTrue(p.videoView.isPlaying());
        assertEquals(new File(shadowOf(p.videoView).getVideoPath()).getName(), text(p, R.id.songname));
        return text(p, R.id.songname);
    }

    @Test
    public void nextAndPreviousWrapOverThePlaceholderOrJumpThreeSeconds() throws IOException {
        View_For_lastVideo p = open(1);
        prepare(p, 600000);
        List<String> seen = new ArrayList<>();
        for (int id : new int[]{R.id.btnnext, R.id.llNext, R.id.btnnext, R.id.btnprevise, R.id.llPrevious}) {
            p.findViewById(id).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            seen.add(playing(p));
        }
        // From a: next to b, next to c, next wraps to a, previous wraps back to c, then previous
        // to b.
        assertEquals(Arrays.asList("b.mp4", "c.mp4", "a.mp4", "c.mp4", "b.mp4"), seen);

        // Opened by intent with a file, next and previous jump instead of switching files. From
        // 10000 ms: +3, +3, -3 gives 13 s, and one more previous gives 10 s, with the name
        // unchanged.
        p = start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(a)).setClass(MediaFixture.context(), View_For_lastVideo.class));
        prepare(p, 600000);
        p.videoView.seekTo(10000);
        for (int id : new int[]{R.id.btnnext, R.id.llNext, R.id.btnprevise}) {
            ShadowLooper.idleMainLooper();
            p.findViewById(id).performClick();
        }
        ShadowLooper.idleMainLooper();
        assertEquals(13, p.videoView.getCurrentPosition() / 1000);
        p.findViewById(R.id.llPrevious).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(10, p.videoView.getCurrentPosition() / 1000);
        assertEquals("a.mp4", text(p, R.id.songname));
    }

    @Test
    public void screenSizeCyclesWithItsLabelForThePlayingFile() {
        View_For_lastVideo p = open(1);
        int w = p.getResources().getDisplayMetrics().widthPixels, h = p.getResources().getDisplayMetrics().heightPixels;
        List<String> seen = new ArrayList<>();
        // No prepare is done, so the labels and sizes come from the screen-size control alone. The
        // btnnext click in the middle switches to b and keeps the mode, showing Original again.
        for (int id : new int[]{R.id.zoominout, R.id.llScreenSize, R.id.zoominout, R.id.llScreenSize, R.id.btnnext,
                R.id.zoominout, R.id.zoominout, R.id.zoominout, R.id.zoominout}) {
            p.findViewById(id).performClick();
            assertEquals(View.VISIBLE, p.scaleTextView.getVisibility());
            seen.add(p.scaleTextView.getText() + " " + p.videoView.width + "x" + p.videoView.height);
        }
        // For a, which has no size metadata in setUp, Fit and Original show 360 and 640x360. For b
        // they use its 1920x1080.
        String full = "Full Screen " + w + "x" + h, crop = "Crop " + (w + 150) + "x" + (h + 150);
        assertEquals(Arrays.asList(full, crop, "Fit Screen " + w + "x360", "Original 640x360", "Original 640x360",
                full, crop, "Fit Screen " + w + "x1080", "Original 1920x1080"), seen);
        // After the ninth click the mode is Original, and the button shows the full-screen icon as
        // the next mode's sign.
        assertEquals(R.drawable.ic_full_screen, icon(p.zoomInOut));
    }

    static void assertBars(View_For_lastVideo p, int bars) {
        assertEquals(bars, p.bottomLayout.getVisibility());
        assertEquals(bars, p.topLayout.getVisibility());
    }

    @Test
    public void lockHidesTheBarsAndIgnoresTouchesUntilUnlocked() throws IOException {
        View_For_lastVideo p = open(1);
        prepare(p, 600000);
        AudioManager audio = p.getSystemService(AudioManager.class);
        for (int lock : new int[]{R.id.screenlock, R.id.llLock}) {
            p.findViewById(lock).performClick();
            assertBars(p, View.GONE);
            assertEquals(View.VISIBLE, p.unlockButton.getVisibility());
            // While locked, a tap, a horizontal drag and two vertical drags must change nothing:
            // position stays 0 s, volume 7 and brightness 100.
            tapScreen(p);
            drag(p, 40, 100, 200, 100);
            drag(p, 280, 300, 280, 100);
            drag(p, 40, 300, 40, 100);
            assertBars(p, View.GONE);
            assertEquals(0, p.videoView.getCurrentPosition() / 1000);
            assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
            assertEquals(100, Settings.System.getInt(p.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
            p.unlockButton.performClick();
            assertBars(p, View.VISIBLE);
            assertEquals(View.GONE, p.unlockButton.getVisibility());
        }
        p.findViewById(R.id.screenlock).performClick();
        // Leaving while locked and opening again gives an unlocked player whose first tap hides
        // the bars.
        p.onBackPressed();
        p = open(1);
        tapScreen(p);
        assertBars(p, View.GONE);
    }

    @Test
    public void rotateSwitchesPortraitAndLandscape() {
        View_For_lastVideo p = open(1);
        p.findViewById(R.id.btnRotate).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, p.getRequestedOrientation());
        p.findViewById(R.id.btnRotate).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, p.getRequestedOrientation());
        p.findViewById(R.id.btnRotate).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, p.getRequestedOrientation());
    }

    static MediaPlayer.TrackInfo track(int type, String language) {
        // TrackInfo has no public constructor, so reflection builds one from a type and a format
        // whose language appears in the dialog label.
        return ReflectionHelpers.callConstructor(MediaPlayer.TrackInfo.class, ClassParameter.from(int.class, type),
                ClassParameter.from(MediaFormat.class, MediaFormat.createSubtitleFormat("audio/mp4a-latm", language)));
    }

    @Test
    public void audioTrackDisableMutesAndAnotherTrackRestoresTheVolumeAndStaysChosenOnNext() throws IOException {
        View_For_lastVideo p = open(1);
        MediaPlayer.TrackInfo[] tracks = {track(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO, "und"),
                track(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO, "und"), track(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO, "eng")};
        Device mp = prepare(p, 600000, tracks);
        AudioManager audio = p.getSystemService(AudioManager.class);
        p.findViewById(R.id.btnaudio).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = dialog.getListView();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < items.getCount(); i++) {
            labels.add(items.getItemAtPosition(i).toString());
        }
        // Only the two audio tracks get labels, numbered from 1; only the track with a language
        // other than und gets a suffix; Disable comes last.
        assertEquals(Arrays.asList("Audio Track #1", "Audio Track #2 - eng", "Disable"), labels);
        shadowOf(dialog).clickOnItem(2);
        // Disable mutes by dropping the music stream to 0. Choosing a track brings back the 7
        // saved before and selects index 2, the eng track in the player's full track list.
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        p.findViewById(R.id.btnaudio).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(2, mp.selected);

        p.findViewById(R.id.btnnext).performClick();
        // The chosen track is selected again on the next file's player.
        assertEquals(2, prepare(p, 400000, tracks).selected);
        p.findViewById(R.id.btnaudio).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        p.findViewById(R.id.btnnext).performClick();
        // After Disable, the next file's player has selectTrack never called, so selected stays
        // -1.
        assertEquals(-1, prepare(p, 200000, tracks).selected);
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void infoDescribesThePlayingFile() throws IOException {
        View_For_lastVideo p = open(1);
        prepare(p, 600000);
        p.findViewById(R.id.btnnext).performClick();
        prepare(p, 400000);
        p.findViewById(R.id.btnpro).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("b.mp4", text(info, R.id.name));
        assertEquals(b.getParent(), text(info, R.id.location));
        // The size label is given in MB with two decimals.
        assertEquals("1.91 MB", text(info, R.id.size));
        assertEquals(new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(b.lastModified()), text(info, R.id.date));
        assertEquals("1920*1080", text(info, R.id.resolution));
        // prepare gave b a 400000 ms duration, 400 s, shown as 06:40.
        assertEquals("06:40", text(info, R.id.length));
    }

    static void touch(View_For_lastVideo p, long down, long at, int action, float x, float y) {
        // The event is recycled after dispatch because MotionEvent.obtain takes it from a shared
        // pool.
        MotionEvent event = MotionEvent.obtain(down, at, action, x, y, 0);
        p.videoView.dispatchTouchEvent(event);
        event.recycle();
    }

    static void drag(View_For_lastVideo p, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        touch(p, t, t, MotionEvent.ACTION_DOWN, x1, y1);
        // A single move carries the whole distance, so the gesture code sees the full dx and dy in
        // one step.
        touch(p, t, t + 20, MotionEvent.ACTION_MOVE, x2, y2);
        touch(p, t, t + 60, MotionEvent.ACTION_UP, x2, y2);
        ShadowLooper.idleMainLooper();
    }

    static void tapScreen(View_For_lastVideo p) {
        long t = SystemClock.uptimeMillis();
        // A down and up at the same point 50 ms apart counts as a tap, not a drag.
        touch(p, t, t, MotionEvent.ACTION_DOWN, 160, 200);
        touch(p, t, t + 50, MotionEvent.ACTION_UP, 160, 200);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void gesturesSeekBrightenSoundAndToggleTheControls() throws IOException {
        View_For_lastVideo p = open(1);
        prepare(p, 600000);
        AudioManager audio = p.getSystemService(AudioManager.class);
        int w = p.getResources().getDisplayMetrics().widthPixels;
        // A 160 px rightward drag seeks forward 3000 ms from 0, and the overlay shows the new time
        // and the step in seconds.
        drag(p, 40, 200, 200, 200);
        assertEquals(3000, p.videoView.getCurrentPosition());
        assertEquals(" 00:03\n+3.0", p.scaleTextView.getText().toString());
        assertEquals(View.VISIBLE, p.scaleTextView.getVisibility());
        // An upward drag on the left quarter raises brightness from 100 to 117; a downward drag on
        // the right quarter lowers volume from 7 to 6.
        drag(p, w / 4, 300, w / 4, 100);
        assertEquals(117, Settings.System.getInt(p.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        assertEquals(View.VISIBLE, p.brightnessLayout.getVisibility());
        drag(p, w * 3 / 4, 100, w * 3 / 4, 300);
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(View.VISIBLE, p.volumeLayout.getVisibility());
        // One second later the progress updater has hidden the seek and volume overlays.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, p.scaleTextView.getVisibility());
        assertEquals(View.GONE, p.volumeLayout.getVisibility());
        tapScreen(p);
        assertBars(p, View.GONE);
        tapScreen(p);
        assertBars(p, View.VISIBLE);
    }

    @Test
    public void leavingSavesThePositionAndOpeningTheFileAgainSeeksThere() throws IOException {
        View_For_lastVideo p = open(1);
        prepare(p, 600000);
        // After five seconds of play the saved progress is over 4000 ms.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        int saved = p.seekBar.getProgress();
        assertTrue(saved > 4000);
        p.findViewById(R.id.btnback).performClick();
        away(p);
        player.destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        p = open(1);
        Device mp = prepare(p, 600000);
        ShadowLooper.idleMainLooper();
        // Dividing by 100 lets the restored position differ from the saved one by less than 100
        // ms.
        assertEquals(saved / 100, mp.getCurrentPosition() / 100);
    }

    @Test
    public void aViewIntentWithAFileOrContentUriPlaysThatFile() throws IOException {
        // Looks up c's MediaStore row by its path to build a content Uri with its id.
        Cursor row = MediaFixture.context().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID}, MediaStore.Video.Media.DATA + "=?", new String[]{c.getPath()}, null);
        row.moveToFirst();
        Uri content = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row.getLong(0));
        row.close();
        for (Uri uri : new Uri[]{Uri.fromFile(b), content}) {
            View_For_lastVideo p = start(new Intent(Intent.ACTION_VIEW, uri).setClass(MediaFixture.context(), View_For_lastVideo.class));
            String path = uri == content ? c.getPath() : b.getPath();
            assertEquals(new File(path).getName(), text(p, R.id.songname));
            // Both the file Uri and the content Uri are turned into the plain file path that is
            // set on the VideoView.
            assertEquals(path, shadowOf(p.videoView).getVideoURIString());
            assertTrue(prepare(p, 400000).isPlaying());
            assertEquals("06:40", text(p, R.id.end));
        }
    }

    @Test
    public void backLeavesThePlayer() {
        for (int back : new int[]{R.id.btnback, R.id.llBack}) {
            View_For_lastVideo p = open(1);
            p.findViewById(back).performClick();
            assertTrue(p.isFinishing());
        }
    }

    @Test
    public void formatTimeShowsHoursFromOneHourOn() {
        // Times under one hour show minutes and seconds only; 3599999 ms truncates to 59:59.
        assertEquals("59:59", View_For_lastVideo.formatTime(3599999));
        assertEquals("01:00:00", View_For_lastVideo.formatTime(3600000));
        // 3725000 ms is 3725 s: 1 h, 2 min, 5 s.
        assertEquals("01:02:05", View_For_lastVideo.formatTime(3725000));
    }

    @Test
    public void dragsFollowTheirLongerAxisAndTheHalfTheyStartOn() throws IOException {
        View_For_lastVideo p = open(1);
        prepare(p, 600000);
        int w = p.getResources().getDisplayMetrics().widthPixels;
        // Paused first, so the positions checked below move only by the drags.
        p.findViewById(R.id.puaseplay).performClick();
        p.videoView.seekTo(10000);
        ShadowLooper.idleMainLooper();
        // dx is -160 and dy is 60, so the drag counts as horizontal and seeks back 3000 ms, from
        // 10000 to 7000.
        drag(p, 200, 100, 40, 160);
        assertEquals(7000, p.videoView.getCurrentPosition());
        assertEquals(7000, p.seekBar.getProgress());
        assertEquals(" 00:07\n-3.0", p.scaleTextView.getText().toString());
        // A 10 px move is too short to seek, so the position stays at 7000.
        drag(p, 40, 100, 50, 100);
        assertEquals(7000, p.videoView.getCurrentPosition());
        // This drag crosses the screen's middle, but it starts on the left half and its dy of 200
        // beats its dx of 60. It therefore lowers brightness from 100 to 83.
        drag(p, w / 2 - 20, 100, w / 2 + 40, 300);
        assertEquals(83, Settings.System.getInt(p.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        // An upward drag on the right half raises volume from 7 to 8.
        drag(p, w * 3 / 4, 300, w * 3 / 4, 100);
        assertEquals(8, p.getSystemService(AudioManager.class).getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void nextAndPreviousStepOverAPlaceholderInsideTheList() throws IOException {
        // With d and e added, the album's row 4 opens d, and next and previous move between d and
        // e without landing on a placeholder row.
        MediaFixture.video("Movies", "d.mp4", 1000, 1000);
        MediaFixture.video("Movies", "e.mp4", 1000, 1000);
        View_For_lastVideo p = open(4);
        assertEquals("d.mp4", text(p, R.id.songname));
        p.findViewById(R.id.btnnext).performClick();
        assertEquals("e.mp4", playing(p));
        p.findViewById(R.id.btnprevise).performClick();
        assertEquals("d.mp4", playing(p));
    }
}
