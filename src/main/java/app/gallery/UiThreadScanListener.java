package app.gallery;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * The scanner calls back on its own thread. This hands each result on to the wrapped listener on
 * the activity's UI thread, where the lists and their views may be changed.
 */
public class UiThreadScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Activity activity;
    public final MediaScannerConnection.OnScanCompletedListener listener;

    public UiThreadScanListener(Activity activity, MediaScannerConnection.OnScanCompletedListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        activity.runOnUiThread(new ScanResult(path, uri));
    }

    public class ScanResult implements Runnable {
        public final String path;
        public final Uri uri;

        public ScanResult(String path, Uri uri) {
            this.path = path;
            this.uri = uri;
        }

        @Override
        public void run() {
            listener.onScanCompleted(path, uri);
        }
    }
}
