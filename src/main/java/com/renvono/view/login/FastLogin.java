/*
 * Offers a one-tap login with the account and password it was given, or a switch to the full login
 * screen. showDialog shows a dialog that can only be left by one of its two buttons. 进入游戏 runs
 * Login, which posts UserLogin and keeps a progress dialog up until the answer arrives. An answer
 * with a bar goes to UserRegLoginControl.BindUserLoginInfo, then to the game's login callback, and
 * then the floating member-center button is added. A bare code or a transport failure ends in a
 * message box instead.
 */
package com.renvono.view.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.sq.biz.control.CommonControl;
import com.sq.biz.control.UserRegLoginControl;
import com.sq.biz.http.UserHttpBiz;
import com.sq.callback.RENVONO_HttpDataCallBack;
import com.sq.core.RENVONO_SDKInstace;
import com.sq.view.common.FloatingPanel;

/**
 * Quick login with the last saved account, or a switch to another account.
 */
public class FastLogin {
	/**
	 * The activity that hosts both dialogs; BindUserLoginInfo and the message boxes also receive
	 * it.
	 */
	private Activity activity;
	/**
	 * UserName and PassWord are sent to UserLogin exactly as passed in, and then handed on to
	 * BindUserLoginInfo.
	 */
	private String UserName;
	private String PassWord;

	public FastLogin(Activity activity, String UserName, String PassWord) {
		this.activity = activity;
		this.UserName = UserName;
		this.PassWord = PassWord;
	}

	public void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("快速登录");
		builder.setMessage("账号：" + UserName);
		builder.setCancelable(false);
		builder.setPositiveButton("进入游戏", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Login();
			}
		});
		builder.setNegativeButton("切换账号", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				UserRegLoginControl.UserLoginActivity();
			}
		});
		builder.show();
	}

	private void Login() {
		// Both HttpSuccess and HttpFail cancel this dialog before they do anything else, so it
		// never outlives the request.
		final ProgressDialog progressDialog = ProgressDialog.show(activity, "提示", "正在与服务器通信...");
		UserHttpBiz.UserLogin(UserName, PassWord, new RENVONO_HttpDataCallBack() {
			@Override
			public void HttpSuccess(String _result) {
				progressDialog.cancel();
				// A bar after at least one character marks a login answer. A bare code such as
				// "-1" has no bar and takes the else branch.
				if (_result.indexOf('|') > 0) {
					UserRegLoginControl.BindUserLoginInfo(_result, UserName, PassWord, true, activity);
					if (RENVONO_SDKInstace.uEntity == null)
						return; // 服务器拒绝登录，原因已提示
					UserRegLoginControl.callBack.Success(RENVONO_SDKInstace.uEntity.UserID, RENVONO_SDKInstace.uEntity.Token);
					UserRegLoginControl.Close();
					FloatingPanel.singleton().createFloatView(RENVONO_SDKInstace.Context);
				} else {
					// Only -1 means the registration does not exist; any other code, e.g. "-2", is
					// reported as a wrong password.
					String message = Integer.valueOf(_result) == -1 ? "原因：注册信息不存在!" : "原因：用户密码错误!";
					UserRegLoginControl.MsgBoxShow("登录失败", message, activity);
				}
			}

			@Override
			public void HttpFail(int ErrCode) {
				progressDialog.cancel();
				// The server error is shown first, and then the game is told the login failed with
				// the fixed code "9999".
				CommonControl.ServerTranError(ErrCode, activity, false);
				if (UserRegLoginControl.callBack != null)
					UserRegLoginControl.callBack.Fail("9999");
			}
		});
	}
}
