package app.gallery;

import android.util.Log;
import android.view.View;

public class InfoClickListener implements View.OnClickListener {
    public final GalleryFragment owner;
    public final int position;

    public InfoClickListener(GalleryFragment galleryFragment, int i) {
        owner = galleryFragment;
        position = i;
    }
    /**
     * Copies the chosen video's path, title, duration and info onto the fragment, then opens its
     * InfoDialog. position is the row's index in
     * GalleryFragment.videos, which the long press works out from the row shown.
     */
    @Override
    public void onClick(View view) {
        owner.selectedPath = GalleryFragment.videos.get(position).path;
        owner.selectedTitle = GalleryFragment.videos.get(position).title;
        owner.selectedData = GalleryFragment.videos.get(position).duration;
        owner.selectedExtra = GalleryFragment.videos.get(position).info;
        Log.i("xxxxx", "onClick: " + owner.selectedPath + "/ " + owner.selectedData + "/" +owner.selectedExtra);
        owner.new InfoDialog(owner.getActivity()).show();
    }
}
