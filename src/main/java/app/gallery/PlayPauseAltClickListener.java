package app.gallery;

import android.view.View;
import android.widget.VideoView;

import app.gallery.player.DurationFormatter;
import app.gallery.player.PlaybackState;

import com.normerex.hdonline.saxvideoplayer.R;
import com.normerex.hdonline.saxvideoplayer.View_For_lastVideo;

public class PlayPauseAltClickListener implements View.OnClickListener {

    public final View_For_lastVideo video;

    public PlayPauseAltClickListener(View_For_lastVideo video) {
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        if (video.videoView.isPlaying()) {
            VideoView vv = video.videoView;
            if (vv != null) {
                // On pause, state 1, the current position and the hasSaved flag are written to
                // shared statics.
                PlaybackState.state = 1;
                DurationFormatter.savedPosition = vv.getCurrentPosition();
                DurationFormatter.hasSaved = true;
                video.videoView.pause();
                // Hides the overlays after one second and shows the play icon.
                video.seekBar.postDelayed(video.hideControlsRunnable, 1000);
                video.playPauseButton.setBackgroundResource(R.drawable.ic_play);
            }
        } else {
            VideoView vv2 = video.videoView;
            if (vv2 != null) {
                // On resume, state becomes 0 and the saved position stays as it was.
                PlaybackState.state = 0;
                vv2.start();
                video.seekBar.postDelayed(video.hideControlsRunnable, 1000);
                // Hides the overlays after one second and shows the pause icon.
                video.playPauseButton.setBackgroundResource(R.drawable.ic_pause);
            }
        }
    }
}
