// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdListener (Google Play services are not served here).
// No ad ever loads, so onAdLoaded is never called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
