package app.gallery;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

public class ShareClickListener implements View.OnClickListener {
    public final GalleryFragment owner;
    public final int position;

    public ShareClickListener(GalleryFragment galleryFragment, int i) {
        owner = galleryFragment;
        position = i;
    }

    @Override
    public void onClick(View view) {
        String sharepath = GalleryFragment.videos.get(position).path;
        Log.i("lll", "onClick: " + sharepath);
        Intent share = new Intent(Intent.ACTION_SEND);
        // The media store's content URI of the video, which a receiving app can open.
        Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, GalleryFragment.videos.get(position).id);
        share.setType("video/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // createChooser shows the app picker on every share instead of sending straight to a
        // remembered default app.
        owner.startActivity(Intent.createChooser(share, "Share video using"));

    }
}
