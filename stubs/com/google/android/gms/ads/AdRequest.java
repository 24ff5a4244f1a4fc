/*
 * Stand-in for Google's ad SDK, which is not served here: an ad request, built empty. No ad
 * service is reached.
 */
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
