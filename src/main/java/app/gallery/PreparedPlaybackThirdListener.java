package app.gallery;

import android.media.MediaPlayer;

import com.normerex.hdonline.saxvideoplayer.View_For_lastVideo;

public class PreparedPlaybackThirdListener implements MediaPlayer.OnPreparedListener {

    public final View_For_lastVideo video;

    public PreparedPlaybackThirdListener(View_For_lastVideo video) {
        this.video = video;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Toggles: already playing means pause, otherwise start.
        if (video.videoView.isPlaying()) {
            video.videoView.pause();
        } else video.videoView.start();
        video.seekBar.setMax(video.videoView.getDuration());
        // Uses the duration in milliseconds as the max, so progress equals a seek position.
        video.endTimeView.setText(View_For_lastVideo.formatTime(video.videoView.getDuration()));
        // Controls hide one second after preparation.
        video.seekBar.postDelayed(video.hideControlsRunnable, 1000);
        video.loadAudioTracks(mp);
    }
}
