package app.gallery;

import android.view.View;
import android.widget.VideoView;

import app.gallery.util.DurationFormatter;
import app.gallery.util.PlaybackState;

import com.normerex.hdonline.saxvideoplayer.R;
import com.normerex.hdonline.saxvideoplayer.View_For_lastVideo;

public class PlayPauseAltClickListener implements View.OnClickListener {

    public final View_For_lastVideo video;

    public PlayPauseAltClickListener(View_For_lastVideo video) {
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        if (video.vdo.isPlaying()) {
            VideoView vv = video.vdo;
            if (vv != null) {
                // On pause, state 1, the current position and the paused flag are written to
                // shared statics.
                PlaybackState.state = 1;
                DurationFormatter.resumePosition = vv.getCurrentPosition();
                DurationFormatter.paused = true;
                video.vdo.pause();
                // Hides the overlays after one second and shows the play icon.
                video.seekbar.postDelayed(video.runnable, 1000);
                video.playpause.setBackgroundResource(R.drawable.ic_play);
            }
        } else {
            VideoView vv2 = video.vdo;
            if (vv2 != null) {
                // On resume, state becomes 0, the paused flag is cleared and the saved position stays
                // as it was.
                PlaybackState.state = 0;
                DurationFormatter.paused = false;
                vv2.start();
                video.seekbar.postDelayed(video.runnable, 1000);
                // Hides the overlays after one second and shows the pause icon.
                video.playpause.setBackgroundResource(R.drawable.ic_pause);
            }
        }
    }
}
