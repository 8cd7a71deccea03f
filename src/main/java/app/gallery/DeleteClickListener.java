/*
 * Handles the delete button for one row by opening a confirmation dialog in the fragment's
 * activity. OK hands this listener, which carries the fragment and the row position, to
 * DeleteConfirmListener. CANCEL only dismisses the dialog.
 */
package app.gallery;

import android.app.AlertDialog;
import android.view.View;

public class DeleteClickListener implements View.OnClickListener {
    public final GalleryFragment owner;
    /**
     * Index into GalleryFragment.videos that DeleteConfirmListener reads when OK is pressed.
     */
    public final int position;

    public DeleteClickListener(GalleryFragment galleryFragment, int i) {
        owner = galleryFragment;
        position = i;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.getActivity());
        builder.setMessage("This video will be deleted..");
        builder.setTitle("DELETE");
        builder.setPositiveButton("OK", new DeleteConfirmListener(this));
        builder.setNegativeButton("CANCEL", new DeleteCancelListener(this));
        builder.show();
    }
}
