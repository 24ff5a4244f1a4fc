/*
 * Checks the drive screen, Flight, reached by choosing a car. Starting it shows the interstitial,
 * and the four function buttons toggle the lights, honk, switch speed and cycle the weather.
 * Leaving or pausing stops the engine. Sounds are read from the static players in Flight, and
 * background frames from main_bg after running the main looper's clock forward, so timing is
 * checked without waiting.
 */
package good.storyapps.tractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class FlightTest extends Screens {

	/**
	 * Registers each raw sound with Robolectric's ShadowMediaPlayer as 1000 ms long with no
	 * preparation delay, so its players can play and the horn can finish within a test.
	 */
	@Before
	public void sounds() {
		for (int sound : new int[] {R.raw.car_normal, R.raw.car_speed, R.raw.honk}) {
			DataSource source = DataSource.toDataSource("android.resource://good.storyapps.tractor/" + sound);
			ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(1000, 0));
		}
	}

	/** Opens the car choice screen, chooses the car and opens the drive screen. */
	static ActivityController<Flight> drive(int car) throws Exception {
		return open(click(cars(), car));
	}

	/** Lets each time in ms pass in turn and checks the background frame after it. */
	static void assertFrames(Flight flight, int[][] steps) {
		for (int[] step : steps) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step[0]));
			assertEquals(step[1], shown(flight, "main_bg"));
		}
	}

	static void assertPlays(int sound) {
		assertEquals(sound, shadowOf(Flight.engineSound).getSourceResId());
		assertTrue(Flight.engineSound.isPlaying() && Flight.engineSound.isLooping());
	}

	@Test
	public void startingShowsInterstitialThenDrives() throws Exception {
		int[] buttons = {R.id.car1, R.id.car2, R.id.car3, R.id.car4};
		// Not in button order: car2 shows car3 and car3 shows car2.
		int[] drawables = {R.drawable.car1, R.drawable.car3, R.drawable.car2, R.drawable.car4};
		for (int i = 0; i < 4; i++) {
			// Resets the statics for each pass, since @Before ran only once for the whole test.
			newProcess();
			Flight flight = drive(buttons[i]).get();
			verify(ad(), times(2)).show();
			assertEquals(drawables[i], shown(flight, "whatcar"));
			assertEquals(R.drawable.day, shown(flight, "weather"));
		}
	}

	@Test
	public void startingWithNoAdLoadedDrivesAtOnce() throws Exception {
		Cars cars = cars();
		// A new spy that never had a request, so Flight finds no ad loaded and drives at once.
		InterstitialAd ad = Preloader.mInterstitialAd = spy(new InterstitialAd(cars));
		Flight flight = (Flight) open(click(cars, R.id.car1)).get();

		verify(ad, never()).show();
		assertPlays(R.raw.car_normal);
		AdView banner = flight.findViewById(R.id.adView);
		assertTrue(banner.getAdListener() instanceof Admob);
		assertTrue(banner.isLoading());
		// At normal speed the first frame still shows at 300 and 400 ms, and the second shows by
		// 600 ms.
		assertFrames(flight, new int[][] {{300, R.drawable.bg1_1}, {100, R.drawable.bg1_1}, {200, R.drawable.bg1_2}});
	}

	@Test
	public void lightsToggle() throws Exception {
		Flight flight = drive(R.id.car1).get();
		View fari = flight.findViewById(R.id.fari);
		assertEquals(View.INVISIBLE, fari.getVisibility());
		flight.findViewById(R.id.func1).performClick();
		assertEquals(View.VISIBLE, fari.getVisibility());
		flight.findViewById(R.id.func1).performClick();
		assertEquals(View.INVISIBLE, fari.getVisibility());
	}

	@Test
	public void hornPlaysEachPress() throws Exception {
		Flight flight = drive(R.id.car1).get();
		flight.findViewById(R.id.func2).performClick();
		// Kept to check that each press makes a new player while the first still plays. After the
		// 1000 ms length, both are in END, the state after release.
		MediaPlayer first = Flight.hornSound;
		flight.findViewById(R.id.func2).performClick();

		assertNotSame(first, Flight.hornSound);
		assertEquals(R.raw.honk, shadowOf(Flight.hornSound).getSourceResId());
		assertTrue(first.isPlaying() && Flight.hornSound.isPlaying());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals(State.END, shadowOf(first).getState());
		assertEquals(State.END, shadowOf(Flight.hornSound).getState());
	}

	@Test
	public void speedTogglesFrameRateAndEngineSound() throws Exception {
		Flight flight = drive(R.id.car1).get();
		MediaPlayer normal = Flight.engineSound;
		flight.findViewById(R.id.func3).performClick();
		// A switch releases the old player and loops the other sound. At fast speed, the second
		// frame shows by 400 ms instead of 600 ms.
		assertEquals(State.END, shadowOf(normal).getState());
		assertPlays(R.raw.car_speed);
		assertFrames(flight, new int[][] {{300, R.drawable.bg1_1}, {100, R.drawable.bg1_2}});

		MediaPlayer fast = Flight.engineSound;
		flight.findViewById(R.id.func3).performClick();
		assertEquals(State.END, shadowOf(fast).getState());
		assertPlays(R.raw.car_normal);
		// Back at normal speed: bg1_1 still shows 100 and 200 ms after the switch, and bg1_2 shows
		// by 400 ms.
		assertFrames(flight, new int[][] {{100, R.drawable.bg1_1}, {100, R.drawable.bg1_1}, {200, R.drawable.bg1_2}});
	}

	@Test
	public void weatherCycles() throws Exception {
		Flight flight = drive(R.id.car1).get();
		int[] weathers = {R.drawable.night, R.drawable.smoke, R.drawable.o_night, R.drawable.day};
		for (int weather : weathers) {
			flight.findViewById(R.id.func4).performClick();
			assertEquals(weather, shown(flight, "weather"));
		}
	}

	@Test
	public void leavingStopsEngineAndClosingStopsBackground() throws Exception {
		Flight flight = drive(R.id.car1).get();
		Intent back = click(flight, R.id.back);
		assertEquals(Cars.class.getName(), back.getComponent().getClassName());
		// The back button and a pause both leave the engine STOPPED, not released as a speed
		// switch does.
		assertEquals(State.STOPPED, shadowOf(Flight.engineSound).getState());

		Cars cars = (Cars) open(back).get();
		ActivityController<Flight> again = open(click(cars, R.id.car1));
		again.pause();
		assertEquals(State.STOPPED, shadowOf(Flight.engineSound).getState());
		again.stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertNull(((ImageView) again.get().findViewById(R.id.main_bg)).getDrawable());
	}

	@Test
	public void adClosedOverCarChoiceStartsNoDrive() throws Exception {
		Flight flight = drive(R.id.car1).get();
		MediaPlayer engine = Flight.engineSound;
		open(click(flight, R.id.back));

		// Three showings: opening Cars, starting Flight, and returning to Cars. That last close
		// requests a new ad but starts no second drive, so engineSound is still the same player.
		verify(ad(), times(3)).show();
		assertTrue(ad().isLoaded());
		assertSame(engine, Flight.engineSound);
	}
}
