/*
 * Handles the confirm button of the album delete dialog. It reads the folder path of the album at
 * owner.position from the shared static VideoAlbumListFragment.albums and deletes that folder
 * recursively. It then rebuilds the list adapter or reloads albums, leaves selection mode, and
 * asks the media scanner to rescan the path. The list entry is removed only later, by
 * DeleteScanCompletedListener, so until that scan finishes the adapter built here still holds the
 * deleted album.
 */
package app.gallery;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.util.Log;
import android.view.View;

import app.gallery.adapter.AlbumAdapter;

import java.io.File;

public class AlbumDeleteConfirmListener implements DialogInterface.OnClickListener {

    /**
     * Gives access to the fragment and to the long-pressed list position that both this handler
     * and the scan callback use.
     */
    public final AlbumDeleteClickListener owner;

    public AlbumDeleteConfirmListener(AlbumDeleteClickListener deleteClickListener) {
        this.owner = deleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String path = VideoAlbumListFragment.albums.get(owner.position).folderPath;
        Log.i("vx", "onClick: " + path);
        owner.fragment.deleteRecursive(new File(path));
        // The deleted entry is still in albums at this point, so any non-empty list takes this
        // branch and gets a fresh adapter over the same list.
        if (VideoAlbumListFragment.albums != null && VideoAlbumListFragment.albums.size() > 0) {
            owner.fragment.refreshLayout.setVisibility(View.VISIBLE);
            owner.fragment.emptyText.setVisibility(View.GONE);
            owner.fragment.adapter = new AlbumAdapter(owner.fragment.getContext(), VideoAlbumListFragment.albums);
            owner.fragment.listView.setAdapter(owner.fragment.adapter);
            owner.fragment.adapter.notifyDataSetChanged();
        } else {
            owner.fragment.loadAlbums();
        }
        // Leaving selection mode hides the action bar and makes the fragment the long-click
        // listener again, so a later long press can start a new selection.
        VideoAlbumListFragment.selectionMode = false;
        owner.fragment.actionLayout.setVisibility(View.GONE);
        owner.fragment.listView.setOnItemLongClickListener(owner.fragment);
        // When the scan of the removed path finishes, the long-pressed entry is removed from
        // albums.
        MediaScannerConnection.scanFile(owner.fragment.getContext(), new String[]{path}, null, new UiThreadScanListener(owner.fragment.getActivity(), new DeleteScanCompletedListener(this, owner.position)));
    }
}
