// Stand-in for the Facebook Audience Network SDK's AdOptionsView: no network; a small TextView
// reading "AdChoices". The container is taken as a LinearLayout (a NativeAdLayout is one) because
// the activities keep their ad container in a LinearLayout field.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdOptionsView extends TextView {

    public AdOptionsView(Context context, NativeAdBase ad, LinearLayout adLayout) {
        super(context);
        setText("AdChoices");
        setTextSize(10f);
    }
}
