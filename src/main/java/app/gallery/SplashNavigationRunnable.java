/*
 * Decides where the splash screen goes once it runs. With a connection it opens HomeActivity and
 * finishes the splash, so back does not return to it; without one it shows the splash's network
 * error dialog.
 */
package app.gallery;

import android.content.Intent;

import com.normerex.hdonline.saxvideoplayer.HomeActivity;
import com.normerex.hdonline.saxvideoplayer.SplashActivity;

public class SplashNavigationRunnable implements Runnable {

    public final SplashActivity activity;

    public SplashNavigationRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void run() {
        if (activity.checkConnection()) {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.addCategory(Intent.CATEGORY_HOME);
            // setFlags replaces any earlier flags on the intent with FLAG_ACTIVITY_CLEAR_TOP
            // alone.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.showNetworkErrorDialog();
        }
    }
}
