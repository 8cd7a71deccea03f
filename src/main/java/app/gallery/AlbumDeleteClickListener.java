/*
 * Shows the delete confirmation for the long-pressed album. The OK and CANCEL listeners it builds
 * are handed this object, so they read fragment and position back when a button is pressed.
 */
package app.gallery;

import android.app.AlertDialog;
import android.view.View;

public class AlbumDeleteClickListener implements View.OnClickListener {

    public final VideoAlbumListFragment fragment;
    /**
     * Indexes the static VideoAlbumListFragment.albums list, which the OK listener reads when the
     * folder is deleted.
     */
    public final int position;

    public AlbumDeleteClickListener(VideoAlbumListFragment instance, int position) {
        this.fragment = instance;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Asks for confirmation first: OK deletes the folder recursively and CANCEL only
        // dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        builder.setMessage("All files under these folder will be deleted..");
        builder.setTitle("DELETE");
        builder.setPositiveButton("OK", new AlbumDeleteConfirmListener(this));
        builder.setNegativeButton("CANCEL", new AlbumDeleteCancelListener(this));
        builder.show();
    }
}
