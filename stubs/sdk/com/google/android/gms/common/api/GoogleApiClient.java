// Stand-in for Google Play services (not to be had here): sign-in that connects at once and calls onConnected,
// or, while a test has set failure, calls onConnectionFailed with it.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;

public class GoogleApiClient {
	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);
		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static ConnectionResult failure;

	private final ArrayList<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();
	private final ArrayList<OnConnectionFailedListener> listeners = new ArrayList<OnConnectionFailedListener>();
	private boolean connected;

	public void connect() {
		Log.i("GoogleApiClient", "connect");
		if (failure != null) {
			for (OnConnectionFailedListener l : listeners) {
				l.onConnectionFailed(failure);
			}
			return;
		}
		connected = true;
		for (ConnectionCallbacks c : callbacks) {
			c.onConnected(null);
		}
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	public static class Builder {
		private final GoogleApiClient client = new GoogleApiClient();

		public Builder(Context context) {
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			client.callbacks.add(callbacks);
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			client.listeners.add(listener);
			return this;
		}

		/**
		 * The API and scope arguments are ignored here; in Play services, addApi takes an Api
		 * object, and it decides together with addScope what the client connects to.
		 */
		public Builder addApi(String api) {
			return this;
		}

		public Builder addScope(String scope) {
			return this;
		}

		public GoogleApiClient build() {
			return client;
		}
	}
}
