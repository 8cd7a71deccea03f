/*
 * Plays one video full screen, opened either by a view intent carrying a URI or by extras that
 * give a list position and file path. onCreate resolves the path, queries MediaStore, attaches
 * listener objects to every control and hands the source to the video view. Gesture callbacks
 * change volume, screen brightness or position, and each shows a short overlay through an
 * AsyncTask that sleeps two seconds and then hides it. Next and previous walk
 * GalleryFragment.videos with wraparound, while static fields in PlaybackState, DurationFormatter
 * and controlsLocked carry state between this activity and its listeners.
 */
package com.normerex.hdonline.saxvideoplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.gallery.GalleryFragment;
import app.gallery.ForwardSeekListener;
import app.gallery.RewindSeekListener;
import app.gallery.PlayerBackListener;
import app.gallery.ScreenSizeClickListener;
import app.gallery.InfoDialogListener;
import app.gallery.LockControlsListener;
import app.gallery.ProgressUpdater;
import app.gallery.UnlockControlsListener;
import app.gallery.OrientationToggleListener;
import app.gallery.VideoPreparedListener;
import app.gallery.HideQuickPanelListener;
import app.gallery.VideoSeekListener;
import app.gallery.PreparedPlaybackListener;
import app.gallery.GestureTouchListener;
import app.gallery.AudioTrackMenuListener;
import app.gallery.OverlaysHideRunnable;
import app.gallery.NoOpTouchListener;
import app.gallery.NoOpClickListener;
import app.gallery.TouchDebugListener;
import app.gallery.PlayPauseClickListener;
import app.gallery.VideoGestureListener;
import app.gallery.util.DurationFormatter;
import app.gallery.util.PlaybackState;
import app.gallery.prefs.PrefStore;
import app.util.UriPathResolver;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Receives the six gesture callbacks of VideoGestureListener; onCreate passes this activity to
 * GestureTouchListener together with the video view's touch events.
 */
public class View_For_lastVideo extends Activity implements VideoGestureListener {
    public AudioManager audioManager;
    /**
     * Rows of MediaStore videos whose DATA path contains PlaybackState.filterText, newest first;
     * next and previous move it in step with position.
     */
    public Cursor cursor;
    /**
     * Last STREAM_MUSIC level that was read; the volume overlay shows it and the vertical bar is
     * set to it.
     */
    public int currentVolume;
    /**
     * Index into GalleryFragment.videos and into cursor; it comes from the "songpostion" extra and
     * stays 0 when the activity is opened by a view intent.
     */
    public int position;
    /**
     * This field is static, so the lock state is shared by every instance of this activity; onCreate
     * starts it unlocked. While it is true, the gesture handlers below ignore volume, brightness
     * and seek gestures.
     */
    public static boolean controlsLocked=false;
    public TextView scaleTextView;
    /**
     * Selects which sizing step cycleScreenSize applies next: 0 original, 1 screen height, 2 crop,
     * 3 fit.
     */
    public int scaleMode=0;

    /**
     * Target position in milliseconds of the latest forward or backward step.
     */
    public int seekValue;
    public LinearLayout topLayout;
    public VideoView_Customise videoView;
    public TextView endTimeView;
    public ImageButton playPauseButton,nextButton,previousButton,zoomInOut,lockButton,unlockButton;
    public Seekbar_Verticle volumeSeekBar,brightnessSeekBar;
    public LinearLayout bottomLayout;
    public RelativeLayout volumeLayout,brightnessLayout;
    public SeekBar seekBar;
    public TextView startTimeView;
    public TextView songName;
    public LinearLayout videoLayout;
    public LinearLayout playPauseLayout,nextLayout,previousLayout,screenSizeLayout,lockLayout,backLayout;
   /**
    * Read together with videoHeight by VideoInfoDialog for its resolution line.
    */
   public int videoWidth;
   public int videoHeight;
    /**
     * Size of GalleryFragment.videos taken once in onCreate; next and previous wrap at this bound.
     */
    public int videoCount;
    public String videoPath;
    /**
     * Seek bar progress captured in onPause and stored under videoPath.
     */
    public int lastPosition = 0;
    /**
     * Formats the file's last-modified time in the info dialog.
     */
    public SimpleDateFormat dateFormat=new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

