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

import app.gallery.GalleryFragment;
import app.gallery.LabelHolder;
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
import app.gallery.ControlsHideRunnable;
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

public class View_For_lastVideo extends Activity implements VideoGestureListener {
    public AudioManager audioManager;
    public Cursor cursor;
    public int currentvolume;
    public int position;
    /**
     * This field is static, so the lock state is shared by every instance of this activity; onCreate
     * starts it unlocked. While it is true, the gesture handlers below ignore volume, brightness
     * and seek gestures.
     */
    public static boolean lockstate=false;
    public LabelHolder getvideoPath=new LabelHolder();
    public TextView TextViewOfScallingView;
    public int scalcode=0;

    public int seekValue;
    public LinearLayout layoutForTopControl;
    public VideoView_Customise vdo;
    public TextView endtime;
    public ImageButton playpause,nextbtn,prebtn,zoomInOut,lockscreen,UnlockScreen;
    public Seekbar_Verticle verticle_seekBarVolume,verticle_seekBarBrightness;
    public LinearLayout layout_mainLayout;
    public RelativeLayout rl_seekVolume,rl_seekBrightness;
    public SeekBar seekbar;
    public TextView start;
    public TextView songname;
    public LinearLayout linearLayout;
    public LinearLayout LoutPlayPause,LoutFwd,LoutPre,LoutZoom,LoutLock,MainBackLayout;
   public int videeoWidth;
   public int videoHeight;
    public int videoCount;
    public String videoPath;
    /**
     * Holds the seek bar progress, which is in milliseconds. onPause saves it against the current
     * video path.
     */
    public int lastPosition = 0;
    public SimpleDateFormat dateFormat=new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

    public int audioTrackIndex;
    public int selectedTrackNo;
    public ArrayList<HashMap<String, String>> audioTracksList = new ArrayList<>();
    public MediaPlayer mediaPlayer;
 public ImageButton audioTrackButton,rotate;
    public ImageButton back;
    /**
     * Assigned when the field is initialised, so each runnable is bound to this instance from
     * construction onward.
     */
    public Runnable runnable=new ProgressUpdater(this);
    public Runnable taskScale=new ControlsHideRunnable(this);
   /**
    * Formats a time given in milliseconds. The hour field appears only from one hour on: 3,725,000
    * ms gives "01:02:05", and 65,000 ms gives "01:05". Minutes and seconds are the remainders
    * after the larger units are taken out.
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
     * Saves the seek bar position rather than asking the video view, so the stored value is
     * whatever the bar last showed.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (seekbar != null)
            lastPosition = seekbar.getProgress();

        if (getvideoPath != null)
            PrefStore.savePosition(getApplicationContext(), getvideoPath.value, lastPosition);

    }

    /**
     * Runs only when a resume has been requested. Playback is paused before the seek, and the
     * play/pause icon is then set from the player's real state, not assumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (DurationFormatter.paused) {
            vdo.pause();
            System.out.println("Value-" +DurationFormatter.resumePosition);
            vdo.seekTo(DurationFormatter.resumePosition);
            System.out.println("Resume");
            if (!vdo.isPlaying()) {
                playpause.setBackgroundResource(R.drawable.ic_play);
            } else {
                playpause.setBackgroundResource(R.drawable.ic_pause);
            }
        }
    }

    /**
     * Raises the system brightness setting by 17 per gesture. A failure to read or write the
     * setting is printed and ignored, so no overlay is shown for that gesture.
     */
    @Override
    public void onBrightnessUp() {
        try {
            if (!lockstate) {
                brightness = android.provider.Settings.System.getInt(
                        getContentResolver(),
                        android.provider.Settings.System.SCREEN_BRIGHTNESS);
                android.provider.Settings.System.putInt(
                        getContentResolver(),
                        android.provider.Settings.System.SCREEN_BRIGHTNESS,
                        brightness + 17);

                // The task shows the level straight away and hides it about two seconds later.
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
            TextViewOfScallingView.setVisibility(View.GONE);
            rl_seekVolume.setVisibility(View.GONE);
            rl_seekBrightness.setVisibility(View.GONE);
        }
    }

    /**
     * Lowers the media stream by one step. Flags of 0 keep the system volume panel from appearing,
     * so only this activity's overlay shows the change.
     */
    @Override
    public void onVolumeDown() {
        if (!lockstate) {
            currentvolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentvolume - 1, 0);
            new View_For_lastVideo.VolumeDownTask().execute();
        }
    }

