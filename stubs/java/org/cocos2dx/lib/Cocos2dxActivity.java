/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxActivity: only the root FrameLayout that the game's
 * activity reaches as mFrameLayout. No engine, renderer or GL view stands behind it.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
	protected FrameLayout mFrameLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFrameLayout = new FrameLayout(this);
		setContentView(mFrameLayout);
	}
}
