/*
 * Stand-in for the Cocos2d-x engine's Java side (not part of this project): an Activity that
 * shows the splash layout and runs the game's GL-thread work. The engine itself (scenes, GL,
 * scripts) is not rebuilt.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
	private int mSplashLayout;

	protected void setSplashDelay(int delayMillis, int layout) {
		mSplashLayout = layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (mSplashLayout != 0)
			setContentView(mSplashLayout);
	}

	/** The engine's GL thread is not rebuilt: the work runs on the caller's thread. */
	public void runOnGLThread(Runnable runnable) {
		runnable.run();
	}
}
