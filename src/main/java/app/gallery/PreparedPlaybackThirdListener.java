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
        if (video.vdo.isPlaying()) {
            video.vdo.pause();
        } else video.vdo.start();
        video.seekbar.setMax(video.vdo.getDuration());
        // Uses the duration in milliseconds as the max, so progress equals a seek position.
        video.endtime.setText(View_For_lastVideo.formatTime(video.vdo.getDuration()));
        // Controls hide one second after preparation.
        video.seekbar.postDelayed(video.runnable, 1000);
        video.videeoWidth = mp.getVideoWidth();
        video.videoHeight = mp.getVideoHeight();
        video.loadAudioTracks(mp);
    }
}
