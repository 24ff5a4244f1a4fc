/*
 * Flight scene for the chosen car: start_func sets the car and day images, starts a Handler loop
 * that swaps two background frames, loops an engine sound and loads a banner ad. onCreate sets
 * if_car to 1 and, when the preloader's interstitial is loaded and not skipped, shows it and
 * defers start_func to onAdClosed; when no ad is loaded it starts at once. func_car handles four
 * buttons that share state with the loop: lights, horn, a speed toggle that changes frameInterval
 * and the engine track, and a weather cycle.
 */
package good.storyapps.tractor;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Flight extends Activity {

	/**
	 * A static Preloader instance of its own, distinct from the one Cars creates.
	 */
	public static Preloader preloader = new Preloader();
	private AdView mAdView;
	
	/**
	 * firstFrame is the first background frame; frameInterval is the frame interval in ms, 300
	 * normal and 100 fast.
	 */
	int firstFrame = 1;
	/**
	 * Current weather image: 1 day, 2 night, 3 smoke, 4 o_night; func4 advances it in that cycle,
	 * and set_car_weather shows day to match the start value 1.
	 */
	int weather = 1;
	int frameInterval = 300;
	int imgID = 0;
	/**
	 * Lights state: 0 hidden, 1 shown; func1 flips it together with the fari view's visibility.
	 */
	int fari = 0;
	/**
	 * 0 normal, 1 fast; func3 changes it together with frameInterval (300 or 100) and the engine
	 * track.
	 */
	int speed = 0;
	/**
	 * Created on the thread that builds the activity, so posted frames run on the UI thread and
	 * can touch views.
	 */
	Handler handler = new Handler();
    
	public static MediaPlayer engineSound;
	public static MediaPlayer hornSound;
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        this.setContentView(R.layout.flight);
	        
	        MainParams.if_car = 1;
	        // While a_preload is 0 the scene does not start here; Preloader is opened instead.
	        if (MainParams.a_preload == 0) {
	        	this.startActivity(new Intent(this, Preloader.class));
	        } else {
			    // Replaces any earlier listener on the interstitial; after the ad closes it calls
			    // startGame and starts the scene only if if_car is still 1, which Cars.start_func
			    // resets to 0.
			    preloader.mInterstitialAd.setAdListener(new AdListener() {
			        @Override
			        public void onAdClosed() {
			            preloader.startGame();
			            if (MainParams.if_car == 1) {
			            		start_func();
			            }
			        }
			    });
	
			    // With no loaded ad the skip flag is cleared and the scene starts immediately; a
			    // loaded ad is shown unless ads_was_show is set, in which case the flag is only
			    // cleared.
			    if (preloader.mInterstitialAd != null && preloader.mInterstitialAd.isLoaded()) {
					if (MainParams.ads_was_show == 0) {
						preloader.showInterstitial();
					} else {
						MainParams.ads_was_show = 0;
					}
				} else {
						MainParams.ads_was_show = 0;
						start_func();
				}
	        }
	        
	    }
	    
	    private void start_func() {
			// start(firstFrame) posts the first frame after one frameInterval, 300 ms by default.
			set_car_weather(Cars.car);
			start(firstFrame);
			
			engineSound = MediaPlayer.create(this, R.raw.car_normal);
			engineSound.setVolume(100, 100);
			engineSound.setLooping(true);
			engineSound.start();
			
		    mAdView = findViewById(R.id.adView);
		    
		    mAdView.setAdListener(new Admob(Flight.this));
		    
		    mAdView.loadAd(new AdRequest.Builder().build());
	    }
	    
	    /**
	     * Resolves resource ids by name at runtime; an id outside 1 to 4 leaves the car image as
	     * the layout set it, and the weather image is reset to day in every case.
	     */
	    private void set_car_weather(int car_id) {
	    	switch (car_id) {
            // Cases 2 and 3 use drawables car3 and car2, so car number and drawable name differ
            // there.
            case 1:
        		imgID = getResources().getIdentifier("car1", "drawable", getPackageName());
        		((ImageView) findViewById(getResources().getIdentifier("whatcar", "id", getPackageName()))).setImageResource(imgID);
              break;
              
            case 2:
            	imgID = getResources().getIdentifier("car3", "drawable", getPackageName());
            	((ImageView) findViewById(getResources().getIdentifier("whatcar", "id", getPackageName()))).setImageResource(imgID);
              break;
            	
            case 3:
            	imgID = getResources().getIdentifier("car2", "drawable", getPackageName());
            	((ImageView) findViewById(getResources().getIdentifier("whatcar", "id", getPackageName()))).setImageResource(imgID);
              break;
            	
            case 4:
            	imgID = getResources().getIdentifier("car4", "drawable", getPackageName());
            	((ImageView) findViewById(getResources().getIdentifier("whatcar", "id", getPackageName()))).setImageResource(imgID);
              break;
            	
            }
            	
    		imgID = getResources().getIdentifier("day", "drawable", getPackageName());
    		((ImageView) findViewById(getResources().getIdentifier("weather", "id", getPackageName()))).setImageResource(imgID);
	    }
	    
	    // Alternates the two background frames every frameInterval ms
	    private void start(final int frame) {
            // frameInterval is read when posting, so a speed toggle applies from the next frame on.
            handler.postDelayed(new Runnable() {
              // Each run shows one frame and posts the other, so frames go 1, 2, 1, ...; at 300 ms
              // a full two-frame cycle takes 600 ms, at 100 ms it takes 200 ms.
              public void run() {
	    		// Any value other than 1 or 2 ends the loop.
	    		switch (frame) {
	                case 1:
	            		imgID = getResources().getIdentifier("bg1_1", "drawable", getPackageName());
	            		((ImageView) findViewById(getResources().getIdentifier("main_bg", "id", getPackageName()))).setImageResource(imgID);
	            		start(2);
	                  break;
	                case 2:
	            		imgID = getResources().getIdentifier("bg1_2", "drawable", getPackageName());
	            		((ImageView) findViewById(getResources().getIdentifier("main_bg", "id", getPackageName()))).setImageResource(imgID);
	            		start(1);
	                  break;
	                }
              }
            }, frameInterval);
	    }

	    
	    public void func_car(View view) {
	  
	        switch (view.getId()) {
	        
	          case R.id.func1:
	        	if (fari == 0) {
	        		fari = 1;
	        		findViewById(getResources().getIdentifier("fari", "id", getPackageName())).setVisibility(View.VISIBLE);
	        	} else {
	        		fari = 0;
	        		findViewById(getResources().getIdentifier("fari", "id", getPackageName())).setVisibility(View.INVISIBLE);
	        	}
	        	  break;
	            
	          case R.id.func2:
                  
	      		// Each press creates a new player and overwrites hornSound; each player is released
	      		// when its sound ends.
	      		hornSound = MediaPlayer.create(this, R.raw.honk);
	      		hornSound.setVolume(100, 100);
	      		hornSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	      			public void onCompletion(MediaPlayer mp) {
	      				mp.release();
	      			}
	      		});
	      		hornSound.start();

	      	  break;
	      	  
	          case R.id.func3:
	        	  // Example: speed 0 becomes 1, frameInterval 300 becomes 100 and car_speed loops;
	        	  // the next press restores 0, 300 and car_normal.
	        	  if (speed == 0) {
		        	  speed = 1;
		        	  frameInterval = 100;
		     		  // The old player is stopped and released before engineSound is replaced so its
		     		  // loop does not keep playing.
		     		  if (engineSound != null) {
		    			  engineSound.stop();
		    			  engineSound.release();
		    		  }
		    		  engineSound = MediaPlayer.create(this, R.raw.car_speed);
		    		  engineSound.setVolume(100, 100);
		    		  engineSound.setLooping(true);
		    		  engineSound.start();
	        	  } else {
	        		  speed = 0;
	        		  frameInterval = 300;
		     		  if (engineSound != null) {
		    			  engineSound.stop();
		    			  engineSound.release();
		    		  }
	        		  engineSound = MediaPlayer.create(this, R.raw.car_normal);
		    		  engineSound.setVolume(100, 100);
		    		  engineSound.setLooping(true);
		    		  engineSound.start();
	        	  }
	      	  break;
	      	  
	          case R.id.func4:
	        	  
                // The case matched is the current weather and the image set is the next one, e.g.
                // weather 2 (night) moves to 3 and shows smoke.
                switch (weather) {
                
                  case 1:
                	weather = 2;
	          		imgID = getResources().getIdentifier("night", "drawable", getPackageName());
	        		((ImageView) findViewById(getResources().getIdentifier("weather", "id", getPackageName()))).setImageResource(imgID);
	        	  break;
	        	  
                  case 2:
                	weather = 3;
	          		imgID = getResources().getIdentifier("smoke", "drawable", getPackageName());
	        		((ImageView) findViewById(getResources().getIdentifier("weather", "id", getPackageName()))).setImageResource(imgID);
	        	  break;
	        	  
                  case 3:
                		weather = 4;
	          		imgID = getResources().getIdentifier("o_night", "drawable", getPackageName());
	        		((ImageView) findViewById(getResources().getIdentifier("weather", "id", getPackageName()))).setImageResource(imgID);
	        	  break;
	        	  
                  case 4:
                	weather = 1;
	          		imgID = getResources().getIdentifier("day", "drawable", getPackageName());
	        		((ImageView) findViewById(getResources().getIdentifier("weather", "id", getPackageName()))).setImageResource(imgID);
	        	  break;
                }
                
	      	  break;
	        }
	    }
	     
	    /**
	     * Stops the engine loop when the activity is paused; the player stays in engineSound and
	     * is not released here.
	     */
	    @Override
	    public void onPause() {
	        super.onPause();
	    	if (engineSound != null) {
	    		engineSound.stop();
	    	}
	    }
	     
	    /**
	     * Stops the engine before opening Cars so its loop does not play on under the next screen.
	     */
	    public void back(View view) { 
	    	if (engineSound != null) {
	    		engineSound.stop();
	    	}
	    	this.startActivity(new Intent(this, Cars.class));
	    }

	    @Override
	    public void onDestroy() {
	        super.onDestroy();
	    	// Ends the background loop that start() keeps posting.
	    	handler.removeCallbacksAndMessages(null);
	    }
	    
	 
	}
