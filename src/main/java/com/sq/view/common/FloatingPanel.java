/*
 * Keeps at most one floating 会员中心 button over the game, through one lazily created shared
 * instance. createFloatView adds the button to the given context's WindowManager, and
 * removeFloatView takes it off the same manager. FastLogin creates the button after a login, and
 * RENVONO_MemberLogout removes it. A tap opens the member center through CommonControl.
 */
package com.sq.view.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.sq.biz.control.CommonControl;

/**
 * The small floating button over the game after a login: a tap opens the member center.
 */
public class FloatingPanel {
	private static FloatingPanel instance;
	private WindowManager windowManager;
	private Button floatView;

	public static FloatingPanel singleton() {
		// The instance is created on the first call and then reused, so every caller shares the
		// same button state.
		if (instance == null)
			instance = new FloatingPanel();
		return instance;
	}

	public void createFloatView(Context context) {
		// Returning early here keeps a second login from adding a second button.
		if (floatView != null)
			return;
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// FLAG_NOT_FOCUSABLE lets key input go on to the game window beneath, and TRANSLUCENT
		// allows the button's window to be transparent.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		// Gravity is set to the top-left corner with no offsets, so the button sits in that
		// corner.
		params.gravity = Gravity.LEFT | Gravity.TOP;
		floatView = new Button(context);
		floatView.setText("会员中心");
		floatView.setTextColor(Color.WHITE);
		floatView.setBackgroundColor(Color.parseColor("#ec811a"));
		floatView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonControl.UserCenterActivity(0);
			}
		});
		windowManager.addView(floatView, params);
	}

	public void removeFloatView() {
		if (floatView == null)
			return;
		// The button is removed through the manager that added it. floatView is then reset, so a
		// later createFloatView builds a new button.
		windowManager.removeView(floatView);
		floatView = null;
	}
}
