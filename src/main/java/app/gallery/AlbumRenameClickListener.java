/*
 * Shows a rename dialog for the album at a fixed list position. The dialog holds an EditText
 * prefilled with the album's current name, with all text selected on focus. OK hands the EditText
 * to AlbumRenameConfirmListener, and CANCEL only dismisses.
 */
package app.gallery;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

public class AlbumRenameClickListener implements View.OnClickListener {

    public final VideoAlbumListFragment fragment;
    /**
     * Captured when the listener is created and later read through the confirm listener's owner
     * field to index albums.
     */
    public final int position;

    public AlbumRenameClickListener(VideoAlbumListFragment instance, int position) {
        this.fragment = instance;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        EditText input = new EditText(fragment.getContext());
        builder.setMessage("Rename to");
        input.setText(VideoAlbumListFragment.albums.get(position).name);
        input.setSelectAllOnFocus(true);
        builder.setView(input);
        builder.setPositiveButton("OK", new AlbumRenameConfirmListener(this, input));
        builder.setNegativeButton("CANCEL", new CancelDismissListener(this));
        builder.show();
    }
}
