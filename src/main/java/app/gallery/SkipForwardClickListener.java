package app.gallery;

import android.content.Intent;
import android.view.View;

import com.normerex.hdonline.saxvideoplayer.View_For_lastVideo;

public class SkipForwardClickListener implements View.OnClickListener {

    public final View_For_lastVideo video;

    public SkipForwardClickListener(View_For_lastVideo video) {
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        // Videos opened by an ACTION_VIEW intent jump 3000 ms (3 s) ahead; all others move to the
        // next video.
        if (Intent.ACTION_VIEW.equals(video.getIntent().getAction())) {
            video.videoView.getCurrentPosition();
            video.videoView.seekTo(video.videoView.getCurrentPosition() + 3000);
            // When paused, the seek bar and start time are refreshed here to show the new
            // position.
            if (!video.videoView.isPlaying()) {
                video.seekBar.setProgress(video.videoView.getCurrentPosition());
                video.startTimeView.setText(View_For_lastVideo.formatTime(video.videoView.getCurrentPosition()));
            }
        } else {
            video.playNext();
        }
    }
}
