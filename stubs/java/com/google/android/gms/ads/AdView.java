// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdView (Google Play services are not served here).
// An empty banner: no ad is ever fetched, so it takes no room on the screen.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        // No ad service here: nothing is fetched.
    }
}
