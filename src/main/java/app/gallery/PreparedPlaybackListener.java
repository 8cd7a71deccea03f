package app.gallery;

import android.media.MediaPlayer;

import com.normerex.hdonline.saxvideoplayer.View_For_lastVideo;

public class PreparedPlaybackListener implements MediaPlayer.OnPreparedListener {

    public final View_For_lastVideo video;

    public PreparedPlaybackListener(View_For_lastVideo video) {
        this.video = video;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // This toggles rather than always starting: a view that is already playing when prepared
        // gets paused.
        if (video.vdo.isPlaying()) {
            video.vdo.pause();
        } else video.vdo.start();
        // Max equals the duration in milliseconds, so seek bar progress maps directly onto seekTo
        // positions.
        video.seekbar.setMax(video.vdo.getDuration());
        video.endtime.setText(View_For_lastVideo.formatTime(video.vdo.getDuration()));
        // Controls hide one second after preparation.
        video.seekbar.postDelayed(video.runnable, 1000);
        video.videeoWidth = mp.getVideoWidth();
        video.videoHeight = mp.getVideoHeight();
        video.loadAudioTracks(mp);
    }
}
