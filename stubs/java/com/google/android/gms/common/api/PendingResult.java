// Stand-in for Google Play services' com.google.android.gms.common.api.PendingResult (not served here):
// what Plus.PeopleApi.loadVisible returns. With no Google account there is nothing to deliver.
package com.google.android.gms.common.api;

public class PendingResult<R> {

    public void setResultCallback(ResultCallback<R> callback) {
        // No result ever comes: the callback is never called.
    }
}
