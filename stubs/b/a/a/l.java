// Stand-in for the support library's AlertDialog (obfuscated as b.a.a.l): only its Builder, a_2, which builds an android.app.AlertDialog.
package b.a.a;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

public class l {

    public static class a_2 {
        // The dialog's title, message and buttons, filled in by the caller before a().
        public AlertController.a_2 a = new AlertController.a_2();
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        // Creates the dialog from the params.
        public AlertDialog a() {
            return new AlertDialog.Builder(context).setTitle(a.f).setMessage(a.h)
                    .setPositiveButton(a.i, a.k).setNegativeButton(a.l, a.n).create();
        }
    }
}
