// Stand-in for the Google Mobile Ads SDK's banner: a plain text view in the layout that
// shows where the ad stands; it loads nothing from the network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setText("Pubblicità");
    }
}
