// Stand-in for Google Play services' com.google.android.gms.common.ConnectionResult (not served here).
// The only result here is a failure with no resolution (a phone with no Google account).
package com.google.android.gms.common;

import android.app.PendingIntent;

public class ConnectionResult {

    public boolean hasResolution() {
        return false;
    }

    public PendingIntent getResolution() {
        return null;
    }
}
