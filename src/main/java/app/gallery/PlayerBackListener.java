/*
 * Click handler for the player's back control; it passes the tap to the video activity's
 * onBackPressed, and the NewApi lint suppression covers that call.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.view.View;

import com.normerex.hdonline.saxvideoplayer.View_For_lastVideo;

public class PlayerBackListener implements View.OnClickListener {
    public final View_For_lastVideo videoActivity;

    public PlayerBackListener(View_For_lastVideo videoActivity) {
        this.videoActivity = videoActivity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        videoActivity.onBackPressed();
    }
}
