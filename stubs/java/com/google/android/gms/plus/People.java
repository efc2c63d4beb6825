// Stand-in for Google Play services' com.google.android.gms.plus.People (not served here).
// With no Google account there is no current person and no people to load.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.plus.model.people.Person;

public class People {

    public interface LoadPeopleResult {
    }

    public PendingResult<LoadPeopleResult> loadVisible(GoogleApiClient googleApiClient, String pageToken) {
        return new PendingResult<LoadPeopleResult>();
    }

    public Person getCurrentPerson(GoogleApiClient googleApiClient) {
        return null;
    }
}
