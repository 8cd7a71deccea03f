/*
 * Dialog button handler that retries by calling startSplashDelay on the splash activity again; it
 * does not dismiss the dialog itself.
 */
package app.gallery;

import android.content.DialogInterface;

import com.normerex.hdonline.saxvideoplayer.SplashActivity;

public class SplashRetryListener implements DialogInterface.OnClickListener {

    public final SplashActivity activity;

    public SplashRetryListener(SplashActivity instance) {
        this.activity = instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startSplashDelay();
    }
}
