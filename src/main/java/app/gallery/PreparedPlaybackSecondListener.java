package app.gallery;

import android.media.MediaPlayer;

import com.normerex.hdonline.saxvideoplayer.View_For_lastVideo;

public class PreparedPlaybackSecondListener implements MediaPlayer.OnPreparedListener {

    public final View_For_lastVideo video;

    public PreparedPlaybackSecondListener(View_For_lastVideo video) {
        this.video = video;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Pauses if the view is already playing, otherwise starts it; it does not always start.
        if (video.vdo.isPlaying()) {
            video.vdo.pause();
        } else video.vdo.start();
        // Max set to the duration in milliseconds, so progress values can be passed straight to
        // seekTo.
        video.seekbar.setMax(video.vdo.getDuration());
        video.endtime.setText(View_For_lastVideo.formatTime(video.vdo.getDuration()));
        // Hides the overlays after one second.
        video.seekbar.postDelayed(video.runnable, 1000);
        video.videeoWidth = mp.getVideoWidth();
        video.videoHeight = mp.getVideoHeight();
        video.loadAudioTracks(mp);
    }
}
