/*
 * Click handler for View_For_lastVideo. It always hides topLayout with GONE, then calls
 * toggleControls unless the shared PlaybackState.panelState holds the lock value.
 */
package app.gallery;

import android.view.View;

import com.normerex.hdonline.saxvideoplayer.View_For_lastVideo;

import app.gallery.util.PlaybackState;

public class HideQuickPanelListener implements View.OnClickListener {
    public final View_For_lastVideo video;

    public HideQuickPanelListener(View_For_lastVideo video) {
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        video.topLayout.setVisibility(View.GONE);
        // Controls toggle only when panelState is not 55, the value LockControlsListener sets.
        if (PlaybackState.panelState != 55) {
            video.toggleControls();
        }
    }
}
