/*
 * Shows the platform notice passed in the "Content" extra, in a layout built in code. Only the 确定
 * button sets SDKControl.LockLogin to false before the screen closes; leaving the screen any other
 * way leaves the flag as it was.
 */
package com.sq.view.common;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sq.biz.control.SDKControl;

/**
 * The platform's notice (handshake code 4): shows the "Content" extra; 确定 unlocks login.
 */
public class NoticePanel extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);

		TextView title = new TextView(this);
		title.setText("公告");
		title.setTextSize(17);
		title.setTextColor(Color.BLACK);
		layout.addView(title);

		TextView content = new TextView(this);
		// A missing extra gives null, which setText shows as an empty text.
		content.setText(getIntent().getStringExtra("Content"));
		content.setTextColor(Color.BLACK);
		layout.addView(content);

		Button closeBtn = new Button(this);
		closeBtn.setText("确定");
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is cleared before finish, so login is unlocked by the time the game's
				// screen comes back.
				SDKControl.LockLogin = false;
				finish();
			}
		});
		layout.addView(closeBtn);
		setContentView(layout);
	}
}
