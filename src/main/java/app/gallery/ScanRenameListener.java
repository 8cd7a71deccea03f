/*
 * Once the media scanner has indexed a renamed video's new path, reloads the gallery fragment's
 * video list through the rename listeners' owner chain.
 */
package app.gallery;

import android.media.MediaScannerConnection;
import android.net.Uri;

public class ScanRenameListener implements MediaScannerConnection.OnScanCompletedListener {
    public final RenameConfirmListener owner;

    public ScanRenameListener(RenameConfirmListener renameConfirmListener) {
        owner = renameConfirmListener;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        owner.owner.owner.loadVideos();
    }
}
