// Stand-in for Google Play services' com.google.android.gms.plus.Account (not served here):
// the type of Plus.AccountApi. With no Google account there is no account name.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;

public class Account {

    public String getAccountName(GoogleApiClient googleApiClient) {
        return null;
    }
}
