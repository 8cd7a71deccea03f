/*
 * On OK, renames the selected video to the typed name inside its current folder, using the
 * fragment's renameFile. Scan broadcasts go out for both the old and the new path whatever the
 * result. Only a successful rename also starts a direct scan of the new path, whose completion
 * reloads the list through ScanRenameListener. A failure shows a toast instead.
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

public class RenameConfirmListener implements DialogInterface.OnClickListener {
    public final RenameClickListener owner;
    public final EditText input;

    public RenameConfirmListener(RenameClickListener renameClickListener, EditText editText) {
        owner = renameClickListener;
        input = editText;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String newName = input.getText().toString();
        String path = GalleryFragment.videos.get(owner.position).path;
        File file = new File(path);
        // The folder is everything before the last '/', so /sdcard/Movies/a.mp4 gives
        // /sdcard/Movies. The typed name is used as it is, with no extension added.
        String folder = path.substring(0, path.lastIndexOf('/'));
        File to = new File(folder + "/" + newName);
        Log.i("xxxxx", "onClick: " + path);
        Log.i("xxxxx", "onClick: " + folder + "/" + newName);
        boolean renamed = owner.owner.renameFile(owner.owner.getActivity().getApplicationContext(), file, to);
        owner.owner.getActivity().sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(file)));
        owner.owner.getActivity().sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(to)));
        if (renamed) {
            MediaScannerConnection.scanFile(owner.owner.getActivity(), new String[]{folder + "/" + newName}, null, new UiThreadScanListener(owner.owner.getActivity(), new ScanRenameListener(this)));
        } else {
            Toast.makeText(owner.owner.getActivity(), "Try again..", Toast.LENGTH_SHORT).show();

        }

    }
}
