/*
 * Dialog button handler that closes the splash screen by finishing SplashActivity, whichever
 * button index it receives.
 */
package app.gallery;

import android.content.DialogInterface;

import com.normerex.hdonline.saxvideoplayer.SplashActivity;

public class SplashFinishListener implements DialogInterface.OnClickListener {

    public final SplashActivity activity;

    public SplashFinishListener(SplashActivity instance) {
        this.activity = instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
