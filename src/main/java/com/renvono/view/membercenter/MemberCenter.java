/*
 * Lists the logged-in account from RENVONO_SDKInstace.uEntity, one TextView per row, with a close
 * button beneath. The screen needs a user to be logged in, because every row reads uEntity
 * directly.
 */
package com.renvono.view.membercenter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sq.core.RENVONO_SDKInstace;
import com.sq.entity.UserInfoEntity;

/**
 * The member center: the logged-in account.
 */
public class MemberCenter extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);

		// uEntity is read once, when the screen is built, so changes made while the screen is open
		// do not show.
		UserInfoEntity u = RENVONO_SDKInstace.uEntity;
		String[] rows = { "会员中心", "账号：" + u.UserName, "用户ID：" + u.UserID, "手机：" + or(u.Mobile), "邮箱：" + or(u.Email),
				"QQ：" + or(u.QQ), "真实姓名：" + or(u.RealName), "爱娱乐币：" + String.format("%.0f", u.Money) + "点" };
		for (String row : rows) {
			TextView text = new TextView(this);
			text.setText(row);
			text.setTextColor(Color.BLACK);
			layout.addView(text);
		}

		Button closeBtn = new Button(this);
		closeBtn.setText("关闭");
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		layout.addView(closeBtn);
		// setContentView runs after the button is added, so the layout is complete when it is
		// attached.
		setContentView(layout);
	}

	/** A registration fills in none of these: show them blank, not "null". */
	private static String or(String value) {
		return value == null ? "" : value;
	}
}
