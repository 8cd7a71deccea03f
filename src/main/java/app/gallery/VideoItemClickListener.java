/*
 * Tap handler for one gallery row. Unless selection mode is on, it opens View_For_lastVideo with
 * the row's file path and its index in the static videos list. Before that, it clears
 * DurationFormatter's shared resume position and paused flag.
 */
package app.gallery;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.gallery.util.DurationFormatter;

import com.normerex.hdonline.saxvideoplayer.View_For_lastVideo;

public class VideoItemClickListener implements View.OnClickListener {
    public final GalleryFragment.GalleryAdapter adapter;
    /**
     * Index into adapter.items, which may be the filtered list rather than videos.
     */
    public final int position;

    public VideoItemClickListener(GalleryFragment.GalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!GalleryFragment.selectionMode) {
            // Any exception while building or starting the intent is logged and swallowed, so a
            // failed tap leaves the gallery as it was.
            try {
                Log.i("vv", "onItemClick:innnnnn ");

                Intent i = new Intent(adapter.fragment.getActivity(), View_For_lastVideo.class);
                // This is the row's index in the full list, which counts ad placeholders.
                i.putExtra("songpostion", GalleryFragment.videos.indexOf(adapter.items.get(position)));
                DurationFormatter.resumePosition = 0;
                DurationFormatter.paused = false;
                i.putExtra("videofilename", adapter.items.get(position).path);
                adapter.fragment.startActivity(i);
            } catch (Exception err) {
                Log.i("vv", "onItemClick:errorr " + err);

            }
        }

    }
}
