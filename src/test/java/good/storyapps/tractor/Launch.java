/*
 * Opens whatever screen the launcher intent names, through Screens.open. It then prints the
 * screen's class name and, depth first, the text of each TextView that isShown, which also
 * requires all its parents to be visible. It is not a Screens subclass, so no statics are reset
 * first, and it asserts nothing.
 */
package good.storyapps.tractor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here, from the manifest's launcher entry as Android
 * does, and prints the screen that opens: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		Activity activity = Screens.open(Screens.launcher()).get();
		System.out.println("Screen: " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		if (view instanceof TextView && view.isShown()) {
			System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
