/*
 * Runs when the media scanner has finished with a deleted album folder. It removes the album at
 * the saved index from the shared albums list. If albums remain, it rebuilds the fragment's
 * adapter over the list; if the list is now empty, it calls loadAlbums instead.
 */
package app.gallery;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import app.gallery.adapter.AlbumAdapter;

public class DeleteScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    public final AlbumDeleteConfirmListener parent;
    public final int index;

    public DeleteScanCompletedListener(AlbumDeleteConfirmListener listener, int value) {
        this.parent = listener;
        this.index = value;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("", "deleted ");
        Log.i("", "onScanCompleted:before " + VideoAlbumListFragment.albums.size());
        // This is the int overload of List.remove, so it removes by position rather than by value.
        VideoAlbumListFragment.albums.remove(index);
        // If one album was left before the removal, size is now 0 and loadAlbums runs instead of a
        // new adapter.
        if (VideoAlbumListFragment.albums != null && VideoAlbumListFragment.albums.size() > 0) {
            parent.owner.fragment.refreshLayout.setVisibility(View.VISIBLE);
            parent.owner.fragment.emptyText.setVisibility(View.GONE);
            parent.owner.fragment.adapter = new AlbumAdapter(parent.owner.fragment.getContext(), VideoAlbumListFragment.albums);
            parent.owner.fragment.listView.setAdapter(parent.owner.fragment.adapter);
            parent.owner.fragment.adapter.notifyDataSetChanged();
        } else {
            parent.owner.fragment.loadAlbums();
        }
        Log.i("xxxxx", new StringBuilder("onScanCompleted:after ").append(VideoAlbumListFragment.albums.size()).toString());
    }
}
