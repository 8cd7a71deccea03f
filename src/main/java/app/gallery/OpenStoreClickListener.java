/*
 * Opens this app's own store listing on click, using getPackageName() as the id. It first tries a
 * market-scheme intent. If no installed app handles that, it opens the Play Store web page
 * instead.
 */
package app.gallery;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.normerex.hdonline.saxvideoplayer.HomeActivity;

public class OpenStoreClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public OpenStoreClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            final String appPackageName = activity.getPackageName();
            activity.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName)
            ));
        } catch (ActivityNotFoundException anfe) {
            // This runs only after the market intent finds no handler. An exception from this
            // second startActivity is not caught here.
            activity.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(new StringBuilder("http://play.google.com/store/apps/details?id=").append(activity.getPackageName()).toString())
            ));
        }
    }
}
