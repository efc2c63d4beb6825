// Stand-in for Google Play services' com.google.android.gms.appindexing.AppIndex (not served here).
// Records nothing: the API is only handed to GoogleApiClient.Builder.addApi.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;

public final class AppIndex {

    public static final Api API = new Api();

    private AppIndex() {
    }
}
