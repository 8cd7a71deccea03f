package app.gallery;

import android.os.Bundle;
import android.view.View;

import app.gallery.adapter.AlbumAdapter;

import com.normerex.hdonline.saxvideoplayer.MainActivity;
import com.normerex.hdonline.saxvideoplayer.R;

/**
 * Opens the tapped album's videos: a GalleryFragment holding the album under "album", put on top
 * of the album list.
 */
public class AlbumClickListener implements View.OnClickListener {
    public final AlbumAdapter adapter;
    public final int position;

    public AlbumClickListener(AlbumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        GalleryFragment fragment = new GalleryFragment();
        fragment.setArguments(new Bundle());
        fragment.getArguments().putSerializable("album", adapter.albums.get(position));
        MainActivity activity = (MainActivity) adapter.context;
        activity.addFragment(fragment, activity.getString(R.string.title_fragment_gallary));
    }
}
