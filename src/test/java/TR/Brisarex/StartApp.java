package TR.Brisarex;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: TRActivity started as the launcher starts it, then what the game's
 * native stand-in received. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		TRActivity activity = Game.start(new Intent());
		System.out.println("TRActivity started: channel " + TRActivity.channel + ", version " + TRActivity.versionName
				+ " (" + TRActivity.versionCode + "), root layout " + activity.getRootLayout());
		System.out.println("The game received:");
		for (String line : Game.lines()) {
			System.out.println("  " + line);
		}
	}
}
