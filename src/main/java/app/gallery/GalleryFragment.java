/*
 * Lists the device's videos from MediaStore in a ListView with swipe-to-refresh, either all of
 * them or only one album's bucket, and mixes in ad placeholder rows when ads are enabled.
 * loadVideos fills the static videos list behind the adapter. filterVideos matches title prefixes
 * into filteredVideos and swaps in a new adapter over that list. A long press turns on the static
 * selectionMode flag, shows the options bar and wires its rename, delete, share and info buttons
 * to the row's index in videos; enableLongClick turns long-press handling back on. InfoDialog
 * reads the selectedPath, selectedTitle and selectedData fields, so these must be set before it is
 * created.
 */
package app.gallery;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.gallery.model.Album;
import app.gallery.model.Video;
import app.gallery.util.AdHelper;
import app.gallery.util.DurationFormatter;

import com.normerex.hdonline.saxvideoplayer.MainActivity;
import com.normerex.hdonline.saxvideoplayer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Fragment interacting with the Swipe-to-Refresh layout
 */
public class GalleryFragment extends Fragment implements AdapterView.OnItemLongClickListener {


    /**
     * Static, so it outlives this fragment and is read by VideoItemClickListener. Each loadVideos
     * replaces it with a new list, so anything still holding the previous reference keeps the
     * previous rows.
     */
    public static ArrayList<Video> videos = new ArrayList<Video>();
    /**
     * Result of the last non-empty search; it stays empty until filterVideos runs with text.
     */
    public ArrayList<Video> filteredVideos = new ArrayList<>();
    public ListView listView;
    public GalleryAdapter adapter;
    /**
     * Raw cursor row count: it includes zero-size files and excludes ad rows, so it can differ
     * from the number of listed videos.
     */
    public int videoCount;
    public File currentFile;
    /**
     * One field shared by all getView calls; it holds the holder of the row bound most recently.
     */
    public GalleryFragment.ViewHolder viewHolder;
    /**
     * Scratch flag for filterVideos that is reset for each title, so a title is added at most once
     * even when several of its pieces match.
     */
    public boolean filterMatched = false;
    public LinearLayout optionsLayout;
    public ImageView editButton, deleteButton, shareButton, infoButton;
    /**
     * Static flag set by a long press; VideoItemClickListener ignores taps while it is true.
     */
    public static boolean selectionMode = false;
    /**
     * selectedData is parsed by InfoDialog with both Long.parseLong and Integer.parseInt, so it
     * must hold a decimal number within int range.
     */
    public String selectedPath, selectedTitle, selectedData, selectedExtra;
    /**
     * Null when the fragment has no arguments; loadVideos then queries every video.
     */
    public Album album;
    public TextView noDataText;

