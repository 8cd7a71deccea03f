package app.gallery;

import android.view.View;

import com.normerex.hdonline.saxvideoplayer.View_For_lastVideo;

/**
 * Builds a new VideoInfoDialog on every tap, so nothing carries over from one opening to the next.
 */
public class InfoDialogListener implements View.OnClickListener {

    public final  View_For_lastVideo videoActivity;

    public InfoDialogListener(View_For_lastVideo videoActivity) {
        this.videoActivity = videoActivity;
    }

    @Override
    public void onClick(View v) {
        videoActivity.new VideoInfoDialog(videoActivity).show();
    }
}
