/*
 * Shows the title screen and keeps the one interstitial ad that all screens share through a static
 * field. The first onCreate builds the ad, makes its close callback request the next ad, and
 * requests the first one. After that, a_preload at 1 keeps later title screens from replacing it.
 * showInterstitial shows the ad if one is loaded; with none loaded, it only requests one.
 */
package good.storyapps.tractor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Title screen and launcher. Cars and Flight hold their own new Preloader() that never runs
 * onCreate, so the interstitial they share is static.
 */
public class Preloader extends Activity {

	public static InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.preloader);

        // The first start creates the shared interstitial and requests its first ad.
        if (MainParams.a_preload == 0) {
        	mInterstitialAd = new InterstitialAd(this);
        	mInterstitialAd.setAdListener(new AdListener() {
        		@Override
        		public void onAdClosed() {
        			startGame();
        		}
        	});
        	startGame();
        	MainParams.a_preload = 1;
        }
    }

    /**
     * Needs mInterstitialAd to be set, which happens only in an onCreate that finds a_preload at
     * 0.
     */
    public void showInterstitial() {
    	if (mInterstitialAd.isLoaded()) {
    		mInterstitialAd.show();
    	} else {
    		startGame();
    	}
    }

    // Requests the next ad unless one is loaded already.
    public void startGame() {
    	if (!mInterstitialAd.isLoaded()) {
    		mInterstitialAd.loadAd(new AdRequest.Builder().build());
    	}
    }

    public void start(View view) {
    	this.startActivity(new Intent(this, Cars.class));
    }
}