    public SwipeRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = layoutInflater.inflate(R.layout.fragment_video_gallary, container, false);
        // With arguments present, the album and the bar title come from their "album" entry.
        // Otherwise the title is just "Videos".
        if (getArguments() != null) {
            album = (Album) getArguments().getSerializable("album");
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(album.name);
            ((MainActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle("Videos");
            ((MainActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        noDataText = view.findViewById(R.id.txtNoData);
        editButton = view.findViewById(R.id.imgedit);
        deleteButton = view.findViewById(R.id.imgdelete);
        shareButton = view.findViewById(R.id.imgshare);
        infoButton = view.findViewById(R.id.imginfo);
        listView = view.findViewById(R.id.PhoneImageGrid);
        optionsLayout = view.findViewById(R.id.lay);
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);

        // Registered before loadVideos sets the adapter. onItemLongClick removes this listener,
        // and enableLongClick puts it back.
        listView.setOnItemLongClickListener(GalleryFragment.this);
        loadVideos();
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        setHasOptionsMenu(true);

        return view;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
    }

    /**
     * Home pops back to and including the gallery back-stack entry, but only when that entry is
     * the topmost one. The refresh item reloads the list. Returning false does not consume the
     * item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            if (getActivity().getSupportFragmentManager().getBackStackEntryAt
                    (getActivity().getSupportFragmentManager().getBackStackEntryCount() - 1).getName() != null && getActivity().getSupportFragmentManager().getBackStackEntryAt
                    (getActivity().getSupportFragmentManager().getBackStackEntryCount() - 1).getName()
                    .equals(getResources().getString(R.string.title_fragment_gallary))) {
                getActivity().getSupportFragmentManager().popBackStack(getResources().getString(R.string.title_fragment_gallary), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        } else if (item.getItemId() == R.id.refresh) {
            Log.e("refresh", " ");
            loadVideos();
        }

        return false;
    }

    /**
     * Rebuilds the list from MediaStore rows whose BUCKET_ID equals album.id, or from all rows when
     * no album was given ("Videos"). When ads are enabled, placeholder rows are mixed in.
     */
    public void loadVideos() {
        // A new list on every load, so adapters and listeners built earlier keep the old list.
        videos = new ArrayList<>();
        ContentResolver cr = getActivity().getContentResolver();
        // The album id becomes its decimal string for the ? placeholder; selection and its
        // arguments are both null when every row is wanted.
        String[] selectionArgs = album == null ? null : new String[]{album.id + ""};
        String selection = album == null ? null : MediaStore.Video.Media.BUCKET_ID + " = ?";
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String sortOrder = null; // unordered
        Cursor videoCursor = cr.query(uri, null, selection, selectionArgs, sortOrder);

        Video video;
        int videoIDIndex = videoCursor.getColumnIndex(MediaStore.Video.Media._ID);
        int videoDisplayName = videoCursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME);
        Log.i("gallary", "doInBackground: " + videoDisplayName);
        // Used only for this count; the cursor is read row by row below.
        videoCount = videoCursor.getCount();


        // Counts listed videos since the last ad row. With ads on, nine non-empty videos give: ad,
        // v1–v4, ad, v5–v8, ad, v9. Exactly eight give no trailing ad, because the check runs only
        // when another row follows.
        int adCount = 0;
        String thumbPath;

        // an ad placeholder entry heads the list and follows every fourth video
        if (AdHelper.isAdEnabled(getActivity())) {
            Video adRow = new Video();
            adRow.isAd = true;
            videos.add(adRow);
        }


        while (videoCursor.moveToNext()) {

            // The counter resets even when ads are off, so the spacing stays the same once they
            // turn on.
            if (adCount == 4) {
                if (AdHelper.isAdEnabled(getActivity())) {
                    Video adRow = new Video();
                    adRow.isAd = true;
                    videos.add(adRow);
                }
                adCount = 0;
            }


            int videoID = videoCursor.getInt(videoIDIndex);
            Bitmap curThumb = MediaStore.Video.Thumbnails.getThumbnail(
                    cr, videoID, MediaStore.Video.Thumbnails.MINI_KIND, null);

            // Gives an empty string when the video has no thumbnail row.
            thumbPath = getThumbnailPathForLocalFile(getActivity(), videoID);

            video = new Video();
            long id = videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.Media._ID));
            String title = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.TITLE));
            String data = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.MediaColumns.DATA));

            // Duration and size stay as raw column strings; getView and InfoDialog parse them as
            // numbers later.
            String duration = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.DURATION));
            String size = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.SIZE));

            video.title = title;
            video.path = data;
            video.thumbPath = thumbPath;
            video.duration = duration;
            video.size = size;
            video.id = id;

            // The size is in bytes, so an empty file has "0".
            if (!"0".equals(video.size)) {
                // Only listed rows advance adCount, so skipped zero-size files do not shift the ad
                // spacing.
                videos.add(video);
                adCount++;
            }
        }
        videoCursor.close();

        // Stops the spinner when this load came from a swipe; a refresh from the menu never
        // started it.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // videos is never null here. With ads on, a list holding only the leading ad row counts as
        // non-empty and hides the no-data text.
        if (videos != null && videos.size() > 0) {
            refreshLayout.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
            listView.setVerticalScrollBarEnabled(false);
            listView.setHorizontalScrollBarEnabled(false);
            adapter = new GalleryAdapter(videos);
            listView.setAdapter(adapter);


        } else {
            refreshLayout.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Takes the DATA path of the first thumbnail row whose VIDEO_ID matches. It returns an empty
     * string when the cursor is null or has no rows, and closes the cursor in every case where it
     * exists.
     */
    public String getThumbnailPathForLocalFile(Context context, long videoId) {
        String[] selectionArgs = {"" + videoId};
        Log.e("id", "" + videoId);
        Uri uri = MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI;
        Cursor thumbCursor = context.getContentResolver().query(uri, null,
                MediaStore.Video.Thumbnails.VIDEO_ID + " = ?", selectionArgs, null);
        String thumbPath = thumbCursor != null && thumbCursor.moveToNext()
                ? thumbCursor.getString(thumbCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA)) : "";
        if (thumbCursor != null) {
            thumbCursor.close();
        }
        return thumbPath;
    }

    /**
     * Removing the list's long-click listener first stops a second long press from rebinding the
     * buttons until enableLongClick runs. The adapter may show filteredVideos, so its position is
     * mapped through the row's Video: search result 0 that is the third entry of videos becomes 2.
     * Returning false leaves the event unconsumed.
     */
    @Override
    public boolean onItemLongClick(final AdapterView<?> adapterView, View view, int position, long id) {

        listView.setOnItemLongClickListener(null);
        selectionMode = true;
        view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.greySelect));
        optionsLayout.setVisibility(View.VISIBLE);
        // These handlers keep the long-pressed row's index in videos, also after a search.
        position = videos.indexOf(adapter.items.get(position));
        editButton.setOnClickListener(new RenameClickListener(this, position));
        deleteButton.setOnClickListener(new DeleteClickListener(this, position));
        shareButton.setOnClickListener(new ShareClickListener(this, position));
        infoButton.setOnClickListener(new InfoClickListener(this, position));

        return false;
    }

    /**
     * Binds either videos or filteredVideos to wtd_galleryitem rows; ad rows keep their view but
     * hide the item layout.
     */
    public class GalleryAdapter extends BaseAdapter {
        public LayoutInflater inflater = null;

        public ArrayList<Video> items;

        /**
         * Lets listeners that hold only the adapter reach the fragment and its activity.
         */
        public final GalleryFragment fragment = GalleryFragment.this;

        public GalleryAdapter(ArrayList<Video> actualList) {
            inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            items = actualList;
        }

        public int getCount() {
            return items.size();
        }

        /**
         * Returns the index, not the Video; callers read items directly.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View row = convertView;

            if (row == null) {
                viewHolder = new GalleryFragment.ViewHolder();
                row = inflater.inflate(R.layout.wtd_galleryitem, null);
                viewHolder.thumbImage = row.findViewById(R.id.thumbImage);
                viewHolder.itemLayout = row.findViewById(R.id.itemOfAlbum);
                viewHolder.fileName = row.findViewById(R.id.filename);
                viewHolder.fileSize = row.findViewById(R.id.filesize);
                viewHolder.duration = row.findViewById(R.id.fileduration);

                row.setTag(viewHolder);
            } else {
                viewHolder = (GalleryFragment.ViewHolder) row.getTag();
            }

            Log.e("position", " " + position);
            // An ad row only hides the item layout, and its listeners are not set.
            if (items.get(position).isAd) {
                viewHolder.itemLayout.setVisibility(View.GONE);
                AdHelper.isAdEnabled(getActivity());
            } else {
                viewHolder.itemLayout.setVisibility(View.VISIBLE);
                Video video = items.get(position);
                Log.e("tag", video.path);
                // currentFile is a fragment field that every bind overwrites.
                currentFile = new File(video.path);
                String fileSizeInMb = getFileSizeInMb(currentFile);
                String value = bytesToDisplaySize(Long.parseLong(video.size), true);
                Log.e("tag", "getView: " + video.duration);
                String duration = video.duration != null ? DurationFormatter.formatDuration(Integer.parseInt(video.duration)) : "";

                viewHolder.fileName.setText(currentFile.getName());
                // The size shown is the file's on-disk length, not the MediaStore SIZE column.
                viewHolder.fileSize.setText(fileSizeInMb);

                // An empty or missing thumbPath makes decodeFile return null, and setting null
                // clears the image.
                File imgFile = new File(video.thumbPath);
                Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

                viewHolder.thumbImage.setImageBitmap(bitmap);
                Log.i("gallary1", "getView: " + imgFile);
                viewHolder.duration.setText(duration);
                // Listeners are made anew on every bind, so a reused view always carries its
                // current position.
                viewHolder.itemLayout.setOnClickListener(new VideoItemClickListener(this, position));
                viewHolder.itemLayout.setOnLongClickListener(new GalleryItemLongClickListener(this));
            }

            return row;
        }
    }

    /**
     * Megabytes are length/1024/1024 rounded to two decimals: 5,500,000 bytes is about 5.245,
     * times 100 rounds to 525, giving "5.25 MB". A missing file has length 0 and gives "0.0 MB".
     */
    public String getFileSizeInMb(File file) {
        double length = file.length();
        double fileSize = (length / 1024) / 1024;
        double fileSizeToString = Math.round(fileSize * 100);
        return fileSizeToString / 100 + " MB";
    }

    /**
     * Holds one row's child views so a rebind skips findViewById.
     */
    class ViewHolder {
        public ImageView thumbImage;
        public TextView fileName;
        public TextView fileSize;
        public TextView duration;
        public LinearLayout itemLayout;
    }

    /**
     * Restores the fragment as the list's long-click handler after onItemLongClick removed it.
     */
    public void enableLongClick() {
        listView.setOnItemLongClickListener(GalleryFragment.this);
    }

    /**
     * The exponent is the floor of log base unit, so it picks the largest power of the unit not
     * above bytes, and the value is printed with one decimal. With si, 1,500,000 gives exp 2,
     * prefix M, "1.5 MB". Without si, 2048 gives "2.0 KiB". Values below the unit print as plain
     * bytes. String.format uses the default locale, so the decimal separator may differ.
     */
    public static String bytesToDisplaySize(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    /**
     * Case-insensitive search. A video matches when the query is a prefix of its whole title or of
     * any piece made by splitting the title on spaces, hyphens or underscores: "sum" matches
     * "my_summer-clip" through "summer-clip". Matches keep the order of videos. Null or empty text
     * shows the full list again.
     */
    public void filterVideos(String text) {
        if (text != null && !text.equals("")) {
            ArrayList<Video> allVideos = videos;
            String query = text.toLowerCase();
            ArrayList<Video> matches = new ArrayList<Video>();
            //loop through existing list and add matching records to new list
            for (Video s : allVideos) {
                // Ad placeholder rows have no title and are never listed as matches.
                if (s.isAd) continue;
                filterMatched = false;
                ArrayList<String> pieces = new ArrayList<>(Arrays.asList(s.title.toLowerCase().split(" ")));
                pieces.addAll(Arrays.asList(s.title.toLowerCase().split("-")));
                pieces.addAll(Arrays.asList(s.title.toLowerCase().split("_")));
                // The whole title comes first, so a query with spaces can still match from the
                // start: "my su" matches "my summer".
                pieces.add(0, s.title.toLowerCase());
                for (String value : pieces) {
                    // Shorter pieces cannot hold the query, and this check keeps substring in
                    // range.
                    if (value.length() >= query.length()) {
                        String prefix = value.substring(0, query.length());
                        prefix = prefix.toLowerCase();
                        // prefix has the same length as the query, so contains here only succeeds on
                        // an exact prefix match.
                        if (!filterMatched && prefix.contains(query)) {
                            matches.add(s);
                            filterMatched = true;
                        }
                    }
                }
            }
            filteredVideos = matches;
            // With no matches, only the no-data text shows, and filteredVideos keeps the empty
            // list.
            if (filteredVideos != null && filteredVideos.size() > 0) {
                refreshLayout.setVisibility(View.VISIBLE);
                noDataText.setVisibility(View.GONE);
                adapter = new GalleryAdapter(filteredVideos);
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                refreshLayout.setVisibility(View.GONE);
                noDataText.setVisibility(View.VISIBLE);
            }
        } else {
            // Same visibility rule as in loadVideos, applied to the unfiltered list.
            if (videos != null && videos.size() > 0) {
                refreshLayout.setVisibility(View.VISIBLE);
                noDataText.setVisibility(View.GONE);
                adapter = new GalleryAdapter(videos);
                listView.setAdapter(adapter);
            } else {
                refreshLayout.setVisibility(View.GONE);
                noDataText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns false and leaves MediaStore alone when the rename fails. Otherwise it deletes the
     * MediaStore row for the old path and broadcasts a scan request for the new file so it is
     * indexed again. It returns true whatever the delete returned.
     */
    public boolean renameFile(Context context, File from, File to) {
        boolean ret;
        if (!from.renameTo(to))
            return false;
        ret = true;
        ContentResolver contentResolver = context.getContentResolver();
        contentResolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Video.VideoColumns.DATA + "=?", new String[]{from.getAbsolutePath()});
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(to));
        context.sendBroadcast(intent);
        return ret;
    }

    /**
     * Dialog showing the selected video's path, title, size and a formatted duration. All values
     * are read from the fragment's selected* fields in onCreate, so they hold whatever was set
     * before the dialog first appears.
     */
    public class InfoDialog extends Dialog implements View.OnClickListener {

        public TextView okButton;
        public TextView locationText;
        public TextView titleText;
        public TextView sizeText;
        public TextView durationText;

        public InfoDialog(Activity activity) {
            super(activity);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Must come before setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.info_dialog_new);

            locationText = findViewById(R.id.location);
            titleText = findViewById(R.id.title);
            sizeText = findViewById(R.id.size);
            durationText = findViewById(R.id.count);
            okButton = findViewById(R.id.btn_yes);

            Log.i("xxxxxt", "onClick: " + selectedPath + selectedData + selectedExtra);
            okButton.setOnClickListener(this);


            // The size shown is the on-disk length of selectedPath.
            String fileSizeInMb = getFileSizeInMb(new File(selectedPath));

            String value = bytesToDisplaySize(Long.parseLong(selectedData), true);
            Log.e("tag", "getView: " + value);
            String duration = DurationFormatter.formatDuration(Integer.parseInt(selectedData));

            locationText.setText(selectedPath);
            titleText.setText(selectedTitle);
            sizeText.setText(fileSizeInMb);
            durationText.setText(duration + "");
        }

        /**
         * Any click routed to this listener dismisses the dialog.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_yes) {
                dismiss();
            }
            dismiss();
        }
    }

    /**
     * Deletes children depth-first, so each directory is empty by the time its own delete runs;
     * the results of the deletes are not checked.
     */
    public void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursively(child);

        fileOrDirectory.delete();
    }


}
