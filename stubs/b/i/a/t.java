// Stand-in for the support library's FragmentManager (obfuscated as b.i.a.t): one activity's back stack of replace transactions.
package b.i.a;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import b.a.a.m;

import java.util.ArrayList;
import java.util.List;

public class t {
    // Verbose logging.
    public static boolean a_5;

    final m activity;
    private final List<a_2> backStack = new ArrayList<>();

    public t(m activity) {
        this.activity = activity;
    }

    // Begins a transaction bound to this manager.
    public a_2 a() {
        return new a_2(this);
    }

    // Puts the entry on the back stack and returns its index.
    public int a(a_2 entry) {
        backStack.add(entry);
        return backStack.size() - 1;
    }

    // Runs the entry's ops: replace (2) shows the fragment in its container A.
    public void a(a_2 entry, boolean allowStateLoss) {
        for (a_2.a_3 op : entry.ops) {
            if (op.a == 2) {
                show(op.b);
            }
        }
    }

    // Puts the fragment's view into its container A in place of the views there.
    private void show(g fragment) {
        ViewGroup container = activity.findViewById(fragment.A);
        View view = fragment.a(LayoutInflater.from(activity), container, null);
        container.removeAllViews();
        if (view != null) {
            container.addView(view);
        }
    }

    // Back-stack count.
    public int b() {
        return backStack.size();
    }

    // The entry at that index.
    public a_2 a(int index) {
        return backStack.get(index);
    }

    // The fragment with that tag, searching the back stack from the top; null if none.
    public g a(String tag) {
        for (int index = backStack.size() - 1; index >= 0; index--) {
            g fragment = backStack.get(index).fragment();
            if (fragment != null && tag.equals(fragment.B)) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Pops the entries above the topmost one named name (flag 1: that one and any same-named
     * below it too); the fragment then on top makes its view again. Nothing happens if no entry
     * has the name.
     */
    public void a(String name, int flags) {
        int index = backStack.size() - 1;
        while (index >= 0 && !name.equals(backStack.get(index).k)) {
            index--;
        }
        if (index < 0) {
            return;
        }
        if ((flags & 1) != 0) {
            index--;
            while (index >= 0 && name.equals(backStack.get(index).k)) {
                index--;
            }
        }
        while (backStack.size() - 1 > index) {
            backStack.remove(backStack.size() - 1);
        }
        g top = topFragment();
        if (top != null) {
            show(top);
        }
    }

    // Hands the item to the top fragment if it asked for the options menu; its answer is returned.
    public boolean dispatchOptionsItemSelected(MenuItem item) {
        g top = topFragment();
        return top != null && top.hasOptionsMenu && top.a(item);
    }

    private g topFragment() {
        return backStack.isEmpty() ? null : backStack.get(backStack.size() - 1).fragment();
    }
}
