// Stand-in for the support library's MenuItemCompat.OnActionExpandListener (obfuscated as b.f.h.e).
package b.f.h;

import android.view.MenuItem;

public interface e {
    boolean a(MenuItem item);
}
