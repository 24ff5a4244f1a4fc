/*
 * Checks the title screen. Launching sets a_preload and leaves the first ad loaded, and play opens
 * Cars. Cars or Flight built before any Preloader forward to it. showInterstitial with nothing
 * loaded requests an ad instead of showing one.
 */
package good.storyapps.tractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.ads.InterstitialAd;

public class PreloaderTest extends Screens {

	@Test
	public void launchingOpensTitleScreenAndRequestsFirstAd() throws Exception {
		Preloader preloader = (Preloader) open(launcher()).get();

		assertNotNull(preloader.findViewById(R.id.play));
		// Loaded because onCreate's startGame requested it and the stub loads at once.
		assertTrue(Preloader.mInterstitialAd.isLoaded());
		assertEquals(1, MainParams.a_preload);
	}

	@Test
	public void playOpensCarChoice() {
		assertEquals(Cars.class.getName(), click(launch(), R.id.play).getComponent().getClassName());
	}

	@Test
	public void carsOrFlightBeforePreloaderSendToPreloader() {
		// Built directly, so a_preload is still 0 from newProcess, as when a process starts on
		// them.
		Cars cars = Robolectric.buildActivity(Cars.class).setup().get();
		Flight flight = Robolectric.buildActivity(Flight.class).setup().get();

		assertEquals(Preloader.class.getName(), shadowOf(cars).getNextStartedActivity().getComponent().getClassName());
		assertEquals(Preloader.class.getName(), shadowOf(flight).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void showingWithNoAdLoadedRequestsOne() {
		launch();
		InterstitialAd ad = Preloader.mInterstitialAd = spy(new InterstitialAd(RuntimeEnvironment.getApplication()));

		// Never created, so only the static ad ties it to the launched one.
		new Preloader().showInterstitial();

		verify(ad, never()).show();
		assertTrue(ad.isLoaded());
	}
}
