/*
 * Reads the country code from the locale in the context's current resource configuration.
 */
package com.syvitra.controller;

import android.content.Context;

public class CountryCodeProvider {

	public static String getCountryCode(Context context) {
		return context.getResources().getConfiguration().locale.getCountry();
	}
}
