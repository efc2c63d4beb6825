// Stand-in for Google Play services' com.google.android.gms.common.api.Scope (not served here):
// the type of Plus.SCOPE_PLUS_LOGIN handed to GoogleApiClient.Builder.addScope.
package com.google.android.gms.common.api;

public class Scope {
}
