// Stand-in for the device's media scanner, as a Robolectric shadow of MediaScannerConnection:
// scanFile indexes each path into the "media" provider (MediaStoreProvider) through the
// context's ContentResolver and then calls the callback on a thread of its own, as the device's
// scanner does, and waits for it to return.
// Registered by shadows=device.ShadowMediaScannerConnection in robolectric.properties.
// It keeps no static state (Robolectric would not reset it between tests).
package device;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.URLConnection;
import java.util.Locale;

@Implements(MediaScannerConnection.class)
public class ShadowMediaScannerConnection {

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
            MediaScannerConnection.OnScanCompletedListener callback) {
        if (paths == null) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        for (String path : paths) {
            Uri uri = scanPath(resolver, path);
            if (callback != null) {
                callOnScannerThread(callback, path, uri);
            }
        }
    }

    /** A failure in the callback is thrown on to the caller. */
    private static void callOnScannerThread(MediaScannerConnection.OnScanCompletedListener callback,
            String path, Uri uri) {
        RuntimeException[] failure = new RuntimeException[1];
        Thread scanner = new Thread(() -> {
            try {
                callback.onScanCompleted(path, uri);
            } catch (RuntimeException e) {
                failure[0] = e;
            }
        }, "MediaScanner");
        scanner.start();
        try {
            scanner.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    /** Re-indexes one path; gives the row of a video file, else null. */
    private static Uri scanPath(ContentResolver resolver, String path) {
        File file = new File(path).getAbsoluteFile();
        String absolute = file.getPath();
        String under = escapeLike(absolute) + "/%";
        resolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                "_data = ? OR _data LIKE ? ESCAPE '\\'", new String[]{absolute, under});
        if (file.isDirectory()) {
            indexTree(resolver, file);
            return null;
        }
        return file.isFile() ? indexFile(resolver, file) : null;
    }

    private static void indexTree(ContentResolver resolver, File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                indexTree(resolver, child);
            } else {
                indexFile(resolver, child);
            }
        }
    }

    private static Uri indexFile(ContentResolver resolver, File file) {
        String name = file.getName();
        if (!isVideo(name)) {
            return null;
        }
        File parent = file.getParentFile();
        String parentPath = parent == null ? "/" : parent.getPath();
        int dot = name.lastIndexOf('.');
        long modified = file.lastModified();

        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, file.getPath());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Video.Media.TITLE, dot > 0 ? name.substring(0, dot) : name);
        values.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, parent == null ? "" : parent.getName());
        // As Android computes it: the hash of the lower-cased folder path.
        values.put(MediaStore.Video.Media.BUCKET_ID, parentPath.toLowerCase(Locale.ROOT).hashCode());
        values.put(MediaStore.Video.Media.DURATION, duration(file.getPath()));
        values.put(MediaStore.Video.Media.SIZE, file.length());
        values.put(MediaStore.Video.Media.DATE_ADDED, modified / 1000);
        values.put(MediaStore.Video.Media.DATE_TAKEN, modified);
        return resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    private static boolean isVideo(String name) {
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return false;
        }
        String ext = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (type == null) {
            type = URLConnection.guessContentTypeFromName(name);
        }
        return type != null && type.startsWith("video/");
    }

    /** The duration in ms, or null when the retriever knows none (the usual case in tests). */
    private static Long duration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? null : Long.valueOf(value.trim());
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing to free in a stand-in run.
            }
        }
    }

    private static String escapeLike(String text) {
        return text.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
    }
}
