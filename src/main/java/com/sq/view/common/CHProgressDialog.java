/*
 * A progress dialog the user cannot dismiss, with a fixed "communicating with server" message.
 */
package com.sq.view.common;

import android.app.ProgressDialog;
import android.content.Context;

public class CHProgressDialog extends ProgressDialog {

	public CHProgressDialog(Context context) {
		super(context);
		setCancelable(false);
		setMessage("正在与服务器通信...");
	}

	public void showDialog() {
		show();
	}
}
