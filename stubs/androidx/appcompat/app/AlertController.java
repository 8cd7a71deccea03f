// Stand-in for the support library's AlertController: only its params holder, a_2, read by b.a.a.l.a_2.
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {

    public static class a_2 {
        // f title, h message, i/k positive text and listener, l/n negative text and listener.
        public CharSequence f;
        public CharSequence h;
        public CharSequence i;
        public DialogInterface.OnClickListener k;
        public CharSequence l;
        public DialogInterface.OnClickListener n;
    }
}
