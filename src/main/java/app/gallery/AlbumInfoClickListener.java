package app.gallery;

import android.view.View;

import app.gallery.model.Album;

public class AlbumInfoClickListener implements View.OnClickListener {
    public final VideoAlbumListFragment fragment;
    public final int position;

    public AlbumInfoClickListener(VideoAlbumListFragment instance, int position) {
        this.fragment = instance;
        this.position = position;
    }

    /**
     * Copies the chosen album's name, folder and video count onto the fragment, then opens its
     * InfoDialog. position is the row's index in
     * VideoAlbumListFragment.albums, which the long press works out from the row shown.
     */
    @Override
    public void onClick(View v) {
        Album album = VideoAlbumListFragment.albums.get(position);
        fragment.selectedTitle = album.name;
        fragment.selectedFolder = album.folderPath;
        fragment.selectedCount = album.videoCount;
        fragment.new InfoDialog(fragment.getActivity()).show();
    }
}
