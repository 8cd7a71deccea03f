/*
 * Click handler that dismisses the Dialog passed to its constructor. The activity argument is not
 * stored.
 */
package app.gallery;

import android.app.Dialog;
import android.view.View;

import com.normerex.hdonline.saxvideoplayer.HomeActivity;

public class DismissDialogListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissDialogListener(HomeActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
