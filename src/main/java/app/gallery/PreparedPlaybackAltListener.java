package app.gallery;

import android.media.MediaPlayer;

import com.normerex.hdonline.saxvideoplayer.View_For_lastVideo;

public class PreparedPlaybackAltListener implements MediaPlayer.OnPreparedListener {

    public final View_For_lastVideo video;

    public PreparedPlaybackAltListener(View_For_lastVideo video) {
        this.video = video;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // This toggles on prepare: a view that is already playing is paused, otherwise it starts.
        if (video.videoView.isPlaying()) {
            video.videoView.pause();
        } else video.videoView.start();
        // The bar's range is the duration in milliseconds, matching the units seekTo expects.
        video.seekBar.setMax(video.videoView.getDuration());
        video.endTimeView.setText(View_For_lastVideo.formatTime(video.videoView.getDuration()));
        // Overlays are scheduled to hide one second later.
        video.seekBar.postDelayed(video.hideControlsRunnable, 1000);
        video.loadAudioTracks(mp);
    }
}
