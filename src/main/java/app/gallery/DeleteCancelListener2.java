package app.gallery;

import android.content.DialogInterface;

public class DeleteCancelListener2 implements DialogInterface.OnClickListener {

    public DeleteCancelListener2(DeleteClickListener2 deleteClickListener) {
        // Intentional no-op
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the delete dialog; nothing is deleted.
        dialog.dismiss();
    }
}
