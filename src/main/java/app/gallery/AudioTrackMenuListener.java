/*
 * Builds and shows a single-choice audio track dialog from video.audioTracks, labelling each entry
 * with its "language" value, and passes clicks to AudioTrackClickListener.
 */
package app.gallery;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.normerex.hdonline.saxvideoplayer.View_For_lastVideo;

public class AudioTrackMenuListener implements View.OnClickListener {

    public final View_For_lastVideo video;

    public AudioTrackMenuListener(View_For_lastVideo video) {
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        CharSequence[] items = new CharSequence[video.audioTracks.size()];
        for (int i = 0; i < video.audioTracks.size(); i++) {
            items[i] = video.audioTracks.get(i).get("language");
        }
        // The video screen serves as the dialog's Context.
        AlertDialog.Builder builder = new AlertDialog.Builder(video);
        builder.setTitle("Select audio track");
        Log.e("items", " " + video.audioTracks.size());
        Log.e("items", " " + items.length);
        // Item 0 is checked at first; the stored choice replaces that check once the dialog is
        // shown.
        builder.setSingleChoiceItems(items, 0, new AudioTrackClickListener(this));
        AlertDialog alert = builder.create();
        alert.show();
        // Runs after show, when the dialog's list exists, so reopening the dialog marks the last
        // chosen track.
        alert.getListView().setItemChecked(video.audioTrackIndex, true);
    }
}
