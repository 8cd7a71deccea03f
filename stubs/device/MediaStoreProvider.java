// Stand-in for the device's media store (the "media" content provider): no real MediaProvider;
// video rows and video thumbnail rows kept in an in-memory SQLite database, one per provider
// instance. Rows get in through insert(), which ShadowMediaScannerConnection uses when it scans.
// Column names are MediaStore's own (the size column is MediaStore.MediaColumns.SIZE, "_size").
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.FileNotFoundException;

public class MediaStoreProvider extends ContentProvider {
    public static final String AUTHORITY = "media";

    private static final String VIDEO_TABLE = "video";
    private static final String THUMB_TABLE = "videothumbnails";

    private static final int VIDEO = 1;
    private static final int VIDEO_ID = 2;
    private static final int THUMB = 3;
    private static final int THUMB_ID = 4;

    /**
     * Only video media and video thumbnail URIs match here, so an images, audio or files URI makes
     * match throw IllegalArgumentException, whereas the device's MediaProvider serves those too.
     */
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // "*" is the volume name: "external" in the app, "external_primary" on newer devices.
        MATCHER.addURI(AUTHORITY, "*/video/media", VIDEO);
        MATCHER.addURI(AUTHORITY, "*/video/media/#", VIDEO_ID);
        MATCHER.addURI(AUTHORITY, "*/video/thumbnails", THUMB);
        MATCHER.addURI(AUTHORITY, "*/video/thumbnails/#", THUMB_ID);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // A null name keeps the database in memory, so each new provider starts empty.
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + VIDEO_TABLE + " ("
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "_data TEXT, _display_name TEXT, title TEXT, "
                        + "bucket_id INTEGER, bucket_display_name TEXT, duration INTEGER, "
                        + "_size INTEGER, date_added INTEGER, datetaken INTEGER)");
                db.execSQL("CREATE TABLE " + THUMB_TABLE + " ("
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT, video_id INTEGER, _data TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        int match = match(uri);
        String where = withId(uri, match, selection);
        String[] args = withIdArg(uri, match, selectionArgs);
        Cursor cursor = helper.getReadableDatabase()
                .query(table(match), projection, where, args, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = match(uri);
        if (match != VIDEO && match != THUMB) {
            throw new IllegalArgumentException("Cannot insert into " + uri);
        }
        long id = helper.getWritableDatabase().insert(table(match), null, values);
        if (id < 0) {
            return null;
        }
        Uri row = ContentUris.withAppendedId(uri, id);
        getContext().getContentResolver().notifyChange(row, null);
        return row;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = match(uri);
        SQLiteDatabase db = helper.getWritableDatabase();
        int count = db.delete(table(match), withId(uri, match, selection),
                withIdArg(uri, match, selectionArgs));
        if (match == VIDEO || match == VIDEO_ID) {
            // A video's thumbnails go with it.
            db.delete(THUMB_TABLE, "video_id NOT IN (SELECT _id FROM " + VIDEO_TABLE + ")", null);
        }
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = match(uri);
        int count = helper.getWritableDatabase().update(table(match), values,
                withId(uri, match, selection), withIdArg(uri, match, selectionArgs));
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // This always returns null, whereas the device's MediaProvider gives a MIME type for the
        // video URIs it knows.
        return null;
    }

    /**
     * There are no thumbnail or media bytes to hand out. MediaStore.Video.Thumbnails.getThumbnail
     * comes here through ContentResolver.loadThumbnail and turns this exception into null.
     */
    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts)
            throws FileNotFoundException {
        throw new FileNotFoundException("No content stored for " + uri);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Every open fails, even for a row whose _data file exists, whereas the device's provider
        // opens that file.
        throw new FileNotFoundException("No content stored for " + uri);
    }

    private static int match(Uri uri) {
        int match = MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown media URI " + uri);
        }
        return match;
    }

    private static String table(int match) {
        return match == VIDEO || match == VIDEO_ID ? VIDEO_TABLE : THUMB_TABLE;
    }

    private static boolean isItem(int match) {
        return match == VIDEO_ID || match == THUMB_ID;
    }

    private static String withId(Uri uri, int match, String selection) {
        if (!isItem(match)) {
            return selection;
        }
        String byId = MediaStore.MediaColumns._ID + " = ?";
        return selection == null || selection.isEmpty() ? byId : byId + " AND (" + selection + ")";
    }

    private static String[] withIdArg(Uri uri, int match, String[] selectionArgs) {
        if (!isItem(match)) {
            return selectionArgs;
        }
        int extra = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[extra + 1];
        args[0] = uri.getLastPathSegment();
        if (extra > 0) {
            System.arraycopy(selectionArgs, 0, args, 1, extra);
        }
        return args;
    }
}
