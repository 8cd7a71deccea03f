/*
 * Runs once the media scanner has finished with a deleted video's path. It reaches the gallery
 * fragment through DeleteConfirmListener and DeleteClickListener and reloads its video list.
 */
package app.gallery;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public class DeleteScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final DeleteConfirmListener owner;

    public DeleteScanListener(DeleteConfirmListener deleteConfirmListener) {
        owner = deleteConfirmListener;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("xxxxx", "deleted ");
        Log.i("xxxxx", "onScanCompleted:before " + GalleryFragment.videos.size());
        Log.i("xxxxx", "onScanCompleted:after " + GalleryFragment.videos.size());

        owner.owner.owner.loadVideos();

    }
}