    /**
     * Raises the media stream by one step. Flags of 0 keep the system volume panel hidden.
     */
    @Override
    public void onVolumeUp() {
        if (!lockstate) {
            currentvolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentvolume + 1, 0);
            new View_For_lastVideo.VolumeUpTask().execute();
        }


    }

    /**
     * Skipping is done in the task's onPreExecute on the UI thread. The background part only times
     * how long the label stays visible.
     */
    @Override
    public void onSeekForward() {
        if (!lockstate) {
            new SeekForwardTask().execute();
        }

    }

    @Override



    public void onBrightnessDown() {
        try {
            if (!lockstate) {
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

        if (!lockstate) {
            new SeekBackwardTask().execute();
        }
    }

    /**
     * onPreExecute runs on the UI thread before doInBackground, and onPostExecute runs there after
     * it. The only background work is a two-second wait. Tasks started with execute() run one at a
     * time, so rapid gestures queue up their waits.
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
                Thread.sleep(2000);



            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            TextViewOfScallingView.setVisibility(View.GONE);
            rl_seekBrightness.setVisibility(View.GONE);

        }

        @Override
        protected void onPreExecute() {
            try {
                brightness = android.provider.Settings.System.getInt(
                        getContentResolver(),
                        android.provider.Settings.System.SCREEN_BRIGHTNESS);
                TextViewOfScallingView.setVisibility(View.VISIBLE);
                rl_seekVolume.setVisibility(View.GONE);
                rl_seekBrightness.setVisibility(View.VISIBLE);

                // The level is shown as brightness / 17 + 1. A setting of 255 shows 16, and 0
                // shows 1. The vertical bar uses the same scale.
                TextViewOfScallingView.setText("" +
                        (brightness / 17 + 1));
                TextViewOfScallingView.setCompoundDrawablesWithIntrinsicBounds(b.f.b.a
                        .c(View_For_lastVideo.this,
                                R.drawable.ic_brightness), null, null, null);
                verticle_seekBarBrightness.setProgress(brightness / 17
                        + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each forward skip is 1/200 of the duration. For a 600,000 ms video, that is 3,000 ms,
     * labelled "+3.0".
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
            TextViewOfScallingView.setVisibility(View.GONE);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Both positions are read before the seek, so the step is measured from where playback
            // was at the moment of the gesture.
            seekValue = vdo.getCurrentPosition();
            TextViewOfScallingView.setVisibility(View.VISIBLE);
            int pos = vdo.getCurrentPosition();

            int dura = vdo.getDuration();
            seekValue = pos + (dura / 200);
            vdo.seekTo(seekValue);
            TextViewOfScallingView.setText(" "+ formatTime(seekValue)+"\n+"+(vdo.getDuration()/200)/1000.0f);
            // Seek bar progress is in milliseconds, the same unit as seekValue. While paused, the
            // bar and the elapsed label are set here as well.
            if(!vdo.isPlaying()){
                seekbar.setProgress(seekValue);
                start.setText(formatTime(seekValue));
                TextViewOfScallingView.setText(" "+ formatTime(seekValue)+"\n+"+(vdo.getDuration()/200)/1000.0f);

            }

        }
    }
    /**
     * Steps back by 1/200 of the duration. This is the same step size as the forward skip.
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
            TextViewOfScallingView.setVisibility(View.GONE);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            seekValue = vdo.getCurrentPosition();
            TextViewOfScallingView.setVisibility(View.VISIBLE);
            int pos = vdo.getCurrentPosition();

            int dura = vdo.getDuration();
            seekValue = Math.max(0, pos - (dura / 200));
            vdo.seekTo(seekValue);
            TextViewOfScallingView.setText(" "+ formatTime(seekValue)+'\n'+"-"+(vdo.getDuration()/200)/1000.0f);
            if(!vdo.isPlaying()){
                seekbar.setProgress(seekValue);
                start.setText(formatTime(seekValue));

                TextViewOfScallingView.setText(" "+ formatTime(seekValue)+'\n'+"-"+(vdo.getDuration()/200)/1000.0f);
            }

        }
    }



    /**
     * Shows the raw stream volume index, such as 7 on a stream whose maximum is 15, and moves the
     * vertical bar to the same index.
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
            TextViewOfScallingView.setVisibility(View.GONE);
            rl_seekVolume.setVisibility(View.GONE);

        }

        @Override
        protected void onPreExecute() {
            currentvolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (currentvolume <= 0) {
                // do nothing
            } else if (currentvolume > 0
                    && currentvolume < audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 3) {
                // do nothing
            } else if (currentvolume > audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 3
                    && currentvolume < audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC) - 2) {
                // do nothing
            } else if (currentvolume != 0) {
                audioManager.getStreamMaxVolume(AudioManager
                        .STREAM_MUSIC);
            }
            TextViewOfScallingView.setVisibility(View.VISIBLE);
            rl_seekBrightness.setVisibility(View.GONE);
            rl_seekVolume.setVisibility(View.VISIBLE);
            TextViewOfScallingView.setText(""+ currentvolume);
            TextViewOfScallingView.setCompoundDrawablesWithIntrinsicBounds(b.f.b.a.c(View_For_lastVideo.this,R.drawable.ic_volume_up), null, null, null);
            verticle_seekBarVolume.setProgress(currentvolume);

        }
    }

    /**
     * Same as VolumeUpTask, but with the volume-down icon.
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
            TextViewOfScallingView.setVisibility(View.GONE);
            rl_seekVolume.setVisibility(View.GONE);

        }

        @Override
        protected void onPreExecute() {
            currentvolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (currentvolume <= 0) {
                // do nothing
            } else if (currentvolume > 0
                    && currentvolume < audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 3) {
                // do nothing
            } else if (currentvolume > audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 3
                    && currentvolume < audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC) - 2) {
                // do nothing
            } else if (currentvolume != 0) {
                audioManager.getStreamMaxVolume(AudioManager
                        .STREAM_MUSIC);
            }
            TextViewOfScallingView.setText(""+ currentvolume);
            TextViewOfScallingView.setVisibility(View.VISIBLE);
            TextViewOfScallingView.setCompoundDrawablesWithIntrinsicBounds(b.f.b.a.c(View_For_lastVideo.this,R.drawable.ic_volume_down), null, null, null);
            rl_seekBrightness.setVisibility(View.GONE);
            rl_seekVolume.setVisibility(View.VISIBLE);
            verticle_seekBarVolume.setProgress(currentvolume);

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



    public int brightness;
    public boolean taskRunning;
    /**
     * Views and the audio manager are looked up first. Gesture and skip handlers read them, so
     * they must exist before any listener can fire.
     */
    @SuppressLint("NewApi")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.last_video_view_activity);
        // A new player shows its controls unlocked.
        lockstate = false;
        PlaybackState.panelState = 0;

        layout_mainLayout = (LinearLayout) findViewById(R.id.linearlayoutbottm);
        layoutForTopControl=(LinearLayout)findViewById(R.id.linearlayouttop);
        linearLayout=(LinearLayout)findViewById(R.id.llVideo);
        rl_seekVolume=(RelativeLayout)findViewById(R.id.rlSeekVolume);
        rl_seekBrightness=(RelativeLayout)findViewById(R.id.rlSeekBrightness);
        verticle_seekBarVolume=(Seekbar_Verticle)findViewById(R.id.seekVolume);
        verticle_seekBarBrightness=(Seekbar_Verticle)findViewById(R.id.seekBrightness);
        audioTrackButton = (ImageButton)findViewById(R.id.btnaudio);
        LinearLayout llTracks = (LinearLayout) findViewById(R.id.llTracks);

        DisplayMetrics displayMetrics=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int heightPixels = displayMetrics.heightPixels;
        int widthpixels = displayMetrics.widthPixels;
        verticle_seekBarVolume.setClickable(false);
        verticle_seekBarBrightness.setClickable(false);
        verticle_seekBarVolume.setOnTouchListener(new NoOpTouchListener(this));
        layout_mainLayout.setOnClickListener(new NoOpClickListener(this));
        layoutForTopControl.setOnClickListener(new NoOpClickListener(this));
        linearLayout.setOnTouchListener(new TouchDebugListener(this));
        String[] proj;
        // These columns are requested from the media store for videos matched by the path filter
        // below.
        proj = new String[] { MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_ADDED };
        // When the activity is opened from another app with a URI, the album tag of that file
        // becomes the filter text for the query below. Otherwise the list position comes from the
        // "songpostion" extra.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri mData = getIntent().getData();
            System.out.println("Path-->" + mData);
            String ss = UriPathResolver.getPath(getApplicationContext(), mData);
            MediaMetadataRetriever mmr=new MediaMetadataRetriever();
            mmr.setDataSource(this, Uri.parse(ss));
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
            position = getIntent().getExtras().getInt("songpostion");
        }
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        currentvolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        String path = MediaStore.Video.Media.DATA;
        // A LIKE match on the stored file path with %filter% on both sides. It matches any path
        // that contains the filter text, and the results are sorted newest first.
        String selection = path + " like?";
        String[] selectionArg = {"%" + PlaybackState.filterText + "%",
        };
        // managedQuery ties the cursor's lifecycle to this activity.
        cursor = this.managedQuery (MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, selection, selectionArg, MediaStore.Images.Media.DATE_TAKEN+" DESC");
        // The video count comes from the gallery list, not from the cursor. Next and previous
        // index that list with position.
        videoCount = GalleryFragment.videos.size();

        TextViewOfScallingView =(TextView)findViewById(R.id.txtScalView);
        TextViewOfScallingView.setVisibility(View.GONE);
        // Runs taskScale two seconds after creation.
        TextViewOfScallingView.postDelayed(taskScale, 2000);
        String[] nameOfColumn = cursor.getColumnNames();
        int columnPath = cursor
                .getColumnIndex(MediaStore.Video.Media.DATA);
        cursor.moveToPosition(position);

        // This is the second time the incoming URI is resolved. Here the resolved path becomes
        // videoPath, and its duration is stored through DurationFormatter.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri mData = getIntent().getData();
            System.out.println("Path-->" + mData);
            String ss = UriPathResolver.getPath(getApplicationContext(), mData);
            System.out.println("ss-->" + ss);
            videoPath = ss;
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
            videoPath = getIntent().getStringExtra("videofilename");
            System.out.println("DDDD---"+videoPath);
        }
        // The holder is what onPause, next and previous read and update, so it must be set before
        // those can run.
        getvideoPath.value = videoPath;
        seekbar = (SeekBar) findViewById(R.id.seekBar1);
        songname = (TextView) findViewById(R.id.songname);
        songname.setText(new File(videoPath).getName().toString());
        UnlockScreen=(ImageButton)findViewById(R.id.unsreecnlock);
        vdo = (VideoView_Customise) findViewById(R.id.video_view);
        zoomInOut = (ImageButton) findViewById(R.id.zoominout);
        // Must come after getvideoPath, vdo and zoomInOut are set, because the first call applies
        // original size from the playing path's metadata and sets the button's icon.
        fixVideoPlayer();
        playpause = (ImageButton) findViewById(R.id.puaseplay);
        LoutPlayPause = (LinearLayout) findViewById(R.id.llPlayPause);
        playpause.setOnClickListener(new  PlayPauseClickListener(this));
        LoutPlayPause.setOnClickListener(new PlayPauseClickListener(this));
        nextbtn = (ImageButton) findViewById(R.id.btnnext);
        LoutFwd = (LinearLayout) findViewById(R.id.llNext);
        nextbtn.setOnClickListener(new ForwardSeekListener(this));
        LoutFwd.setOnClickListener(new ForwardSeekListener(this));
        prebtn = (ImageButton) findViewById(R.id.btnprevise);
        LoutPre = (LinearLayout) findViewById(R.id.llPrevious);
        prebtn.setOnClickListener(new RewindSeekListener(this));
        LoutPre.setOnClickListener(new RewindSeekListener(this));
        back=(ImageButton)findViewById(R.id.btnback);
        MainBackLayout=(LinearLayout)findViewById(R.id.llBack);
        back.setOnClickListener(new PlayerBackListener(this));
        MainBackLayout.setOnClickListener(new PlayerBackListener(this));
        LoutZoom = (LinearLayout) findViewById(R.id.llScreenSize);
        zoomInOut.setOnClickListener(new ScreenSizeClickListener(this));
        LoutZoom.setOnClickListener(new ScreenSizeClickListener(this));
        ImageButton ibtn_info = (ImageButton) findViewById(R.id.btnpro);
        // The info button is hidden for videos opened from another app and shown for videos opened
        // from the gallery list.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            ibtn_info.setVisibility(View.INVISIBLE);
        } else {
            ibtn_info.setVisibility(View.VISIBLE);
        }
        ibtn_info.setOnClickListener(new InfoDialogListener(this));
        lockscreen=(ImageButton)findViewById(R.id.screenlock);
        LoutLock=(LinearLayout)findViewById(R.id.llLock);
        lockscreen.setOnClickListener(new LockControlsListener(this));
        LoutLock.setOnClickListener(new LockControlsListener(this));
        UnlockScreen=(ImageButton)findViewById(R.id.unsreecnlock);

        UnlockScreen.setOnClickListener(new UnlockControlsListener(this));
        rotate=(ImageButton)findViewById(R.id.btnRotate);
        rotate.setOnClickListener(new OrientationToggleListener(this));

        start = (TextView) findViewById(R.id.start);
        endtime = (TextView) findViewById(R.id.end);


            // The prepared listener is set before the source so that it is in place when the
            // source prepares.
            vdo.setOnPreparedListener(new VideoPreparedListener(this));


            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {

                Uri mData = getIntent().getData();

                System.out.println("Path-->" + mData);
                String ss = UriPathResolver.getPath(getApplicationContext(), mData);
                System.out.println("ss-->" + ss);

                vdo.setVideoURI(Uri.parse(ss));
            } else {
                System.out.println("DD-->"+getvideoPath.value);
                vdo.setVideoPath(getvideoPath.value);
            }

        vdo.setOnTouchListener(new GestureTouchListener(this,this));
        vdo.setOnClickListener(new HideQuickPanelListener(this));


        seekbar.setOnSeekBarChangeListener(new VideoSeekListener(this));
    }
    /**
     * Cycles the scale mode 0 → 1 → 2 → 3 → 0. Each call applies the mode for the current
     * scalcode, labels it, and sets the button icon for the mode that comes next. Any exception is
     * printed and leaves scalcode unchanged if it is thrown before the increment.
     */
    public void fixVideoPlayer(){
        try {
            if (scalcode == 0) {
                applyOriginalSize();
                zoomInOut.setBackgroundResource(R.drawable.ic_full_screen);
                TextViewOfScallingView.setVisibility(View.VISIBLE);
                TextViewOfScallingView.setText("Original");

                scalcode = 1;
            } else if (scalcode == 1) {
                // A fit mode of 1 selects the shortened full-screen height. Any other value
                // selects the full height.
                if(PlaybackState.fitMode==1){
                    PlaybackState.cropFlag=1;
                    applyScreenHeight();
                }else {
                    PlaybackState.cropFlag = 0;
                    applyScreenHeight();
                }
                scalcode = 2;
                zoomInOut.setBackgroundResource(R.drawable.ic_crop);
                TextViewOfScallingView.setVisibility(View.VISIBLE);
                TextViewOfScallingView.setText("Full Screen");
            } else if (scalcode == 2) {
                applyCropSize();
                scalcode = 3;
                zoomInOut.setBackgroundResource(R.drawable.ic_fit_screen);
                TextViewOfScallingView.setVisibility(View.VISIBLE);
                TextViewOfScallingView.setText("Crop");

            } else if (scalcode == 3) {
                applyFitVideoSize();
                scalcode = 0;
                zoomInOut.setBackgroundResource(R.drawable.ic_original);
                TextViewOfScallingView.setVisibility(View.VISIBLE);
                TextViewOfScallingView.setText("Fit Screen");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Uses the full screen width with the video's own height. A 1920x1080 video on a
     * 1080-pixel-wide screen is sized to 1080x1080.
     */
    public void applyFitVideoSize() throws IOException {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(this, Uri.parse(getvideoPath.value));
        int  scr = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int scc = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        mediaMetadataRetriever.release();
        DisplayMetrics displayMetrics=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int widthpixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        vdo.setVideoSize(widthpixels,scc);
    }




    /**
     * Advances through the gallery list and wraps to the first video after the last one. Each
     * branch sets its own prepared listener before the new path is given to the view. The cursor
     * is moved alongside, but the path is taken from the list.
     */
    public void playNext() {
        playpause.setBackgroundResource(R.drawable.ic_pause);
        // Ad placeholder rows of the list are stepped over.
        int next = position < videoCount - 1 ? position + 1 : 0;
        if (GalleryFragment.videos.get(next).isAd) {
            position = next;
            playNext();
            return;
        }
        if(position < videoCount - 1) {

            String[] nameOfColumn = cursor.getColumnNames();
            int columnPath = cursor
                    .getColumnIndex(MediaStore.Video.Media.DATA);
            cursor.moveToPosition(position + 1);
            getvideoPath.value  = GalleryFragment.videos.get(position+1).path;
            songname.setText(new File(getvideoPath.value).getName().toString());
            vdo.setOnPreparedListener(new PreparedPlaybackListener(this));
            vdo.setVideoPath(getvideoPath.value);
            position++;
        }else{

            String[] nameOfColumn = cursor.getColumnNames();
            int columnPath = cursor
                    .getColumnIndex(MediaStore.Video.Media.DATA);
            cursor.moveToPosition(0);
            getvideoPath.value =GalleryFragment.videos.get(0).path;
            songname.setText(new File(getvideoPath.value).getName().toString());
            vdo.setOnPreparedListener(new PreparedPlaybackListener(this));
            vdo.setVideoPath(getvideoPath.value);
            position=0;
        }

    }

    /**
     * A crop flag of 1 takes 500 pixels off the screen height. A 1080x2340 screen gives 1080x1840.
     * Otherwise the video is sized to the whole screen.
     */
    public void applyScreenHeight() {
        if (PlaybackState.cropFlag == 1) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(
                    displayMetrics);
            int heightPixels = displayMetrics.heightPixels;
            vdo.setVideoSize(displayMetrics.widthPixels, heightPixels-500);
        }else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(
                    displayMetrics);
            int heightPixels = displayMetrics.heightPixels;
            vdo.setVideoSize(displayMetrics.widthPixels, heightPixels);
        }
    }

    /**
     * Sizes the view to the video's native pixel dimensions, read from its metadata.
     */
    public void applyOriginalSize() throws IOException {
        MediaMetadataRetriever mmr=new MediaMetadataRetriever();
        mmr.setDataSource(this, Uri.parse(getvideoPath.value));
        vdo.setVideoSize(Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)),
                Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
        mmr.release();
    }

    /**
     * Oversizes the view by 150 pixels in each direction, so the edges extend past the screen. A
     * 1080x2340 screen gives 1230x2490.
     */
    public void applyCropSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(
                displayMetrics);
        vdo.setVideoSize(displayMetrics.widthPixels+150, displayMetrics.heightPixels+150);
    }

    /**
     * Steps back through the gallery list and wraps to the last video before the first one, using
     * videoCount as captured in onCreate.
     */
    public void playPrevious() {
        playpause.setBackgroundResource(R.drawable.ic_pause);
        int previous = position > 0 ? position - 1 : videoCount - 1;
        if (GalleryFragment.videos.get(previous).isAd) {
            position = previous;
            playPrevious();
            return;
        }
        if (position > 0) {

            String[] nameOfColumn = cursor.getColumnNames();
            int columnPath = cursor
                    .getColumnIndex(MediaStore.Video.Media.DATA);
            cursor.moveToPosition(position - 1);
            getvideoPath.value  = GalleryFragment.videos.get(position -1).path;
            songname.setText(new File(getvideoPath.value).getName().toString());
            vdo.setOnPreparedListener(new PreparedPlaybackListener(this));
            vdo.setVideoPath(getvideoPath.value);
            position--;
        }else{

            String[] nameOfColumn = cursor.getColumnNames();
            int columnPath = cursor
                    .getColumnIndex(MediaStore.Video.Media.DATA);
            cursor.moveToPosition(videoCount-1);
            Log.i("size", "btnPrevious: "+GalleryFragment.videos.size());
            getvideoPath.value =GalleryFragment.videos.get(videoCount-1).path;
            songname.setText(new File(getvideoPath.value).getName().toString());
            vdo.setOnPreparedListener(new PreparedPlaybackListener(this));
            vdo.setVideoPath(getvideoPath.value);
            position=videoCount-1;
        }
    }

    /**
     * controlsState picks the animation pair, which is slide up with top slide down, or slide down
     * with top slide up. Each bar's visibility is flipped from its own current state, and
     * controlsState alternates on every call.
     */
    public void toggleControls() {
        if (PlaybackState.controlsState == 0) {
            layout_mainLayout.startAnimation(AnimationUtils.loadAnimation(
                    getApplicationContext(), R.anim.slide_up));
            if (layout_mainLayout.getVisibility() == View.VISIBLE) {
                layout_mainLayout.setVisibility(View.GONE);
            } else {
                layout_mainLayout.setVisibility(View.VISIBLE);
            }
            layoutForTopControl.startAnimation(AnimationUtils.loadAnimation(
                    getApplicationContext(), R.anim.top_slide_down));
            if (layoutForTopControl.getVisibility() == View.VISIBLE) {
                layoutForTopControl.setVisibility(View.GONE);
            } else {
                layoutForTopControl.setVisibility(View.VISIBLE);
            }
            PlaybackState.controlsState = 1;
        } else {
            layout_mainLayout.startAnimation(AnimationUtils.loadAnimation(
                    getApplicationContext(), R.anim.slide_down));
            if (layout_mainLayout.getVisibility() == View.VISIBLE) {
                layout_mainLayout.setVisibility(View.GONE);
            } else {
                layout_mainLayout.setVisibility(View.VISIBLE);
            }

            layoutForTopControl.startAnimation(AnimationUtils.loadAnimation(
                    getApplicationContext(), R.anim.top_slide_up));
            if (layoutForTopControl.getVisibility() == View.VISIBLE) {
                layoutForTopControl.setVisibility(View.GONE);
            } else {
                layoutForTopControl.setVisibility(View.VISIBLE);
            }
            PlaybackState.controlsState = 0;
        }

    }

    /**
     * Lists only audio tracks. trackPosition holds the index into the full track array, which is
     * the index selectTrack expects, while the label counts audio tracks only. For tracks [video,
     * audio "und", audio "eng"], the entries are "Audio Track #1" at 1 and "Audio Track #2 - eng"
     * at 2.
     */
    public void loadAudioTracks(MediaPlayer mplayer) {
        this.mediaPlayer = mplayer;
        audioTracksList = new ArrayList<>();
        MediaPlayer.TrackInfo[] trackInfoList = mediaPlayer.getTrackInfo();
        HashMap<String, String> metaData = new HashMap<String, String>();
        for (int index = 0; index < trackInfoList.length; index++) {
            metaData = new HashMap<String, String>();
            Log.e("tracks type", " " + trackInfoList[index].getTrackType());
            if (trackInfoList[index].getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                Log.e("tracks", "onInfo: " + trackInfoList[index].getLanguage());
                // "und" is the language code for undetermined, so such tracks get a number without
                // a language.
                if (trackInfoList[index].getLanguage().equals("und")) {
                    metaData.put("language", "Audio Track #" + (audioTracksList.size() + 1));
                } else {
                    metaData.put("language", "Audio Track #" + (audioTracksList.size() + 1) + " - " + trackInfoList[index].getLanguage());

                }
                metaData.put("trackPosition", String.valueOf(index));
                audioTracksList.add(metaData);
            }
        }
        // A final "Disable" entry with position -1 is always appended, even when the file has no
        // audio tracks.
        metaData = new HashMap<String, String>();
        metaData.put("language", "Disable");
        metaData.put("trackPosition", String.valueOf((-1)));
        audioTracksList.add(metaData);
        // A previously chosen track is reselected on the new player by its entry's trackPosition.
        // Row 0 is never reselected here, and the Disable row selects no track.
        if (audioTrackIndex > 0 && audioTrackIndex < audioTracksList.size() - 1) {
            mediaPlayer.selectTrack(Integer.parseInt(audioTracksList.get(audioTrackIndex).get("trackPosition")));
        }
        Log.e(" track no", " " + selectedTrackNo);
        audioTrackButton.setOnClickListener(new AudioTrackMenuListener(this));
    }

    /**
     * Shows name, folder, size, modified date, resolution and length of the playing video, whose
     * path next and previous keep in getvideoPath.
     */
    public class VideoInfoDialog extends Dialog implements android.view.View.OnClickListener{
        public TextView nameText,locationText,sizeText,dateText,resolutionText,lengthText;
        public TextView ok;

        public VideoInfoDialog(Activity a) {
            super(a);

        }

        /**
         * Every click dismisses the dialog, whichever view was clicked.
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


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.info_video);
            nameText=(TextView) findViewById(R.id.name);
            locationText=(TextView) findViewById(R.id.location);
            sizeText=(TextView) findViewById(R.id.size);
            dateText=(TextView) findViewById(R.id.date);
            resolutionText=(TextView) findViewById(R.id.resolution);
            lengthText=(TextView) findViewById(R.id.length);
            ok=(TextView)findViewById(R.id.btn_yes);
            ok.setOnClickListener(this);
            File file=new File(getvideoPath.value);
            String name=file.getName();
            long length=file.length();
            // Size is shown in MB rounded to two decimals. 3,000,000 bytes is about 2.861 MB and
            // shows as "2.86 MB".
            double sizeInMb=(double) length/1024/1024;
            locationText.setText(file.getParent());
            // Width and height come from fields of the activity, not from the file.
            resolutionText.setText(videeoWidth+"*"+videoHeight);
            double sizeNew=Math.round(sizeInMb*100);
            sizeText.setText((sizeNew/100)+" MB");
            dateText.setText(""+dateFormat.format(file.lastModified()));
            nameText.setText(name);
            lengthText.setText(""+formatTime(vdo.getDuration()));

        }
    }


}
