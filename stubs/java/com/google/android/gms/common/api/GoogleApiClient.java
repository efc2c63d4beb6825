// Stand-in for Google Play services' com.google.android.gms.common.api.GoogleApiClient (not served here).
// Answers as a phone with no Google account: connect() reports a failed connection with no resolution.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {

        private OnConnectionFailedListener onConnectionFailedListener;

        public Builder(Context context) {
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            // Never connected, so these are never called.
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            onConnectionFailedListener = listener;
            return this;
        }

        public Builder addApi(Api api) {
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(onConnectionFailedListener);
        }
    }

    private final OnConnectionFailedListener onConnectionFailedListener;

    private GoogleApiClient(OnConnectionFailedListener onConnectionFailedListener) {
        this.onConnectionFailedListener = onConnectionFailedListener;
    }

    public void connect() {
        // The answer arrives on the main thread, after connect() has returned.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onConnectionFailedListener.onConnectionFailed(new ConnectionResult());
            }
        });
    }

    public void disconnect() {
    }

    public boolean isConnecting() {
        return false;
    }

    public boolean isConnected() {
        return false;
    }
}
