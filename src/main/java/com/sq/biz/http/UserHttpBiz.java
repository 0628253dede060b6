/*
 * Names the account and game-progress calls and fills in their form fields. It then hands each
 * request to HttpBizBase.Post, which reports the result through the callback on the main thread.
 * Most methods take the user ID as an argument; UserPayAction reads it from the logged-in user
 * instead.
 */
package com.sq.biz.http;

import com.sq.callback.RENVONO_HttpDataCallBack;
import com.sq.core.RENVONO_SDKInstace;

public class UserHttpBiz extends HttpBizBase {

	public static void GetIP(RENVONO_HttpDataCallBack callBack) {
		// Sends no fields; the request carries an empty form body.
		Post("GetIP", callBack);
	}

	public static void UserLogin(String UserName, String PassWord, RENVONO_HttpDataCallBack callBack) {
		// FastLogin sends the account and password given to its constructor; the answer is a code,
		// or text containing a bar.
		Post("UserLogin", callBack, "UserName", UserName, "PassWord", PassWord);
	}

	public static void UserReg(String UserName, String PassWord, String Mobile, RENVONO_HttpDataCallBack callBack) {
		Post("UserReg", callBack, "UserName", UserName, "PassWord", PassWord, "Mobile", Mobile);
	}

	/**
	 * The numeric UserID is sent as its decimal text, together with the new name and password.
	 */
	public static void BindUser(long UserID, String UserName, String PassWord, RENVONO_HttpDataCallBack callBack) {
		Post("BindUser", callBack, "UserID", UserID, "UserName", UserName, "PassWord", PassWord);
	}

	public static void UserPayAction(String OutPayNo, String ServerNo, int PayType, int Money, int PMoney,
			RENVONO_HttpDataCallBack callBack) {
		// RENVONO_SDKInstace.uEntity must not be null here, because the user ID is read from the
		// logged-in user.
		Post("UserPayAction", callBack, "UserID", RENVONO_SDKInstace.uEntity.UserID, "OutPayNo", OutPayNo, "ServerNo", ServerNo,
				"PayType", PayType, "Money", Money, "PMoney", PMoney);
	}

	public static void InGame(long UserID, String ServerNo, String ServerName, int RoleID, String RoleName,
			RENVONO_HttpDataCallBack callBack) {
		// RoleID is sent as decimal text, together with the server and role names.
		Post("InGame", callBack, "UserID", UserID, "ServerNo", ServerNo, "ServerName", ServerName, "RoleID", RoleID, "RoleName",
				RoleName);
	}

	public static void LevelUp(long UserID, String ServerNo, String RoleName, int Level, RENVONO_HttpDataCallBack callBack) {
		Post("LevelUp", callBack, "UserID", UserID, "ServerNo", ServerNo, "RoleName", RoleName, "Level", Level);
	}
}
