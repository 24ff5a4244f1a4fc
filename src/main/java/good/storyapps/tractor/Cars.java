/*
 * Car selection screen: choose_car stores the pressed button's number in the static car field and
 * opens Flight, which reads it to pick the car image. onCreate sends the user to Preloader while
 * a_preload is 0; otherwise start_func clears if_car, shows an interstitial unless ads_was_show
 * asks to skip one, and loads the banner. back and the system back key open Preloader with the
 * same skip-or-show rule.
 */
package good.storyapps.tractor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Cars extends Activity {

	public static Preloader preloader = new Preloader();
	private AdView mAdView;
	
	/**
	 * Read by Flight.set_car_weather; choose_car sets 1 to 4, default 1.
	 */
	public static int car = 1;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.planes);

        if (MainParams.a_preload == 0) {
        	this.startActivity(new Intent(this, Preloader.class));
        } else {
			start_func();
        }
        
    }
    
    private void start_func() {
		// Cleared so Flight's onAdClosed listener, which checks if_car, does not start the flight
		// scene from here.
		MainParams.if_car = 0;
		
		if (MainParams.ads_was_show == 0) {
			preloader.showInterstitial();
		} else {
			MainParams.ads_was_show = 0;
		}
		
	    mAdView = findViewById(R.id.adView);
	    
	    mAdView.setAdListener(new Admob(Cars.this));
	    
	    mAdView.loadAd(new AdRequest.Builder().build());
    }
    
    public void choose_car(View view) {
  
        // An unknown id leaves car unchanged, and start() still runs.
        switch (view.getId()) {
        
        case R.id.car1:
        	car = 1;
        	break;
          
        case R.id.car2:
        	car = 2;
        	break;
        	
        case R.id.car3:
        	car = 3;
        	break;
        	
        case R.id.car4:
        	car = 4;
        	break;
        	
        }
        start();
    }
    
    public void start() { 
    	this.startActivity(new Intent(this, Flight.class));
    }
    
    
    public void back(View view) { 
    	this.startActivity(new Intent(this, Preloader.class));
    	if (MainParams.ads_was_show == 0) {
    		preloader.showInterstitial();
    	} else {
    		MainParams.ads_was_show = 0;
    	}
    }
    
    @Override
    public void onBackPressed() {
    	this.startActivity(new Intent(this, Preloader.class));
    	if (MainParams.ads_was_show == 0) {
    		preloader.showInterstitial();
    	} else {
    		MainParams.ads_was_show = 0;
    	}
    }
 
}
