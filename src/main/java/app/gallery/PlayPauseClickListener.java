/*
 * Toggles playback of the video screen's VideoView. Pausing records state 1, the current position
 * and the paused flag in shared statics. Starting records state 0 and clears paused. Both branches
 * post the progress updater on the seek bar after one second and switch the button image to the
 * other action.
 */
package app.gallery;

import android.view.View;
import android.widget.VideoView;

import app.gallery.util.DurationFormatter;
import app.gallery.util.PlaybackState;

import com.normerex.hdonline.saxvideoplayer.R;
import com.normerex.hdonline.saxvideoplayer.View_For_lastVideo;

public class PlayPauseClickListener implements View.OnClickListener {

    public final View_For_lastVideo video;

    public PlayPauseClickListener(View_For_lastVideo video) {
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        if (video.videoView.isPlaying()) {
            VideoView vv = video.videoView;
            if (vv != null) {
                // Pausing stores state 1 and the current position in shared statics, and paused
                // marks that position as set.
                PlaybackState.state = 1;
                DurationFormatter.resumePosition = vv.getCurrentPosition();
                DurationFormatter.paused = true;
                video.videoView.pause();
                // Schedules the next seek bar progress update one second later.
                video.seekBar.postDelayed(video.progressUpdater, 1000);
                // Shows the play image because playback is now paused.
                video.playPauseButton.setBackgroundResource(R.drawable.ic_play);
            }
        } else {
            VideoView vv2 = video.videoView;
            if (vv2 != null) {
                // Resuming sets state 0 and clears the paused flag; the saved position is untouched.
                PlaybackState.state = 0;
                DurationFormatter.paused = false;
                vv2.start();
                video.seekBar.postDelayed(video.progressUpdater, 1000);
                // Shows the pause image because playback is now running.
                video.playPauseButton.setBackgroundResource(R.drawable.ic_pause);
            }
        }
    }
}
