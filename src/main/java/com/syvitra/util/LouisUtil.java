/*
 * Process-wide static flags shared by the splash config tasks and the config sources.
 */
package com.syvitra.util;

public class LouisUtil {
	/**
	 * Set while a splash waits for its config; the fast sources update rather than replace the
	 * config while it holds.
	 */
	public static boolean splashWaiting = false;
	/**
	 * Whether a stored config existed for the last fast ROM lookup.
	 */
	public static boolean hasRomConfig = false;
}
