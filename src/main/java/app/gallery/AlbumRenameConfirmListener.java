/*
 * Renames an album folder when OK is pressed in the rename dialog, keeping it in the same parent
 * directory under the typed name. The move goes through the fragment's moveFile, and media-scan
 * broadcasts go out for both the old and the new path. On success the new path is scanned through
 * a UiThreadScanListener, so MediaScanCompletedListener reloads the album list. On failure a short
 * toast appears and the list is left as it was.
 */
package app.gallery;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

public class AlbumRenameConfirmListener implements DialogInterface.OnClickListener {

    /**
     * The dialog's EditText, read only when OK is pressed.
     */
    public final EditText input;
    public final AlbumRenameClickListener owner;

    public AlbumRenameConfirmListener(AlbumRenameClickListener instance, EditText editText) {
        this.owner = instance;
        this.input = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Used exactly as typed, so any text becomes the last path segment of the new folder.
        String newName = input.getText().toString();
        // "which" is the dialog button id, so the list position comes from the rename click
        String path = VideoAlbumListFragment.albums.get(owner.position).folderPath;
        File from = new File(path);
        // Keeps the parent directory: for /sdcard/Movies/Trip, parentPath is /sdcard/Movies and the
        // target is /sdcard/Movies/<newName>. A path with no '/' makes substring throw.
        String parentPath = path.substring(0, path.lastIndexOf('/'));
        File to = new File(parentPath + "/" + newName);
        Log.i("xxxxx", "onClick: " + path);
        Log.i("xxxxx", "onClick: " + parentPath + "/" + newName);
        boolean success = owner.fragment.moveFile(owner.fragment.getContext().getApplicationContext(), from, to);
        // Both broadcasts are sent whether or not the move succeeded.
        owner.fragment.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(from)));
        owner.fragment.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(to)));
        if (success) {
            MediaScannerConnection.scanFile(owner.fragment.getContext(), new String[]{parentPath + "/" + newName}, null, new UiThreadScanListener(owner.fragment.getActivity(), new MediaScanCompletedListener(this)));
        } else {
            Toast.makeText(owner.fragment.getContext(), "Try again..", Toast.LENGTH_SHORT).show();
        }
    }
}
