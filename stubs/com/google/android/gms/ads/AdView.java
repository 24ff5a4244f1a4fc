/*
 * Stand-in for Google's ad SDK, which is not served here: the banner view of a layout. It keeps
 * its listener and the request it takes; no ad is fetched or drawn, so a request stays loading.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View here; the SDK's AdView is a ViewGroup.
 */
public class AdView extends View {
	private AdListener adListener;
	private AdRequest adRequest;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	public AdListener getAdListener() {
		return adListener;
	}

	public void loadAd(AdRequest request) {
		adRequest = request;
	}

	public boolean isLoading() {
		return adRequest != null;
	}
}
