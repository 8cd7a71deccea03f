// Stand-in for the support library's BackStackRecord (obfuscated as b.i.a.a_2): one transaction / back-stack entry with its ops.
package b.i.a;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class a_2 {
    // The manager it belongs to.
    public final t a;
    // Add to back stack; allowed to be added; name; committed; back-stack index.
    public boolean i;
    public boolean j = true;
    public String k;
    public boolean l;
    public int m = -1;

    final List<a_3> ops = new ArrayList<>();

    a_2(t manager) {
        this.a = manager;
    }

    // An op: cmd 2 is replace.
    public static class a_3 {
        public int a;
        public g b;

        public a_3(int cmd, g fragment) {
            this.a = cmd;
            this.b = fragment;
        }
    }

    public void a(a_3 op) {
        ops.add(op);
    }

    // The fragment the entry shows: that of its last op.
    g fragment() {
        return ops.isEmpty() ? null : ops.get(ops.size() - 1).b;
    }

    // Writes the name, index and ops.
    public void a(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.print(prefix);
        writer.print("mName=");
        writer.print(k);
        writer.print(" mIndex=");
        writer.print(m);
        writer.print(" mCommitted=");
        writer.println(l);
        for (int index = 0; index < ops.size(); index++) {
            a_3 op = ops.get(index);
            writer.print(prefix);
            writer.print("  Op #");
            writer.print(index);
            writer.print(": ");
            writer.print(op.a == 2 ? "REPLACE" : "cmd=" + op.a);
            writer.print(" ");
            writer.println(op.b);
        }
    }

    @Override
    public String toString() {
        return "BackStackEntry{" + Integer.toHexString(System.identityHashCode(this)) + " #" + m + (k != null ? " " + k : "") + "}";
    }
}
