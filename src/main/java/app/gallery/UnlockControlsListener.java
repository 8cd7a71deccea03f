package app.gallery;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.normerex.hdonline.saxvideoplayer.R;
import com.normerex.hdonline.saxvideoplayer.View_For_lastVideo;

import app.gallery.util.PlaybackState;

/**
 * Undoes LockControlsListener: it hides the unlock button, clears the lock and flips both bars back.
 */
public class UnlockControlsListener implements View.OnClickListener {

    public final View_For_lastVideo video;

    public UnlockControlsListener(View_For_lastVideo video) {
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        video.unlockButton.setVisibility(View.GONE);
        View_For_lastVideo.controlsLocked = false;
        Animation animation = AnimationUtils.loadAnimation(video.getApplicationContext(), R.anim.slide_up);
        video.bottomLayout.startAnimation(animation);
        // This flips visibility rather than forcing it, so it relies on the bars being in the
        // state LockControlsListener left them.
        if (video.bottomLayout.getVisibility() == View.VISIBLE) {
            video.bottomLayout.setVisibility(View.GONE);
        } else {
            video.bottomLayout.setVisibility(View.VISIBLE);
        }
        video.topLayout.startAnimation(AnimationUtils.loadAnimation(video.getApplicationContext(), R.anim.top_slide_down));
        if (video.topLayout.getVisibility() == View.VISIBLE) {
            video.topLayout.setVisibility(View.GONE);
        } else {
            video.topLayout.setVisibility(View.VISIBLE);
        }
        // Setting 0 here lets HideQuickPanelListener call toggleControls again.
        PlaybackState.panelState = 0;
        PlaybackState.ready = 1;
    }
}
