/*
 * Click handler that holds the player activity and calls its cycleScreenSize on every tap; it
 * keeps no state of its own.
 */
package app.gallery;

import android.view.View;

import com.normerex.hdonline.saxvideoplayer.View_For_lastVideo;

public class ScreenSizeClickListener implements View.OnClickListener {
    public final View_For_lastVideo videoActivity;

    public ScreenSizeClickListener(View_For_lastVideo videoActivity) {
        this.videoActivity = videoActivity;
    }

    @Override
    public void onClick(View v) {
        videoActivity.cycleScreenSize();
    }
}
