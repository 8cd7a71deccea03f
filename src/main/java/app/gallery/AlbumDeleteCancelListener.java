/*
 * Dialog button handler that only dismisses the dialog; the delete listener passed to the
 * constructor is not stored.
 */
package app.gallery;

import android.content.DialogInterface;

public class AlbumDeleteCancelListener implements DialogInterface.OnClickListener {

    public AlbumDeleteCancelListener(AlbumDeleteClickListener deleteClickListener) {
        // Intentional no-op
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
