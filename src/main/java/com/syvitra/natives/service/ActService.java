/*
 * A service that supports no binding.
 */
package com.syvitra.natives.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Declared in the manifest so that native requests report act=true.
 */
public class ActService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		// Null, so any attempt to bind gets no interface.
		return null;
	}
}
