package app.gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class AlbumShareClickListener implements View.OnClickListener {

    public final VideoAlbumListFragment fragment;
    public final int position;

    public AlbumShareClickListener(VideoAlbumListFragment instance, int position) {
        this.fragment = instance;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String absPath = VideoAlbumListFragment.albums.get(position).folderPath;
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        // Uri.parse keeps the text as given, so a plain path such as /sdcard/Movies/Trip yields a
        // Uri with no scheme.
        Uri folderUri = Uri.parse(absPath);
        sendIntent.setType("video/*");
        sendIntent.putExtra(Intent.EXTRA_STREAM, folderUri);
        fragment.startActivity(Intent.createChooser(sendIntent, "Share video using"));
    }
}
