/*
 * Static entry points for the game. RENVONO_SDKInitialize must come first, because it stores the
 * activity that config loading, device reading and the floating panel all use. The login and pay
 * panels are delegated to UserRegLoginControl and PayActionControl. InGame and LevelUp post
 * through UserHttpBiz and read uEntity, so they need a logged-in user. Logout clears uEntity and
 * removes the floating button.
 */
package com.sq.core;

import android.app.Activity;

import com.sq.biz.control.PayActionControl;
import com.sq.biz.control.SDKControl;
import com.sq.biz.control.UserRegLoginControl;
import com.sq.biz.http.UserHttpBiz;
import com.sq.callback.RENVONO_HttpDataCallBack;
import com.sq.callback.RENVONO_MemberLoginCallBack;
import com.sq.callback.RENVONO_MemberPayCallBack;
import com.sq.entity.SDKInfoEntity;
import com.sq.entity.UserInfoEntity;
import com.sq.view.common.FloatingPanel;

/**
 * The SDK's front door: the game's activity, the logged-in user and this device.
 */
public class RENVONO_SDKInstace {
	/**
	 * This is shared by the whole SDK as the context for dialogs, assets, system services and
	 * activity starts.
	 */
	public static Activity Context;
	/**
	 * Null before a login and after RENVONO_MemberLogout; FastLogin treats a null value after
	 * binding as a refused login.
	 */
	public static UserInfoEntity uEntity;
	public static SDKInfoEntity sEntity;

	public static void RENVONO_SDKInitialize(Activity context) {
		// Context is assigned before SDKControl.Init runs, so code reached from Init can read it.
		Context = context;
		SDKControl.Init();
	}

	public static void RENVONO_MemberRegLoginPanel(RENVONO_MemberLoginCallBack callBack, boolean isFastLogin) {
		UserRegLoginControl.Show(callBack, isFastLogin);
	}

	public static void RENVONO_PayOperatePanel(String OutPayNo, String ServerNo, int Money, int PMoney, String MoneyName,
			RENVONO_MemberPayCallBack callBack) {
		PayActionControl.Show(OutPayNo, ServerNo, Money, PMoney, MoneyName, callBack);
	}

	public static void RENVONO_InGame(String ServerNo, String ServerName, int RoleID, String RoleName,
			RENVONO_HttpDataCallBack callBack) {
		// The user ID comes from uEntity, so calling this before a login throws
		// NullPointerException.
		UserHttpBiz.InGame(uEntity.UserID, ServerNo, ServerName, RoleID, RoleName, callBack);
	}

	public static void RENVONO_MemberLevelUp(String ServerNo, String RoleName, int Level, RENVONO_HttpDataCallBack callBack) {
		UserHttpBiz.LevelUp(uEntity.UserID, ServerNo, RoleName, Level, callBack);
	}

	public static void RENVONO_MemberLogout() {
		// Logout only clears local state and removes the button; no request is sent to the server.
		uEntity = null;
		FloatingPanel.singleton().removeFloatView();
	}
}
