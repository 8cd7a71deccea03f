/*
 * Negative-button handler for the rename dialog that only dismisses it; the rename listener passed
 * in is ignored.
 */
package app.gallery;

import android.content.DialogInterface;

public class CancelDismissListener implements DialogInterface.OnClickListener {

    public CancelDismissListener(AlbumRenameClickListener renameClickListener) {
        // Intentional no-op
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
