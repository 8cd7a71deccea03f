// Stand-in for the support library's ActionBar (obfuscated as b.a.a.a): a wrapper over android.app.ActionBar.
package b.a.a;

import android.app.ActionBar;

public class a {
    private final ActionBar actionBar;

    a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    // Sets the title.
    public void a(CharSequence title) {
        actionBar.setTitle(title);
    }

    // Shows or hides the up arrow.
    public void c(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
