/*
 * Three custom event platform slots, with no data or behavior attached.
 */
package com.syvitra.natives.adapters;

public enum LouisCustomEventPlatformEnum {
	LouisCustomEventPlatform_1, LouisCustomEventPlatform_2, LouisCustomEventPlatform_3;
}
