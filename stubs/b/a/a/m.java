// Stand-in for the support library's AppCompatActivity (obfuscated as b.a.a.m): a plain Activity with a fragment manager and the framework action bar.
package b.a.a;

import android.app.ActionBar;
import android.app.Activity;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import b.i.a.t;

public class m extends Activity {
    private t fragmentManager;

    // The activity's fragment manager, made on first use.
    public t d() {
        if (fragmentManager == null) {
            fragmentManager = new t(this);
        }
        return fragmentManager;
    }

    // Makes the toolbar the action bar.
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    // The action bar, or null when the activity has none.
    public a i() {
        ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new a(actionBar);
    }

    /**
     * The fragment on top of the back stack gets the item first when it asked for the options
     * menu; true from it is returned, otherwise the framework's answer.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (fragmentManager != null && fragmentManager.dispatchOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
