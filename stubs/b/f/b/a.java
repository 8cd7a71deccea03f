// Stand-in for the support library's ContextCompat (obfuscated as b.f.b.a): getDrawable.
package b.f.b;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a {

    public static Drawable c(Context context, int id) {
        return context.getDrawable(id);
    }
}
