package app.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.gallery.AlbumClickListener;
import app.gallery.model.Album;

import com.normerex.hdonline.saxvideoplayer.R;

import java.util.ArrayList;

/**
 * Rows of the album list: a header (ad placeholder) row shows nothing; an album row shows its name
 * and video count, and a tap on it opens its videos; a long press reaches the list.
 */
public class AlbumAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<Album> albums;

    public AlbumAdapter(Context context, ArrayList<Album> albums) {
        this.context = context;
        this.albums = albums;
    }

    public int getCount() {
        return albums.size();
    }

    public Object getItem(int position) {
        return albums.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.album_item, parent, false);
        View item = row.findViewById(R.id.itemOfAlbum);
        Album album = albums.get(position);
        if (album.header) {
            item.setVisibility(View.GONE);
            return row;
        }
        item.setVisibility(View.VISIBLE);
        ((TextView) row.findViewById(R.id.albumName)).setText(album.name);
        ((TextView) row.findViewById(R.id.albumCount)).setText(album.videoCount + " Video");
        item.setOnClickListener(new AlbumClickListener(this, position));
        // The row takes the touch, so its long press goes on to the list's long-click listener.
        item.setLongClickable(true);
        return row;
    }
}
