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
        if (video.seekbar != null) {
            // Positions are in milliseconds, matching the seek bar max, which is set from
            // getDuration. They are read from the view, which answers also after its player is
            // released.
            video.seekbar.setProgress(video.vdo.getCurrentPosition());
            video.start.setText(View_For_lastVideo.formatTime(video.vdo.getCurrentPosition()));
        }
        // Reschedule every second; when stopped, rewind unless the state is 1
        if (video.vdo.isPlaying()) {
            video.seekbar.postDelayed(video.runnable, 1000);
        } else {
            // When playback has stopped and the state is 1, nothing is reposted and the chain
            // ends.
            if (PlaybackState.state != 1) {
                video.vdo.seekTo(0);
                video.seekbar.postDelayed(video.runnable, 1000);
            }
        }
        video.rl_seekVolume.setVisibility(View.GONE);
        video.rl_seekBrightness.setVisibility(View.GONE);
        video.TextViewOfScallingView.setVisibility(View.GONE);
    }
}
