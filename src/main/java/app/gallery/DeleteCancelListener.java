/*
 * Closes the delete confirmation dialog without deleting anything; the DeleteClickListener passed
 * in is not kept.
 */
package app.gallery;

import android.content.DialogInterface;

public class DeleteCancelListener implements DialogInterface.OnClickListener {
    public DeleteCancelListener(DeleteClickListener deleteClickListener) {
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
