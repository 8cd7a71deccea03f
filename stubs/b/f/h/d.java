// Stand-in for the support library's MenuItemCompat expand-listener wrapper (obfuscated as b.f.h.d): a framework MenuItem.OnActionExpandListener over an e.
package b.f.h;

import android.view.MenuItem;

public class d implements MenuItem.OnActionExpandListener {
    private final e listener;

    public d(e listener) {
        this.listener = listener;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return listener.a(item);
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        return listener.a(item);
    }
}
