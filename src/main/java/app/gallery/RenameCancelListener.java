/*
 * Closes the rename dialog and leaves the file untouched; the RenameClickListener passed in is not
 * stored.
 */
package app.gallery;

import android.content.DialogInterface;

public class RenameCancelListener implements DialogInterface.OnClickListener {
    public RenameCancelListener(RenameClickListener renameClickListener) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
