/*
 * Click handler that calls finish on the HomeActivity it holds, closing that screen.
 */
package app.gallery;

import android.view.View;

import com.normerex.hdonline.saxvideoplayer.HomeActivity;

public class FinishActivityListener implements View.OnClickListener {
    public final HomeActivity activity;

    public FinishActivityListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
