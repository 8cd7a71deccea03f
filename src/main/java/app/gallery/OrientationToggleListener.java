/*
 * Switches the video screen between portrait and landscape on each click by setting its requested
 * orientation.
 */
package app.gallery;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.normerex.hdonline.saxvideoplayer.View_For_lastVideo;

public class OrientationToggleListener implements View.OnClickListener {
    public final View_For_lastVideo video;

    public OrientationToggleListener(View_For_lastVideo video) {
        this.video = video;
    }

    @Override
    public void onClick(View view) {
        // Any value other than portrait, such as unspecified, goes to portrait, so a screen that
        // starts unspecified needs two taps to reach landscape.
        if (video.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            video.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            video.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
