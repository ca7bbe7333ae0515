/*
 * The three ways a splash ad can be placed, passed into LouisSplash.
 */
package com.syvitra.util;

public enum LouisSplashMode {
	FULLSCREEN, TOP, BOTTOM
}
