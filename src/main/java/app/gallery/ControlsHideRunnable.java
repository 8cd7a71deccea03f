package app.gallery;

import android.view.View;

import com.normerex.hdonline.saxvideoplayer.View_For_lastVideo;

public class ControlsHideRunnable implements Runnable {

    public final View_For_lastVideo video;

    public ControlsHideRunnable(View_For_lastVideo video) {
        this.video = video;
    }

    @Override
    public void run() {
        // The volume overlay is hidden unconditionally first, while the scale and brightness
        // overlays are hidden only if visible.
        video.rl_seekVolume.setVisibility(View.GONE);
        if (video.TextViewOfScallingView.getVisibility() == View.VISIBLE) {
            video.TextViewOfScallingView.setVisibility(View.GONE);
            video.rl_seekVolume.setVisibility(View.GONE);
        }
        if (video.rl_seekVolume.getVisibility() == View.VISIBLE) {
            video.rl_seekVolume.setVisibility(View.GONE);
        }
        if (video.rl_seekBrightness.getVisibility() == View.VISIBLE) {
            video.rl_seekBrightness.setVisibility(View.GONE);
        }
    }
}
