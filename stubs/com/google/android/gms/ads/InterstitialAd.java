/*
 * Stand-in for Google's ad SDK, which is not served here: a full-screen ad. No ad is fetched or
 * drawn; a request makes it loaded at once, and showing it closes it at once, so that the code
 * that follows an ad runs.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Calls onAdClosed even when unloaded; the SDK then shows nothing.
	 */
	public void show() {
		loaded = false;
		if (adListener != null) {
			adListener.onAdClosed();
		}
	}
}