    /**
     * Row of audioTracks that loadAudioTracks selects again when a new player is prepared.
     */
    public int audioTrackIndex;
    public int selectedTrackNo;
    /**
     * One map per audio track, with a "language" label and a "trackPosition" index into the
     * player's track info array; the last row is always "Disable" with -1.
     */
    public ArrayList<HashMap<String, String>> audioTracks = new ArrayList<>();
    public MediaPlayer mediaPlayer;
 public ImageButton audioTrackButton,rotateButton;
    public ImageButton backButton;
    /**
     * Both runnables are built around this activity; onCreate posts overlaysHideRunnable two
     * seconds after start.
     */
    public Runnable progressUpdater=new ProgressUpdater(this);
    public Runnable overlaysHideRunnable=new OverlaysHideRunnable(this);
   /**
    * Prints hours only when at least one whole hour is present. For example, 3,725,000 ms gives 1
    * hour, 62 − 60 = 2 minutes and 3725 − 3720 = 5 seconds, so "01:02:05", while 65,000 ms gives
    * "01:05".
    */
   public static String formatTime(final int milliSeconds) {
        if (TimeUnit.MILLISECONDS.toHours(milliSeconds) > 0) {
            return String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(milliSeconds),
                    TimeUnit.MILLISECONDS.toMinutes(milliSeconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliSeconds)),
                    TimeUnit.MILLISECONDS.toSeconds(milliSeconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliSeconds)));
        }
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(milliSeconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliSeconds)),
                TimeUnit.MILLISECONDS.toSeconds(milliSeconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliSeconds)));
    }

    /**
     * Saves the seek bar progress, which the seek tasks write in the same milliseconds as video
     * positions, so the video can later resume there.
     */
    @Override
    public void onPause() {
        super.onPause();
        // The checks keep onPause from failing when onCreate stopped before seekBar or videoPath
        // was set.
        if (seekBar != null)
            lastPosition = seekBar.getProgress();

        if (videoPath != null)
            PrefStore.savePosition(getApplicationContext(), videoPath, lastPosition);

    }

    /**
     * When DurationFormatter.paused is set, the view is paused and moved to
     * DurationFormatter.resumePosition, and the play/pause icon is then chosen from the view's
     * actual playing state.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (DurationFormatter.paused) {
            videoView.pause();
            System.out.println("Value-" +DurationFormatter.resumePosition);
            videoView.seekTo(DurationFormatter.resumePosition);
            System.out.println("Resume");
            if (!videoView.isPlaying()) {
                playPauseButton.setBackgroundResource(R.drawable.ic_play);
            } else {
                playPauseButton.setBackgroundResource(R.drawable.ic_pause);
            }
        }
    }

    /**
     * Raises the system SCREEN_BRIGHTNESS by 17 on its 0–255 scale. For example, 119 becomes 136,
     * which the overlay shows as 136 / 17 + 1 = 9. The value is not clamped here, and any
     * exception from reading or writing the setting is printed, in which case no overlay is shown.
     */
    @Override
    public void onBrightnessUp() {
        try {
            if (!controlsLocked) {
                brightness = android.provider.Settings.System.getInt(
                        getContentResolver(),
                        android.provider.Settings.System.SCREEN_BRIGHTNESS);
                android.provider.Settings.System.putInt(
                        getContentResolver(),
                        android.provider.Settings.System.SCREEN_BRIGHTNESS,
                        brightness + 17);

                // The task's onPreExecute reads the setting again, so the overlay shows the value
                // just written.
                new  BrightnessTask().execute();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Taps do nothing while the panel state is 55. Otherwise the controls are toggled, and the
     * overlay and both vertical bars are hidden.
     */
    @Override
    public void onTap() {
        if (PlaybackState.panelState != 55) {

            toggleControls();
            scaleTextView.setVisibility(View.GONE);
            volumeLayout.setVisibility(View.GONE);
            brightnessLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Lowers the music stream by one step with flags 0, so the system volume panel does not
     * appear. The task that follows reads the level again and shows it in this activity's own
     * overlay.
     */
    @Override
    public void onVolumeDown() {
        if (!controlsLocked) {
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume - 1, 0);
            new View_For_lastVideo.VolumeDownTask().execute();
        }
    }

    @Override
    public void onVolumeUp() {
        if (!controlsLocked) {
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume + 1, 0);
            new View_For_lastVideo.VolumeUpTask().execute();
        }


    }

    /**
     * The step itself happens in SeekForwardTask.onPreExecute, which runs on this thread inside
     * execute().
     */
    @Override
    public void onSeekForward() {
        if (!controlsLocked) {
            new SeekForwardTask().execute();
        }

    }

    @Override



    public void onBrightnessDown() {
        // Same path as onBrightnessUp but 17 lower. For example, 136 becomes 119, which the
        // overlay shows as 8.
        try {
            if (!controlsLocked) {
                brightness = android.provider.Settings.System.getInt(
                        getContentResolver(),
                        android.provider.Settings.System.SCREEN_BRIGHTNESS);
                android.provider.Settings.System.putInt(
                        getContentResolver(),
                        android.provider.Settings.System.SCREEN_BRIGHTNESS,
                        brightness - 17);
                new  BrightnessTask().execute();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSeekBackward() {

        if (!controlsLocked) {
            new SeekBackwardTask().execute();
        }
    }

    /**
     * onPreExecute shows the brightness overlay on the UI thread, doInBackground sleeps two
     * seconds, and onPostExecute hides the overlay again. execute() runs background steps one at a
     * time on the default serial executor, so with repeated gestures the sleeps queue up and the
     * overlay is first hidden when the earliest one ends.
     */
    private class BrightnessTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // keeps the overlay on screen for two seconds
            try {
                if (taskRunning) {

                    taskRunning = false;
                    Thread.interrupted();
                    taskRunning = true;
                } else {
                    taskRunning = true;
                }
                // This sleep is what keeps the overlay visible; an interrupt ends it early and is
                // only printed.
                Thread.sleep(2000);



            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            scaleTextView.setVisibility(View.GONE);
            brightnessLayout.setVisibility(View.GONE);

        }

        @Override
        protected void onPreExecute() {
            try {
                // Converts the 0–255 setting to a level from 1 to 16. For example, 0 gives 1, 119
                // gives 8 and 255 gives 16, and the vertical bar gets the same number.
                brightness = android.provider.Settings.System.getInt(
                        getContentResolver(),
                        android.provider.Settings.System.SCREEN_BRIGHTNESS);
                scaleTextView.setVisibility(View.VISIBLE);
                volumeLayout.setVisibility(View.GONE);
                brightnessLayout.setVisibility(View.VISIBLE);

                scaleTextView.setText("" +
                        (brightness / 17 + 1));
                scaleTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                        .getDrawable(View_For_lastVideo.this,
                                R.drawable.ic_brightness), null, null, null);
                brightnessSeekBar.setProgress(brightness / 17
                        + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Jumps ahead by one two-hundredth of the duration. For example, a 600,000 ms video at 60,000
     * ms moves to 63,000 ms, and the overlay reads "01:03" with "+3.0" below it.
     */
    private class SeekForwardTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                if (taskRunning) {

                    taskRunning = false;
                    Thread.interrupted();
                    taskRunning = true;
                } else {
                    taskRunning = true;
                }
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            scaleTextView.setVisibility(View.GONE);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            seekValue = videoView.getCurrentPosition();
            scaleTextView.setVisibility(View.VISIBLE);
            int pos = videoView.getCurrentPosition();

            int duration = videoView.getDuration();
            // Integer division: videos shorter than 200 ms get a step of 0.
            seekValue = pos + (duration / 200);
            videoView.seekTo(seekValue);
            scaleTextView.setText(" "+ formatTime(seekValue)+"\n+"+(videoView.getDuration()/200)/1000.0f);
            // Only while paused are the seek bar and start label moved here; while playing they
            // are not touched by this task.
            if(!videoView.isPlaying()){
                seekBar.setProgress(seekValue);
                startTimeView.setText(formatTime(seekValue));
                scaleTextView.setText(" "+ formatTime(seekValue)+"\n+"+(videoView.getDuration()/200)/1000.0f);

            }

        }
    }
    /**
     * Mirrors SeekForwardTask with the same two-second overlay, but steps back by the same amount.
     */
    private class SeekBackwardTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                if (taskRunning) {

                    taskRunning = false;
                    Thread.interrupted();
                    taskRunning = true;
                } else {
                    taskRunning = true;
                }
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            scaleTextView.setVisibility(View.GONE);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            seekValue = videoView.getCurrentPosition();
            scaleTextView.setVisibility(View.VISIBLE);
            int pos = videoView.getCurrentPosition();

            int duration = videoView.getDuration();
            // Clamped at zero. For example, 1,000 ms into a 600,000 ms video gives 1000 − 3000 =
            // −2000, which becomes 0.
            seekValue = Math.max(0, pos - (duration / 200));
            videoView.seekTo(seekValue);
            scaleTextView.setText(" "+ formatTime(seekValue)+'\n'+"-"+(videoView.getDuration()/200)/1000.0f);
            if(!videoView.isPlaying()){
                seekBar.setProgress(seekValue);
                startTimeView.setText(formatTime(seekValue));

                scaleTextView.setText(" "+ formatTime(seekValue)+'\n'+"-"+(videoView.getDuration()/200)/1000.0f);
            }

        }
    }



    /**
     * Shows the volume overlay after onVolumeUp has already changed the level; the background and
     * post steps match the other tasks.
     */
    private class VolumeUpTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (taskRunning) {

                    taskRunning = false;
                    Thread.interrupted();
                    taskRunning = true;
                } else {
                    taskRunning = true;
                }
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            scaleTextView.setVisibility(View.GONE);
            volumeLayout.setVisibility(View.GONE);

        }

        @Override
        protected void onPreExecute() {
            // Read after the change, because onPreExecute runs synchronously inside execute()
            // right after setStreamVolume.
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (currentVolume <= 0) {
                // do nothing
            } else if (currentVolume > 0
                    && currentVolume < audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 3) {
                // do nothing
            } else if (currentVolume > audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 3
                    && currentVolume < audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC) - 2) {
                // do nothing
            } else if (currentVolume != 0) {
                audioManager.getStreamMaxVolume(AudioManager
                        .STREAM_MUSIC);
            }
            // The overlay shows the raw stream index. For example, a level of 7 shows "7", and the
            // vertical volume bar is set to 7.
            scaleTextView.setVisibility(View.VISIBLE);
            brightnessLayout.setVisibility(View.GONE);
            volumeLayout.setVisibility(View.VISIBLE);
            scaleTextView.setText(""+ currentVolume);
            scaleTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(View_For_lastVideo.this,R.drawable.ic_volume_up), null, null, null);
            volumeSeekBar.setProgress(currentVolume);

        }
    }

    /**
     * Same overlay as VolumeUpTask, with the volume-down icon.
     */
    private class VolumeDownTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (taskRunning) {

                    taskRunning = false;
                    Thread.interrupted();
                    taskRunning = true;
                } else {
                    taskRunning = true;
                }
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            scaleTextView.setVisibility(View.GONE);
            volumeLayout.setVisibility(View.GONE);

        }

        @Override
        protected void onPreExecute() {
            // Read after onVolumeDown has lowered the level, for the same reason as in
            // VolumeUpTask.
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (currentVolume <= 0) {
                // do nothing
            } else if (currentVolume > 0
                    && currentVolume < audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 3) {
                // do nothing
            } else if (currentVolume > audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 3
                    && currentVolume < audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC) - 2) {
                // do nothing
            } else if (currentVolume != 0) {
                audioManager.getStreamMaxVolume(AudioManager
                        .STREAM_MUSIC);
            }
            scaleTextView.setText(""+ currentVolume);
            scaleTextView.setVisibility(View.VISIBLE);
            scaleTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(View_For_lastVideo.this,R.drawable.ic_volume_down), null, null, null);
            brightnessLayout.setVisibility(View.GONE);
            volumeLayout.setVisibility(View.VISIBLE);
            volumeSeekBar.setProgress(currentVolume);

        }
    }

    /**
     * Clears the stored resume position and the paused flag on leaving, so neither is applied to
     * the next video that is opened.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        DurationFormatter.resumePosition = 0;
        DurationFormatter.paused = false;
    }



    /**
     * Last system brightness read on the 0–255 scale; the gesture handlers and BrightnessTask both
     * use it.
     */
    public int brightness;
    public boolean taskRunning;
    /**
     * Builds the player in a fixed order: resolve the source, query MediaStore, set videoPath,
     * apply the first size mode, wire the controls, and only then give the source to the video
     * view.
     */
    @SuppressLint("NewApi")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar so the video takes the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.last_video_view_activity);
        // A new player shows its controls unlocked.
        controlsLocked = false;
        // Resets the panel state to 0 so that taps toggle the controls; onTap ignores taps only
        // when the state is 55.
        PlaybackState.panelState = 0;

        bottomLayout = findViewById(R.id.linearlayoutbottm);
        topLayout=findViewById(R.id.linearlayouttop);
        videoLayout=findViewById(R.id.llVideo);
        volumeLayout=findViewById(R.id.rlSeekVolume);
        brightnessLayout=findViewById(R.id.rlSeekBrightness);
        volumeSeekBar=findViewById(R.id.seekVolume);
        brightnessSeekBar=findViewById(R.id.seekBrightness);
        audioTrackButton = findViewById(R.id.btnaudio);

        // The vertical bars are made non-clickable, so the gestures alone set their values.
        volumeSeekBar.setClickable(false);
        brightnessSeekBar.setClickable(false);
        volumeSeekBar.setOnTouchListener(new NoOpTouchListener(this));
        bottomLayout.setOnClickListener(new NoOpClickListener(this));
        topLayout.setOnClickListener(new NoOpClickListener(this));
        videoLayout.setOnTouchListener(new TouchDebugListener(this));
        String[] proj;
        // Columns fetched for each row of the MediaStore query below.
        proj = new String[] { MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_ADDED };
        // For a view intent, the file's album tag becomes PlaybackState.filterText, which then
        // narrows the query. If the file has no duration tag, extractMetadata returns null and
        // parseLong throws, which ends onCreate.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri uri = getIntent().getData();
            System.out.println("Path-->" + uri);
            String resolvedPath = UriPathResolver.getPath(getApplicationContext(), uri);
            MediaMetadataRetriever mmr=new MediaMetadataRetriever();
            mmr.setDataSource(this, Uri.parse(resolvedPath));
            String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String album=mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
            Long.parseLong(durationStr);
            PlaybackState.filterText=album;
            try {
                mmr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Opened from the gallery list: the extras give the row to play.
            position = getIntent().getExtras().getInt("songpostion");
        }
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        String path = MediaStore.Video.Media.DATA;
        String selection = path + " like?";
        // With % on both sides, LIKE matches any DATA path that contains filterText anywhere.
        String[] selectionArg = {"%" + PlaybackState.filterText + "%",
        };
        // managedQuery ties the cursor to this activity's lifecycle; rows are ordered by
        // DATE_TAKEN, newest first.
        cursor = this.managedQuery (MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, selection, selectionArg, MediaStore.Images.Media.DATE_TAKEN+" DESC");
        // Taken once here, so changes to the list while playing do not change the wrap bound.
        videoCount = GalleryFragment.videos.size();

        scaleTextView =findViewById(R.id.txtScalView);
        scaleTextView.setVisibility(View.GONE);
        // Runs overlaysHideRunnable two seconds after creation.
        scaleTextView.postDelayed(overlaysHideRunnable, 2000);
        cursor.moveToPosition(position);

        // The source is resolved again to set videoPath and to pass the duration to
        // DurationFormatter, cast from long milliseconds to int.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri uri = getIntent().getData();
            System.out.println("Path-->" + uri);
            String resolvedPath = UriPathResolver.getPath(getApplicationContext(), uri);
            System.out.println("ss-->" + resolvedPath);
            videoPath = resolvedPath;
            System.out.println("DDDD---"+videoPath);
            MediaMetadataRetriever mmr=new MediaMetadataRetriever();
            mmr.setDataSource(this, Uri.parse(videoPath));
            String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
            DurationFormatter.setDuration((int) Long.parseLong(durationStr));
            try {
                mmr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // The list path takes the file path from the "videofilename" extra.
            videoPath = getIntent().getStringExtra("videofilename");
            System.out.println("DDDD---"+videoPath);
        }
        seekBar = findViewById(R.id.seekBar1);
        songName = findViewById(R.id.songname);
        // The title is the last segment of videoPath.
        songName.setText(new File(videoPath).getName().toString());
        unlockButton=findViewById(R.id.unsreecnlock);
        videoView = findViewById(R.id.video_view);
        zoomInOut = findViewById(R.id.zoominout);
        // Must come after videoPath, videoView and zoomInOut are set, because the first call applies
        // original size from the playing path's metadata and sets the button's icon.
        cycleScreenSize();
        playPauseButton = findViewById(R.id.puaseplay);
        playPauseLayout = findViewById(R.id.llPlayPause);
        playPauseButton.setOnClickListener(new  PlayPauseClickListener(this));
        playPauseLayout.setOnClickListener(new PlayPauseClickListener(this));
        nextButton = findViewById(R.id.btnnext);
        nextLayout = findViewById(R.id.llNext);
        nextButton.setOnClickListener(new ForwardSeekListener(this));
        nextLayout.setOnClickListener(new ForwardSeekListener(this));
        previousButton = findViewById(R.id.btnprevise);
        previousLayout = findViewById(R.id.llPrevious);
        previousButton.setOnClickListener(new RewindSeekListener(this));
        previousLayout.setOnClickListener(new RewindSeekListener(this));
        backButton=findViewById(R.id.btnback);
        backLayout=findViewById(R.id.llBack);
        backButton.setOnClickListener(new PlayerBackListener(this));
        backLayout.setOnClickListener(new PlayerBackListener(this));
        screenSizeLayout = findViewById(R.id.llScreenSize);
        zoomInOut.setOnClickListener(new ScreenSizeClickListener(this));
        screenSizeLayout.setOnClickListener(new ScreenSizeClickListener(this));
        ImageButton infoButton = findViewById(R.id.btnpro);
        // The info button is hidden for view intents, though its click listener is still attached.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            infoButton.setVisibility(View.INVISIBLE);
        } else {
            infoButton.setVisibility(View.VISIBLE);
        }
        infoButton.setOnClickListener(new InfoDialogListener(this));
        lockButton=findViewById(R.id.screenlock);
        lockLayout=findViewById(R.id.llLock);
        lockButton.setOnClickListener(new LockControlsListener(this));
        lockLayout.setOnClickListener(new LockControlsListener(this));
        unlockButton=findViewById(R.id.unsreecnlock);

        unlockButton.setOnClickListener(new UnlockControlsListener(this));
        rotateButton=findViewById(R.id.btnRotate);
        rotateButton.setOnClickListener(new OrientationToggleListener(this));

        startTimeView = findViewById(R.id.start);
        endTimeView = findViewById(R.id.end);


            // The prepared listener is set before the source, so it is in place when preparation
            // finishes.
            videoView.setOnPreparedListener(new VideoPreparedListener(this));


            // A view intent plays the resolved path parsed as a URI; the list path plays the file
            // path directly.
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {

                Uri uri = getIntent().getData();

                System.out.println("Path-->" + uri);
                String resolvedPath = UriPathResolver.getPath(getApplicationContext(), uri);
                System.out.println("ss-->" + resolvedPath);

                videoView.setVideoURI(Uri.parse(resolvedPath));
            } else {
                System.out.println("DD-->"+videoPath);
                videoView.setVideoPath(videoPath);
            }

        // The video view's touches are passed to GestureTouchListener, which gets this activity as
        // both of its arguments.
        videoView.setOnTouchListener(new GestureTouchListener(this,this));
        videoView.setOnClickListener(new HideQuickPanelListener(this));


        // Seek bar changes from the user go to VideoSeekListener.
        seekBar.setOnSeekBarChangeListener(new VideoSeekListener(this));
    }
    /**
     * Cycles the scale mode 0 → 1 → 2 → 3 → 0. Each call applies the mode for the current
     * scaleMode, labels it, and sets the button icon for the mode that comes next. Any exception is
     * printed and leaves scaleMode unchanged if it is thrown before the increment.
     */
    public void cycleScreenSize(){
        try {
            if (scaleMode == 0) {
                applyOriginalSize();
                zoomInOut.setBackgroundResource(R.drawable.ic_full_screen);
                scaleTextView.setVisibility(View.VISIBLE);
                scaleTextView.setText("Original");

                scaleMode = 1;
            } else if (scaleMode == 1) {
                // fitMode 1 sets cropFlag to 1, which makes applyScreenHeight leave 500 px off the
                // height; any other fitMode sets it to 0.
                if(PlaybackState.fitMode==1){
                    PlaybackState.cropFlag=1;
                    applyScreenHeight();
                }else {
                    PlaybackState.cropFlag = 0;
                    applyScreenHeight();
                }
                scaleMode = 2;
                zoomInOut.setBackgroundResource(R.drawable.ic_crop);
                scaleTextView.setVisibility(View.VISIBLE);
                scaleTextView.setText("Full Screen");
            } else if (scaleMode == 2) {
                applyCropSize();
                scaleMode = 3;
                zoomInOut.setBackgroundResource(R.drawable.ic_fit_screen);
                scaleTextView.setVisibility(View.VISIBLE);
                scaleTextView.setText("Crop");

            } else if (scaleMode == 3) {
                applyFitVideoSize();
                scaleMode = 0;
                zoomInOut.setBackgroundResource(R.drawable.ic_original);
                scaleTextView.setVisibility(View.VISIBLE);
                scaleTextView.setText("Fit Screen");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Width comes from the display and height from the video's own metadata. For example, a
     * 1920×1080 video on a 1080-px-wide screen is sized 1080×1080. A missing size tag makes
     * parseInt throw, and cycleScreenSize then prints the exception with scaleMode still 3.
     */
    public void applyFitVideoSize() throws IOException {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(this, Uri.parse(videoPath));
        int  width = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int height = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        mediaMetadataRetriever.release();
        DisplayMetrics displayMetrics=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        videoView.setVideoSize(screenWidth,height);
    }




    /**
     * Moves to the next list row, wrapping from the last row to 0. Ad rows are skipped by setting
     * position onto them and recursing. For example, at position 2 with row 3 an ad, position
     * becomes 3 and the recursive call loads row 4.
     */
    public void playNext() {
        playPauseButton.setBackgroundResource(R.drawable.ic_pause);
        // Ad placeholder rows of the list are stepped over.
        int next = position < videoCount - 1 ? position + 1 : 0;
        if (GalleryFragment.videos.get(next).isAd) {
            position = next;
            playNext();
            return;
        }
        if(position < videoCount - 1) {

            cursor.moveToPosition(position + 1);
            videoPath  = GalleryFragment.videos.get(position+1).path;
            songName.setText(new File(videoPath).getName().toString());
            // PreparedPlaybackListener replaces the listener set in onCreate for every video
            // loaded after the first.
            videoView.setOnPreparedListener(new PreparedPlaybackListener(this));
            videoView.setVideoPath(videoPath);
            position++;
        }else{

            // At the last row the cursor and the list both restart at row 0.
            cursor.moveToPosition(0);
            videoPath =GalleryFragment.videos.get(0).path;
            songName.setText(new File(videoPath).getName().toString());
            videoView.setOnPreparedListener(new PreparedPlaybackListener(this));
            videoView.setVideoPath(videoPath);
            position=0;
        }

    }

    /**
     * Fills the display's width and height. For example, on a 1080×2340 display with cropFlag 1
     * the size is 1080×1840, and with cropFlag 0 it is 1080×2340.
     */
    public void applyScreenHeight() {
        if (PlaybackState.cropFlag == 1) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(
                    displayMetrics);
            int heightPixels = displayMetrics.heightPixels;
            videoView.setVideoSize(displayMetrics.widthPixels, heightPixels-500);
        }else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(
                    displayMetrics);
            int heightPixels = displayMetrics.heightPixels;
            videoView.setVideoSize(displayMetrics.widthPixels, heightPixels);
        }
    }

    /**
     * Uses the video's own pixel size. For example, a 640×360 file is shown at 640×360, and a
     * missing tag throws to cycleScreenSize.
     */
    public void applyOriginalSize() throws IOException {
        MediaMetadataRetriever mmr=new MediaMetadataRetriever();
        mmr.setDataSource(this, Uri.parse(videoPath));
        videoView.setVideoSize(Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)),
                Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
        mmr.release();
    }

    /**
     * Oversizes the view by 150 px in each direction, so the edges fall outside the screen. For
     * example, a 1080×2340 display gives 1230×2490.
     */
    public void applyCropSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(
                displayMetrics);
        videoView.setVideoSize(displayMetrics.widthPixels+150, displayMetrics.heightPixels+150);
    }

    /**
     * Mirror of playNext: from row 0 it wraps to videoCount − 1, and ad rows are skipped downward
     * by recursion.
     */
    public void playPrevious() {
        playPauseButton.setBackgroundResource(R.drawable.ic_pause);
        int previous = position > 0 ? position - 1 : videoCount - 1;
        if (GalleryFragment.videos.get(previous).isAd) {
            position = previous;
            playPrevious();
            return;
        }
        if (position > 0) {

            cursor.moveToPosition(position - 1);
            videoPath  = GalleryFragment.videos.get(position -1).path;
            songName.setText(new File(videoPath).getName().toString());
            videoView.setOnPreparedListener(new PreparedPlaybackListener(this));
            videoView.setVideoPath(videoPath);
            position--;
        }else{

            cursor.moveToPosition(videoCount-1);
            Log.i("size", "btnPrevious: "+GalleryFragment.videos.size());
            videoPath =GalleryFragment.videos.get(videoCount-1).path;
            songName.setText(new File(videoPath).getName().toString());
            videoView.setOnPreparedListener(new PreparedPlaybackListener(this));
            videoView.setVideoPath(videoPath);
            position=videoCount-1;
        }
    }

    /**
     * controlsState only picks the animation pair and alternates on each call. Each bar's
     * visibility flips according to its own current state, so a bar that was already out of step
     * stays out of step.
     */
    public void toggleControls() {
        if (PlaybackState.controlsState == 0) {
            bottomLayout.startAnimation(AnimationUtils.loadAnimation(
                    getApplicationContext(), R.anim.slide_up));
            if (bottomLayout.getVisibility() == View.VISIBLE) {
                bottomLayout.setVisibility(View.GONE);
            } else {
                bottomLayout.setVisibility(View.VISIBLE);
            }
            topLayout.startAnimation(AnimationUtils.loadAnimation(
                    getApplicationContext(), R.anim.top_slide_down));
            if (topLayout.getVisibility() == View.VISIBLE) {
                topLayout.setVisibility(View.GONE);
            } else {
                topLayout.setVisibility(View.VISIBLE);
            }
            PlaybackState.controlsState = 1;
        } else {
            bottomLayout.startAnimation(AnimationUtils.loadAnimation(
                    getApplicationContext(), R.anim.slide_down));
            if (bottomLayout.getVisibility() == View.VISIBLE) {
                bottomLayout.setVisibility(View.GONE);
            } else {
                bottomLayout.setVisibility(View.VISIBLE);
            }

            topLayout.startAnimation(AnimationUtils.loadAnimation(
                    getApplicationContext(), R.anim.top_slide_up));
            if (topLayout.getVisibility() == View.VISIBLE) {
                topLayout.setVisibility(View.GONE);
            } else {
                topLayout.setVisibility(View.VISIBLE);
            }
            PlaybackState.controlsState = 0;
        }

    }

    /**
     * Called with a prepared player. It rebuilds audioTracks from the player's track list and
     * numbers the audio tracks from 1. For example, tracks [video, audio "und", audio "eng"] give
     * "Audio Track #1" at position 1, "Audio Track #2 - eng" at position 2 and "Disable" at -1.
     */
    public void loadAudioTracks(MediaPlayer mplayer) {
        this.mediaPlayer = mplayer;
        audioTracks = new ArrayList<>();
        MediaPlayer.TrackInfo[] trackInfoList = mediaPlayer.getTrackInfo();
        HashMap<String, String> metaData = new HashMap<String, String>();
        for (int index = 0; index < trackInfoList.length; index++) {
            metaData = new HashMap<String, String>();
            Log.e("tracks type", " " + trackInfoList[index].getTrackType());
            if (trackInfoList[index].getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                Log.e("tracks", "onInfo: " + trackInfoList[index].getLanguage());
                // "und" is the language the player reports for an unknown language, so such tracks
                // get only a number.
                if (trackInfoList[index].getLanguage().equals("und")) {
                    metaData.put("language", "Audio Track #" + (audioTracks.size() + 1));
                } else {
                    metaData.put("language", "Audio Track #" + (audioTracks.size() + 1) + " - " + trackInfoList[index].getLanguage());

                }
                // Stores the index in the full track list rather than among audio tracks only,
                // because selectTrack expects that index.
                metaData.put("trackPosition", String.valueOf(index));
                audioTracks.add(metaData);
            }
        }
        metaData = new HashMap<String, String>();
        metaData.put("language", "Disable");
        metaData.put("trackPosition", String.valueOf((-1)));
        audioTracks.add(metaData);
        // A previously chosen track is reselected on the new player by its entry's trackPosition.
        // Row 0 is never reselected here, and the Disable row selects no track.
        if (audioTrackIndex > 0 && audioTrackIndex < audioTracks.size() - 1) {
            // For example, audioTrackIndex 1 with three rows passes 1 > 0 and 1 < 2, so track info
            // index 2 is selected.
            mediaPlayer.selectTrack(Integer.parseInt(audioTracks.get(audioTrackIndex).get("trackPosition")));
        }
        Log.e(" track no", " " + selectedTrackNo);
        // Attached again for each prepared player, so the menu works on the current audioTracks.
        audioTrackButton.setOnClickListener(new AudioTrackMenuListener(this));
    }

    /**
     * Shows name, folder, size, modified date, resolution and length of the playing video, whose
     * path next and previous keep in videoPath.
     */
    public class VideoInfoDialog extends Dialog implements android.view.View.OnClickListener{
        public TextView nameText,locationText,sizeText,dateText,resolutionText,lengthText;
        public TextView ok;

        /**
         * Bound to the activity passed in; the fields are filled in onCreate.
         */
        public VideoInfoDialog(Activity a) {
            super(a);

        }

        /**
         * Every click closes the dialog; the btn_yes case leads to the same result.
         */
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_yes:
                    dismiss();
                    break;

                default:
                    break;
            }
            dismiss();
        }


        /**
         * Values are read when the dialog is created: the file's size, date and folder from disk,
         * the length from the video view, and the resolution from videoWidth and videoHeight.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.info_video);
            nameText=findViewById(R.id.name);
            locationText=findViewById(R.id.location);
            sizeText=findViewById(R.id.size);
            dateText=findViewById(R.id.date);
            resolutionText=findViewById(R.id.resolution);
            lengthText=findViewById(R.id.length);
            ok=findViewById(R.id.btn_yes);
            ok.setOnClickListener(this);
            File file=new File(videoPath);
            String name=file.getName();
            long length=file.length();
            // Bytes to megabytes rounded to two decimals. For example, 1,500,000 bytes is 1.4305
            // MB, and 143.05 rounds to 143, so "1.43 MB" is shown.
            double sizeInMb=(double) length/1024/1024;
            locationText.setText(file.getParent());
            resolutionText.setText(videoWidth+"*"+videoHeight);
            double sizeNew=Math.round(sizeInMb*100);
            sizeText.setText((sizeNew/100)+" MB");
            dateText.setText(""+dateFormat.format(file.lastModified()));
            nameText.setText(name);
            // The length uses the same hour-or-minute format as the player's time labels.
            lengthText.setText(""+formatTime(videoView.getDuration()));

        }
    }


}
