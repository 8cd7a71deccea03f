/*
 * Locks the video screen's controls on click. It sets the static View_For_lastVideo.controlsLocked
 * flag, animates both bars and flips their visibility, shows unlockButton, and sets
 * PlaybackState.panelState to 55. HideQuickPanelListener reads that 55, and UnlockControlsListener
 * clears it to 0 and flips the bars back.
 */
package app.gallery;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.normerex.hdonline.saxvideoplayer.R;
import com.normerex.hdonline.saxvideoplayer.View_For_lastVideo;

import app.gallery.util.PlaybackState;

public class LockControlsListener implements View.OnClickListener {
    public final View_For_lastVideo video;

    public LockControlsListener(View_For_lastVideo video) {
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        Animation animation = AnimationUtils.loadAnimation(video.getApplicationContext(), R.anim.slide_down);
        View_For_lastVideo.controlsLocked = true;
        video.bottomLayout.startAnimation(animation);
        // Visibility is flipped, not forced. Bars visible at the tap become GONE, and hidden ones
        // become VISIBLE.
        if (video.bottomLayout.getVisibility() == View.VISIBLE) {
            video.bottomLayout.setVisibility(View.GONE);
        } else {
            video.bottomLayout.setVisibility(View.VISIBLE);
        }
        video.topLayout.startAnimation(AnimationUtils.loadAnimation(video.getApplicationContext(), R.anim.top_slide_up));
        if (video.topLayout.getVisibility() == View.VISIBLE) {
            video.topLayout.setVisibility(View.GONE);
        } else {
            video.topLayout.setVisibility(View.VISIBLE);
        }
        video.unlockButton.setVisibility(View.VISIBLE);
        // The value 55 is what makes HideQuickPanelListener skip toggleControls.
        PlaybackState.panelState = 55;
    }
}
