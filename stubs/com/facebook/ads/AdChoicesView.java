// Stand-in for the Facebook Audience Network SDK's AdChoicesView: no network; a small TextView
// reading "AdChoices".
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdChoicesView extends TextView {

    public AdChoicesView(Context context, NativeAd ad, boolean expandable) {
        super(context);
        setText("AdChoices");
        setTextSize(10f);
    }
}
