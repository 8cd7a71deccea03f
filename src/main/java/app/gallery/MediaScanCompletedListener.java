/*
 * Runs when the renamed folder's scan finishes; it ignores the scanned path and Uri and reloads
 * the fragment's album list.
 */
package app.gallery;

import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    public final AlbumRenameConfirmListener owner;

    public MediaScanCompletedListener(AlbumRenameConfirmListener renameConfirmListener) {
        this.owner = renameConfirmListener;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        owner.owner.fragment.loadAlbums();
    }
}
