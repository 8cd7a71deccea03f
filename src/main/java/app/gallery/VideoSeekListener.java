/*
 * Seeks the video whenever the user drags the seek bar, passing the progress straight to seekTo as
 * a position in milliseconds.
 */
package app.gallery;

import android.widget.SeekBar;

import com.normerex.hdonline.saxvideoplayer.View_For_lastVideo;

public class VideoSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final View_For_lastVideo video;

    public VideoSeekListener(View_For_lastVideo video) {
        this.video = video;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls report fromUser false, so only the user's own drags seek.
        if (fromUser) {
            video.videoView.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
