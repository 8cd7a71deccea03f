package app.gallery;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

/**
 * Opens a rename dialog for the video at position, prefilled with its title and fully selected so
 * typing replaces it. position is the row's index in
 * GalleryFragment.videos, which the long press works out from the row shown.
 */
public class RenameClickListener implements View.OnClickListener {
    public final GalleryFragment owner;
     public final int position;

    public RenameClickListener(GalleryFragment galleryFragment, int i) {
        owner = galleryFragment;
        position = i;
    }
    @Override
    public void onClick(View view) {
        AlertDialog.Builder alert = new AlertDialog.Builder(owner.getActivity());

        final EditText input = new EditText(owner.getActivity());
        alert.setMessage("Rename to");
        String title = GalleryFragment.videos.get(position).title;
        input.setText(title);
        input.setSelectAllOnFocus(true);
        alert.setView(input);
        alert.setPositiveButton("OK", new RenameConfirmListener(this, input));
        alert.setNegativeButton("CANCEL", new RenameCancelListener(this));
        alert.show();
    }
}
