// Stand-in for the support library's Fragment (obfuscated as b.i.a.g): a view maker bound to one activity through its manager t.
package b.i.a;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import b.a.a.m;

public class g {
    // Its manager, set before the transaction that adds it runs.
    public t t;
    // Tag.
    public String B;
    // Container ids.
    public int z;
    public int A;
    // Arguments.
    public Bundle i;

    // Set by c(boolean): menu items reach this fragment only when true.
    boolean hasOptionsMenu;

    // Makes the fragment's view; none by default.
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    // The activity, taken from the manager.
    public m e() {
        return t == null ? null : t.activity;
    }

    public Resources o() {
        return e().getResources();
    }

    // Asks for the options menu items.
    public void c(boolean hasMenu) {
        hasOptionsMenu = hasMenu;
    }

    // Asks the activity for the permissions; the result goes to the activity.
    public void a(String[] permissions, int requestCode) {
        e().requestPermissions(permissions, requestCode);
    }

    // The permission result; nothing by default.
    public void a(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void a(Intent intent) {
        startActivity(intent);
    }

    public void startActivity(Intent intent) {
        e().startActivity(intent);
    }

    public Context getContext() {
        return e();
    }

    public void a(Menu menu, MenuInflater inflater) {
    }

    public void a(Menu menu) {
    }

    // A menu item; false (not handled) by default.
    public boolean a(MenuItem item) {
        return false;
    }
}
