/*
 * Polls a condition for up to 20 seconds, draining the main looper before each check and sleeping
 * 20 ms between checks, so work that other threads post runs. The test fails if time runs out.
 */
package com.syvitra;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Runs the main looper, as Android does, while other threads work, until a condition holds.
 */
public final class MainLooper {

	public static void await(BooleanSupplier condition) {
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		fail("condition not reached");
	}
}
