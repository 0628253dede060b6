/*
 * Stores the caller's member-center callback in a static field and opens MemberCenter from the
 * shared SDK context; Close clears the callback.
 */
package com.sq.biz.control;

import android.content.Intent;

import com.sq.callback.RENVONO_MemberCenterCallBack;
import com.sq.core.RENVONO_SDKInstace;
import com.renvono.view.membercenter.MemberCenter;

public class UserCenterControl {
	
	public static RENVONO_MemberCenterCallBack callBack;
	public static void Show(RENVONO_MemberCenterCallBack _callBack)
	{
		// The callback is stored before the screen starts, and a later Show replaces it.
		callBack = _callBack;
		UserCenterActivity();
		
	}
	
	private static void UserCenterActivity()
    {
		Intent info = new Intent(RENVONO_SDKInstace.Context,MemberCenter.class);
		RENVONO_SDKInstace.Context.startActivity(info);
    }
	
	public static void Close()
	{
		callBack = null;
	}
	
	
}
