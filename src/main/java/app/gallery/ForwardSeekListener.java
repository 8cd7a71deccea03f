/*
 * Click handler for the player's forward control. When the activity was started with ACTION_VIEW,
 * it jumps three seconds ahead; otherwise it asks the activity to play the next item.
 */
package app.gallery;

import android.content.Intent;
import android.view.View;

import com.normerex.hdonline.saxvideoplayer.View_For_lastVideo;

public class ForwardSeekListener implements View.OnClickListener {
    public final View_For_lastVideo videoActivity;

    public ForwardSeekListener(View_For_lastVideo videoActivity) {
        this.videoActivity = videoActivity;
    }

    @Override
    public void onClick(View v) {
        if (Intent.ACTION_VIEW
                .equals(videoActivity.getIntent().getAction())) {
            // Three thousand is added to the current position: at 10000 the target is 13000.
            int target = videoActivity.videoView.getCurrentPosition() + 3000;
            videoActivity.videoView.seekTo(target);
            // Only while paused are the seek bar and the elapsed-time label set here, from the
            // position read back after the seek.
            if (!videoActivity.videoView.isPlaying()) {
                videoActivity.seekBar.setProgress(videoActivity.videoView.getCurrentPosition());
                videoActivity.startTimeView.setText(View_For_lastVideo.formatTime(videoActivity.videoView.getCurrentPosition()));
            }
        } else
            videoActivity.playNext();
    }
}
