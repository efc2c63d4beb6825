// Stand-in for Google Play services' com.google.android.gms.common.api.Api (not served here):
// the type of Plus.API and AppIndex.API handed to GoogleApiClient.Builder.addApi.
package com.google.android.gms.common.api;

public class Api {
}
