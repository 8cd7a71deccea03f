/*
 * When the player is prepared, it starts the video unless it is already playing. It sizes the seek
 * bar to the duration and shows the formatted end time. It then starts progress updates, stores
 * the video dimensions and loads the player's audio tracks.
 */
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
        if (video.videoView.isPlaying()) {
            video.videoView.pause();
        } else video.videoView.start();
        // The duration is in milliseconds, so seek bar progress maps straight onto seekTo
        // positions.
        video.seekBar.setMax(video.videoView.getDuration());
        video.endTimeView.setText(View_For_lastVideo.formatTime(video.videoView.getDuration()));
        video.seekBar.postDelayed(video.progressUpdater, 1000);
        video.videoWidth = mp.getVideoWidth();
        video.videoHeight = mp.getVideoHeight();
        video.loadAudioTracks(mp);
    }
}
