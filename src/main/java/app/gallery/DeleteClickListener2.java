package app.gallery;

import android.app.AlertDialog;
import android.view.View;

public class DeleteClickListener2 implements View.OnClickListener {

    public final VideoAlbumListFragment fragment;
    public final int position;

    public DeleteClickListener2(VideoAlbumListFragment instance, int position) {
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
        builder.setPositiveButton("OK", new DeleteConfirmListener2(this));
        builder.setNegativeButton("CANCEL", new DeleteCancelListener2(this));
        builder.show();
    }
}
