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
            video.vdo.getCurrentPosition();
            video.vdo.seekTo(video.vdo.getCurrentPosition() + 3000);
            // When paused, the seek bar and start time are refreshed here to show the new
            // position.
            if (!video.vdo.isPlaying()) {
                video.seekbar.setProgress(video.vdo.getCurrentPosition());
                video.start.setText(View_For_lastVideo.formatTime(video.vdo.getCurrentPosition()));
            }
        } else {
            video.playNext();
        }
    }
}
