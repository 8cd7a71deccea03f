/*
 * On OK, deletes the selected video through the gallery fragment and resets its screen. It shows a
 * list rebuilt from GalleryFragment.videos, or reloads when that list is empty, then leaves
 * selection mode, hides the options bar and restores long press. Last, it scans the deleted path,
 * and DeleteScanListener reloads the videos when that scan completes.
 */
package app.gallery;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.util.Log;
import android.view.View;

import java.io.File;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final DeleteClickListener owner;

    public DeleteConfirmListener(DeleteClickListener deleteClickListener) {
        owner = deleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The path must be read before the file is deleted; owner.position indexes
        // GalleryFragment.videos as it was when the dialog opened.
        String delpath = GalleryFragment.videos.get(owner.position).path;
        Log.i("vx", "onClick: " + delpath);
        owner.owner.deleteRecursively(new File(delpath));
        if (GalleryFragment.videos != null && GalleryFragment.videos.size() > 0) {
            owner.owner.refreshLayout.setVisibility(View.VISIBLE);
            owner.owner.noDataText.setVisibility(View.GONE);
            owner.owner.adapter = owner.owner.new GalleryAdapter(GalleryFragment.videos);
            owner.owner.listView.setAdapter(owner.owner.adapter);
            owner.owner.adapter.notifyDataSetChanged();
        }
        else {
            owner.owner.loadVideos();
        }
        GalleryFragment.selectionMode=false;
        owner.owner.optionsLayout.setVisibility(View.GONE);
        // Re-registers the fragment as its list's long-press listener so that another row can be
        // selected.
        owner.owner.listView.setOnItemLongClickListener(owner.owner);
        if (GalleryFragment.videos != null && GalleryFragment.videos.size() > 0) {
            owner.owner.refreshLayout.setVisibility(View.VISIBLE);
            owner.owner.noDataText.setVisibility(View.GONE);
            owner.owner.adapter = owner.owner.new GalleryAdapter(GalleryFragment.videos);
            owner.owner.listView.setAdapter(owner.owner.adapter);
            owner.owner.adapter.notifyDataSetChanged();
        }
        else {
            owner.owner.loadVideos();
        }

        // The scan callback is wrapped in UiThreadScanListener together with the activity, and
        // DeleteScanListener inside it does the reload.
        MediaScannerConnection.scanFile(owner.owner.getActivity(), new String[]{delpath}, null, new UiThreadScanListener(owner.owner.getActivity(), new DeleteScanListener(this)));

    }
}
