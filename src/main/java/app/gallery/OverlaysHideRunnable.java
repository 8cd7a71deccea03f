/*
 * Hides the player's volume, scale and brightness overlays when run. It holds only the video
 * activity and reads that activity's views each time it runs.
 */
package app.gallery;

import android.view.View;

import com.normerex.hdonline.saxvideoplayer.View_For_lastVideo;

public class OverlaysHideRunnable implements Runnable {

    public final View_For_lastVideo video;

    public OverlaysHideRunnable(View_For_lastVideo video) {
        this.video = video;
    }

    @Override
    public void run() {
        // The volume overlay is hidden unconditionally first, while the scale and brightness
        // overlays are hidden only if visible.
        video.volumeLayout.setVisibility(View.GONE);
        // The scale text is hidden together with the volume layout.
        if (video.scaleTextView.getVisibility() == View.VISIBLE) {
            video.scaleTextView.setVisibility(View.GONE);
            video.volumeLayout.setVisibility(View.GONE);
        }
        if (video.volumeLayout.getVisibility() == View.VISIBLE) {
            video.volumeLayout.setVisibility(View.GONE);
        }
        // Brightness is hidden only when it is shown, so an overlay already gone is left as it is.
        if (video.brightnessLayout.getVisibility() == View.VISIBLE) {
            video.brightnessLayout.setVisibility(View.GONE);
        }
    }
}
