package app.gallery;

import android.view.View;

import com.normerex.hdonline.saxvideoplayer.View_For_lastVideo;

import app.gallery.util.PlaybackState;

/**
 * Refreshes the seek bar and the elapsed time, then hides the volume, brightness and scale
 * overlays.
 */
public class ProgressUpdater implements Runnable {

    public final View_For_lastVideo video;

    public ProgressUpdater(View_For_lastVideo video) {
        this.video = video;
    }

    @Override
    public void run() {
        if (video.seekBar != null) {
            // Positions are in milliseconds, matching the seek bar max, which is set from
            // getDuration. They are read from the view, which answers also after its player is
            // released.
            video.seekBar.setProgress(video.videoView.getCurrentPosition());
            video.startTimeView.setText(View_For_lastVideo.formatTime(video.videoView.getCurrentPosition()));
        }
        // Reschedule every second; when stopped, rewind unless the state is 1
        if (video.videoView.isPlaying()) {
            video.seekBar.postDelayed(video.progressUpdater, 1000);
        } else {
            // When playback has stopped and the state is 1, nothing is reposted and the chain
            // ends.
            if (PlaybackState.state != 1) {
                video.videoView.seekTo(0);
                video.seekBar.postDelayed(video.progressUpdater, 1000);
            }
        }
        video.volumeLayout.setVisibility(View.GONE);
        video.brightnessLayout.setVisibility(View.GONE);
        video.scaleTextView.setVisibility(View.GONE);
    }
}
