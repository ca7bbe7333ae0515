/*
 * Holds one public, mutable string that starts empty rather than null.
 */
package com.syvitra.model.obj;

/**
 * A config's extra settings; timestamp is the config's version, sent back to the config server.
 */
public class Extra {
	public String timestamp = "";
}
