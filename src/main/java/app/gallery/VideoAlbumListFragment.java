/*
 * Lists video albums, one per media-store bucket; loadAlbums builds them from the external video
 * table and AlbumAdapter shows them, with optional ad header rows mixed in. A long press selects
 * one row and shows a bar of edit, delete, share and info buttons, each bound to that album's
 * index in the static albums list. Long press then stays off until enableLongClick runs.
 * filterAlbums narrows what is shown by a search query while albums keeps the full set. Loading
 * needs READ_EXTERNAL_STORAGE, which is asked for at view creation on Android M and later with
 * request code 22.
 */
package app.gallery;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.normerex.hdonline.saxvideoplayer.MainActivity;
import com.normerex.hdonline.saxvideoplayer.R;

import app.gallery.adapter.AlbumAdapter;
import app.gallery.model.Album;
import app.gallery.util.AdHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Acts as its own long-press listener, so passing this switches long press back on.
 */
public class VideoAlbumListFragment extends Fragment implements AdapterView.OnItemLongClickListener {
    public ImageView editButton,deleteButton,shareButton,infoButton;
    /**
     * Values that InfoDialog shows, read when the dialog is created; selectedInfo appears only in
     * its log line.
     */
    public String selectedTitle,selectedInfo,selectedFolder;
    public TextView emptyText;
    public int selectedCount;
    /**
     * Full album list from the last load, header rows included. It is static, so one list is
     * shared by every instance, and each load replaces it with a new list rather than refilling
     * it.
     */
    public static ArrayList<Album> albums =new ArrayList<>();
    public SwipeRefreshLayout refreshLayout;

