/*
 * Checks the car choice screen reached from the title screen. Opening it shows the shared
 * interstitial and loads the banner. Each car button opens Flight with Cars.car set from 1 to 4.
 * The back button and the back key each return to Preloader with one more showing of the ad.
 */
package good.storyapps.tractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import com.google.android.gms.ads.AdView;

public class CarsTest extends Screens {

	@Test
	public void openingShowsInterstitialAndBanner() throws Exception {
		MainParams.if_car = 1;
		Cars cars = cars();

		assertEquals(0, MainParams.if_car);
		// A verify with no count means exactly once. The stub closes the ad at once, and its close
		// callback requests the next one, so the ad is loaded again afterwards.
		verify(ad()).show();
		assertTrue(ad().isLoaded());
		AdView banner = cars.findViewById(R.id.adView);
		assertTrue(banner.getAdListener() instanceof Admob);
		assertTrue(banner.isLoading());
	}

	@Test
	public void eachCarOpensDriveWithIt() throws Exception {
		Cars cars = cars();
		int[] buttons = {R.id.car1, R.id.car2, R.id.car3, R.id.car4};
		for (int i = 0; i < 4; i++) {
			assertEquals(Flight.class.getName(), click(cars, buttons[i]).getComponent().getClassName());
			assertEquals(i + 1, Cars.car);
		}
	}

	@Test
	public void backButtonAndBackKeyOpenPreloaderWithInterstitial() throws Exception {
		Cars cars = cars();
		assertEquals(Preloader.class.getName(), click(cars, R.id.back).getComponent().getClassName());
		verify(ad(), times(2)).show();

		cars.onBackPressed();
		assertEquals(Preloader.class.getName(), shadowOf(cars).getNextStartedActivity().getComponent().getClassName());
		verify(ad(), times(3)).show();
	}

	@Test
	public void setAdsWasShowSkipsOneShowingAndIsCleared() throws Exception {
		// Set anew before each of the three steps because each skip clears it; with it left at 0,
		// the last back press shows the ad again.
		MainParams.ads_was_show = 1;
		Cars cars = cars();
		MainParams.ads_was_show = 1;
		click(cars, R.id.back);
		MainParams.ads_was_show = 1;
		cars.onBackPressed();
		verify(ad(), never()).show();
		assertEquals(0, MainParams.ads_was_show);

		cars.onBackPressed();
		verify(ad()).show();
	}
}
