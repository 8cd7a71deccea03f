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
        if (video.vdo.isPlaying()) {
            video.vdo.pause();
        } else video.vdo.start();
        // The bar's range is the duration in milliseconds, matching the units seekTo expects.
        video.seekbar.setMax(video.vdo.getDuration());
        video.endtime.setText(View_For_lastVideo.formatTime(video.vdo.getDuration()));
        // Overlays are scheduled to hide one second later.
        video.seekbar.postDelayed(video.runnable, 1000);
        video.videeoWidth = mp.getVideoWidth();
        video.videoHeight = mp.getVideoHeight();
        video.loadAudioTracks(mp);
    }
}