    /**
     * Set to true by a long press; static like albums.
     */
    public static boolean selectionMode=false;
    public LinearLayout actionLayout;
    public AlbumAdapter adapter;
    public ListView listView;
    /**
     * Result of the last non-empty search; albums itself is never narrowed.
     */
    public ArrayList<Album>filteredAlbums= new ArrayList<>();
    /**
     * Per-album flag in filterListByQuery that stops an album from being added twice when several
     * of its words match.
     */
    public boolean matched=false;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.video_album_list_fragment, container, false);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Albums");
        ((MainActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        listView=view.findViewById(R.id.gcGridViewServices);
        emptyText=view.findViewById(R.id.txtNoData);
        actionLayout=view.findViewById(R.id.lay);
        editButton=view.findViewById(R.id.imgedit);
        deleteButton=view.findViewById(R.id.imgdelete);
        shareButton=view.findViewById(R.id.imgshare);
        infoButton=view.findViewById(R.id.imginfo);
        refreshLayout=view.findViewById(R.id.swipeRefreshLayout);
        listView.setOnItemLongClickListener(this);

        // Before Android M the storage permission is granted at install, so albums load right
        // away. Later versions check it at run time and otherwise ask with request code 22, whose
        // answer arrives in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            loadAlbums();
           }
        else {
            if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED) {
                loadAlbums();
            } else {
                if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},22);
                }
            }
        }
        // Pull-to-refresh goes to a SwipeRefreshListener given this fragment; loadAlbums stops the
        // spinner when it finishes.
        refreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));

        // Without this call the refresh menu item would not reach onOptionsItemSelected.
        setHasOptionsMenu(true);
        return view;
    }
    /**
     * Shows the albums that match query, and a null or empty query restores the full list. The
     * adapter is rebuilt each time rather than updated. An empty result hides the list and shows
     * the no-data text.
     */
    public void filterAlbums(String query) {
        if (query != null && !query.equals("")) {
            // The query is lowercased once here, and the names are lowercased inside
            // filterListByQuery.
            ArrayList<Album> fList = filterListByQuery(albums, query.toLowerCase());
            this.filteredAlbums = fList;


            if (this.filteredAlbums!=null&&this.filteredAlbums.size()>0){
                refreshLayout.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
                // The adapter now holds filteredAlbums, so row positions no longer match indices
                // in albums; onItemLongClick maps them back.
                adapter = new AlbumAdapter(getActivity(),filteredAlbums);
                listView.setAdapter(adapter);

            }

            else {
                refreshLayout.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);

            }


        } else {
            if (albums!=null&&albums.size()>0){
                refreshLayout.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
                adapter = new AlbumAdapter(getActivity(),albums);
                listView.setAdapter(adapter);
               adapter.notifyDataSetChanged();
            }
            else {
                refreshLayout.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            }


        }
    }
    // An album matches when the whole name or one of its words starts with the query
    private ArrayList<Album> filterListByQuery(ArrayList<Album> list, String query) {
        if (!list.isEmpty()) {
            Log.e("VideoAlbumListFragment","album size:"+list.get(0).toString());
            Log.e("VideoAlbumListFragment","name:"+list.get(0).name+" ,"+list.get(0).folderPath);
        }
        ArrayList<Album> fList = new ArrayList<>();
        for (Album album : list) {
            // Header (ad placeholder) rows have no name and are never listed as matches.
            if (album.header) continue;
            String name = album.name;
            Log.e("VideoAlbumListFragment","name:"+name+" ,"+album.folderPath);
            matched = false;
            // Words are the lowercased name split on single spaces, with the whole name put first,
            // so "My Videos" gives [my videos, my, videos].
            ArrayList<String> words= new ArrayList<>(Arrays.asList(name.toLowerCase().split(" ")));
            words.add(0,name.toLowerCase());
            for (String word:words) {
                // A word shorter than the query cannot match. Otherwise its first query.length()
                // characters must equal the query, because contains between two strings of the
                // same length means they are equal. So "vid" matches "videos", but "avid" gives
                // "avi" and fails.
                if (word.length() >= query.length()) {
                    String substring = word.substring(0, query.length()).toLowerCase();
                    if (!matched && substring.contains(query)) {
                        fList.add(album);
                        matched = true;
                    }

                }
            }
        }
        return fList;
    }
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Long press stays switched off until enableLongClick runs, so only one row is selected at
        // a time. The action buttons are bound to this row's index in albums, also after a search.
        position = albums.indexOf(adapter.albums.get(position));
        listView.setOnItemLongClickListener(null);
        // Greys the pressed row so the user sees which album the action buttons will act on.
        view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.greySelect));
        selectionMode =true;
        actionLayout.setVisibility(View.VISIBLE);
         editButton.setOnClickListener(new AlbumRenameClickListener(this,position));
           deleteButton.setOnClickListener(new AlbumDeleteClickListener(this,position));
           shareButton.setOnClickListener(new AlbumShareClickListener(this,position));
            infoButton.setOnClickListener(new AlbumInfoClickListener(this,position));
        // Returns false, so the list treats the long press as not consumed.
        return false;
    }
    /**
     * Rebuilds albums from the media store on the calling thread. It then shows the list or the
     * no-data text and stops any refresh spinner. It must run only once the storage permission is
     * available.
     */
    public void loadAlbums(){
        ArrayList<String>thumbs=new ArrayList<>();
        thumbs.clear();
        albums=new ArrayList<>();
        String [] proj={MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,MediaStore.Video.Media.BUCKET_ID};
        // Rows are sorted by BUCKET_ID, so all videos of one folder arrive together. The loop
        // relies on this to build each album exactly once, on the row where the bucket id changes.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,proj,null,null,MediaStore.Video.Media.BUCKET_ID);

        int column_index_folder_name = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
        int column_index_data = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
        int idIndex = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID);
        albums = new ArrayList<>();
        albums.clear();
        Log.e("countttt", cursor.getCount()+"");
        // With no videos the no-data text is shown; the check after the loop then shows it again
        // because albums stays empty.
        if (cursor.getCount() <= 0) {
            refreshLayout.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            Log.i("", "doInBackground: ");

        } else {
            // preId holds the bucket id of the previous row, and adCount counts the albums started
            // since the last header.
            long preId = 0L;
            albums.clear();
            int adCount = 0;
            // With ads enabled the list starts with a header row: a nameless Album marked header,
            // which filterListByQuery skips.
            if (AdHelper.isAdEnabled(getActivity())) {
                Album album = new Album();
                album.header = true;
                albums.add(album);
            }



            while (cursor.moveToNext()) {

                // placeholder row after every four albums, before the next album's first row
                if (adCount==4 && preId != cursor.getInt(idIndex)){
                    if (AdHelper.isAdEnabled(getActivity())) {
                        Album album = new Album();
                        album.header = true;
                        albums.add(album);
                    }
                    adCount = 0;
                }
                long bucketId = cursor.getInt(idIndex);
                if (preId != bucketId) {
                    Album album = new Album();
                    album.id = bucketId;
                    album.name = cursor.getString(column_index_folder_name);
                    Log.i("", "doInBackground: counter" + album.videoCount);

                    String bucketIdString = String.valueOf(album.id);
                    Log.e("id", bucketIdString+"");

                    // Fetches every column of this bucket's videos; the first row supplies the
                    // thumbnail.
                    Cursor bucketCursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, "bucket_id = ?", new String[]{bucketIdString}, null);
                    Log.e("id", "c count2 "+bucketCursor.getCount()+"");
                    String thumbnailImgPath;
                    if(bucketCursor.moveToNext()){
                        int columnId2 = bucketCursor.getColumnIndex(MediaStore.Video.Media._ID);
                        String videoID=bucketCursor.getString(columnId2);

                        Cursor thumbCursor;
                        // Looks for a stored thumbnail of the first video. When there is none,
                        // that video's own file path is used instead, and a bucket with no rows
                        // gets an empty path.
                        thumbCursor = getActivity().getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, null, MediaStore.Video.Thumbnails.VIDEO_ID + " = ?", new String[]{videoID}, null);

                        if (thumbCursor != null && thumbCursor.moveToNext()) {
                            thumbnailImgPath = thumbCursor.getString(thumbCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));

                        }
                        else {
                            int columnPath = bucketCursor.getColumnIndex(MediaStore.Video.Media.DATA);

                            thumbnailImgPath = bucketCursor.getString(columnPath);
                        }
                        if (thumbCursor != null) {
                            thumbCursor.close();
                        }
                    }
                    else {
                        Log.e("id", "from else");
                        thumbnailImgPath = "";

                    }
                    bucketCursor.close();
                    String countIdString = String.valueOf(album.id);
                    Log.e("id", countIdString+"");

                    // The same query is run again only for its row count, which becomes
                    // videoCount; a bucket of 7 videos gives 7.
                    Cursor countCursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, "bucket_id = ?", new String[]{countIdString}, null);
                    Log.e("id", "c count2 "+countCursor.getCount()+"");
                    album.videoCount = countCursor.getCount();
                    countCursor.close();

                    // The folder comes from this bucket's first row in the main cursor: its path
                    // up to the last '/', so /sdcard/Movies/a.mp4 gives /sdcard/Movies.
                    String videoPath=cursor.getString(column_index_data);
                    String folder=videoPath.substring(0, videoPath.lastIndexOf('/'));
                    album.folderPath = folder;
                    Log.i("", "path: " + album.folderPath);
                    File file=new File(album.folderPath);

                    // An album whose folder is not on disk is left out of the list, but it still
                    // advances adCount and preId.
                    if(file.exists()) {

                        albums.add(album);

                    }

                    thumbs.add(thumbnailImgPath);

                    adCount++;
                    preId = bucketId;
                }

            }

            cursor.close();


        }

        // Stops the pull-to-refresh spinner, whichever way the load was started.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        if (albums != null && albums.size() > 0) {

            refreshLayout.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            adapter = new AlbumAdapter(getActivity(),albums);
             listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        } else {
            refreshLayout.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
        thumbs.clear();

    }
    /**
     * Undoes the switch-off made in onItemLongClick so that another row can be selected.
     */
    public void enableLongClick(){
        listView.setOnItemLongClickListener(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The refresh menu item reloads from the media store; returning false lets normal menu
        // handling carry on.
        if (item.getItemId()== R.id.refresh){
            loadAlbums();
        }

        return false;
    }



    /**
     * Request codes other than 22 are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
             case 22:
                 // Request 22 comes from view creation. An interrupted request has empty results and
                 // counts as cancelled. A denial leads to asking again while the permission is still
                 // missing and the user may still be asked, which is no longer so after "don't ask
                 // again".
                 if (grantResults.length == 0) {
                 } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                     loadAlbums();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED
                            && getActivity().shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)){
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},22);
                }
                }
                break;
        }
    }

    /**
     * Renames fromFile to toFile. Only when that works does it delete the media store row whose
     * DATA equals the old absolute path and broadcast a scan of the new file so it is indexed
     * again. When renameTo fails it returns false and leaves the media store untouched.
     */
    public boolean moveFile(Context context, File fromFile, File toFile) {
        if (!fromFile.renameTo(toFile)) {
            return false;
        }

        ContentResolver resolver = context.getContentResolver();
        resolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Video.Media.DATA + "=?",
                new String[]{fromFile.getAbsolutePath()});

        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(toFile);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
        return true;
    }
    /**
     * Deletes the children before the directory itself, because File.delete fails on a directory
     * that is not empty; a failed delete is not reported.
     */
    public void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
    }


    /**
     * Shows the fragment's selectedTitle, selectedFolder and selectedCount. They are read once in
     * onCreate, so they must be set before the dialog is first shown.
     */
    public class InfoDialog extends Dialog implements android.view.View.OnClickListener {

        public TextView titleText,locationText,countText;
        public TextView okButton;

        public InfoDialog(Activity activity) {
            super(activity);

        }
        @Override
        public void onClick(View v) {
            // Every click ends in dismiss, and only the OK button registers this listener.
            switch (v.getId()) {
                case R.id.btn_yes:
                    dismiss();
                    break;

            }
            dismiss();

        }
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Must come before setContentView, because requestWindowFeature cannot be called once
            // content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.info_dialog);
            titleText = findViewById(R.id.title);
            locationText = findViewById(R.id.location);
            countText = findViewById(R.id.count);
            okButton = findViewById(R.id.btn_yes);
            Log.i("xxxxx", "onClick: " + selectedFolder + selectedCount + selectedInfo);
           okButton.setOnClickListener(this);
            locationText.setText(selectedFolder);
            titleText.setText(selectedTitle);
            // A count of 3, for example, reads "3 Video".
            countText.setText(selectedCount+" Video");

        }
    }

}
