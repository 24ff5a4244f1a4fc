/*
 * Base of the screen tests. It sets Robolectric as their runner, resets before each test the
 * statics that outlive a screen, and gives helpers that chain, as cars() does with launch, click
 * and open. launch wraps the shared ad in a Mockito spy, so tests can count its showings through
 * ad().
 */
package good.storyapps.tractor;

import static org.mockito.Mockito.spy;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Reaches the screens as the app does: from the launcher screen, through its buttons and the
 * intents they start. Each test begins as a new process, before Preloader ever ran.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

	@Before
	public void newProcess() {
		// At 0 the next Preloader builds a new shared ad, which it skips while this is 1.
		MainParams.a_preload = 0;
		MainParams.if_car = 0;
		MainParams.ads_was_show = 0;
		Cars.car = 1;
	}

	/**
	 * setup() runs the screen through create, start and resume before it returns. A null intent,
	 * as from click when nothing started, throws NullPointerException.
	 */
	static <T extends Activity> ActivityController<T> open(Intent intent) throws Exception {
		Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup();
	}

	/** The intent that Android starts from the manifest's launcher entry. */
	static Intent launcher() {
		Context context = RuntimeEnvironment.getApplication();
		return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
	}

	/** Clicks the view and returns the intent of the screen that it opened. */
	static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Launches the app and watches the shared interstitial. */
	static Preloader launch() {
		Preloader preloader = Robolectric.buildActivity(Preloader.class).setup().get();
		// The spy copies the ad, its listener included, so closes still request through the field,
		// which is now the spy.
		Preloader.mInterstitialAd = spy(Preloader.mInterstitialAd);
		return preloader;
	}

	static InterstitialAd ad() {
		return Preloader.mInterstitialAd;
	}

	static Cars cars() throws Exception {
		return (Cars) open(click(launch(), R.id.play)).get();
	}

	static int shown(Activity activity, String name) {
		View view = activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
		return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
	}
}
