/*
 * Stand-in for Google's ad SDK, which is not served here: the listener of an ad, with only the
 * callback that this app uses. No ad service is reached.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
