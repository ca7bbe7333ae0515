/*
 * A test helper for TRActivity. It starts the activity with a launcher intent through Robolectric
 * and reads the file named by TR_GAME_LOG to see what the game received. lines returns only what
 * was appended since the last start, so each test sees its own output. clickBanner walks a banner
 * click through to the landing page's finished load.
 */
package TR.Brisarex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.syvitra.MainLooper;
import com.syvitra.av.LouisWebView;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * Starts TRActivity as the launcher does, and reads what the game's native stand-in received
 * (the file TR_GAME_LOG names).
 */
final class Game {

	/**
	 * Read when the class loads, so TR_GAME_LOG must be set or class loading fails.
	 */
	private static final Path LOG = Paths.get(System.getenv("TR_GAME_LOG"));
	/**
	 * Snapshot of the log before the next start. lines strips it from the front.
	 */
	private static String before = read();

	private static String read() {
		try {
			// A missing file reads as empty.
			return Files.exists(LOG) ? new String(Files.readAllBytes(LOG), StandardCharsets.UTF_8) : "";
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	static TRActivity start(Intent intent) {
		// The snapshot is taken before launch, so lines shows everything the launch wrote.
		before = read();
		intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// setup drives the activity through create, start and resume.
		return Robolectric.buildActivity(TRActivity.class, intent).setup().get();
	}

	/** The lines the game received since the last start. */
	static List<String> lines() {
		// Relies on the log only growing. For example, with before "a\n" and a log of "a\nb\nc",
		// the result is ["b", "c"].
		String text = read().substring(before.length());
		return text.isEmpty() ? List.of() : Arrays.asList(text.split("\n"));
	}

	/** Runs the main looper until the condition holds. */
	static void await(BooleanSupplier condition) {
		MainLooper.await(condition);
	}

	static void awaitLine(String line) {
		await(() -> lines().contains(line));
	}

	/** Clicks the banner's ad and loads the landing page it opens, as the user and the web view do. */
	static void clickBanner(TRActivity activity, WebView banner) {
		// Simulates the banner opening a link. The activity it starts must be LouisWebView.
		shadowOf(banner).getWebViewClient().shouldOverrideUrlLoading(banner, "http://www.syvitra.com/poker");
		Intent landing = shadowOf(activity).getNextStartedActivity();
		assertEquals(LouisWebView.class.getName(), landing.getComponent().getClassName());
		WebView page = (WebView) ((ViewGroup) Robolectric.buildActivity(LouisWebView.class, landing).setup().get()
				.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://www.syvitra.com/poker", shadowOf(page).getLastLoadedUrl());
		// Finishing the load lets anything that waits for the page go on.
		shadowOf(page).getWebViewClient().onPageFinished(page, "http://www.syvitra.com/poker");
	}
}
