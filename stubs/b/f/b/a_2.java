// Stand-in for the support library's ContextCompat (obfuscated as b.f.b.a_2): getColor.
package b.f.b;

import android.content.Context;

public class a_2 {

    public static int a(Context context, int id) {
        return context.getColor(id);
    }
}
