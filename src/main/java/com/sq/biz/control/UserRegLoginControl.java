/*
 * Opens a login view once SDK init has unlocked login, and turns a login reply into the shared
 * user record. When asked, Show prefers a quick login with the last saved user and falls back to
 * the full login dialog. BindUserLoginInfo parses the bar-separated reply, stores the user in
 * RENVONO_SDKInstace and saves it to the local database.
 */
package com.sq.biz.control;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.sq.callback.RENVONO_MemberLoginCallBack;
import com.sq.core.DBUtilImpl;
import com.sq.core.ParseInt;
import com.sq.core.RENVONO_SDKInstace;
import com.sq.entity.UserInfoEntity;
import com.renvono.view.login.FastLogin;
import com.renvono.view.login.UserLogin;

public class UserRegLoginControl {
	
	public static RENVONO_MemberLoginCallBack callBack;
	private static UserInfoEntity uEntity = null;
	
	public static void Show(RENVONO_MemberLoginCallBack _callBack, boolean isFastLogin)
	{
		// While SDKControl.LockLogin is true the call does nothing, and the callback is not
		// stored.
		if (!SDKControl.LockLogin)
		{
			callBack = _callBack;
			if (isFastLogin)
			{
				DBUtilImpl dbUtil = new DBUtilImpl(RENVONO_SDKInstace.Context);
		    	uEntity = dbUtil.GetLastLoginUser();
		    	if (uEntity != null )
		    		UserQuickActivity();
		    	else
		    		UserLoginActivity();
			}
			else
				UserLoginActivity();
		}
	}
	
	private static void UserQuickActivity()
    {
    	// Relies on uEntity having been set by Show just before.
    	FastLogin fastLogin = new FastLogin(RENVONO_SDKInstace.Context,uEntity.UserName, uEntity.PassWord);
    	fastLogin.showDialog();
    }
	
	public static void UserLoginActivity()
    {
    	new UserLogin(RENVONO_SDKInstace.Context).showUserLogin();
    }
	
	public static void BindUserLoginInfo(String result,String UserName, String PassWord, Boolean isFastLogin,Activity content)
	{
		String[] ReturnInfo = result.split("\\|", -1);
        int errNum = ParseInt.ConvertInt(ReturnInfo[0], -1);
        // A positive status is the user ID. Fields 2 to 9 fill the record, field 1 is not read
        // here, and field 9 must parse as a float. For example, "7|ok|t|q|e|m|r|i|1|2.5" yields
        // user 7 with Money 2.5.
        if (errNum > 0)
        {
        	String loginDate = System.currentTimeMillis() + "";
        	RENVONO_SDKInstace.uEntity = new UserInfoEntity(Long.valueOf(ReturnInfo[0]), UserName, PassWord, ReturnInfo[2], loginDate, true);
        	RENVONO_SDKInstace.uEntity.QQ = ReturnInfo[3];
        	RENVONO_SDKInstace.uEntity.Email = ReturnInfo[4];
        	RENVONO_SDKInstace.uEntity.Mobile = ReturnInfo[5];
        	RENVONO_SDKInstace.uEntity.RealName = ReturnInfo[6];
        	RENVONO_SDKInstace.uEntity.IDNum = ReturnInfo[7];
        	RENVONO_SDKInstace.uEntity.QuesType = ReturnInfo[8];
        	RENVONO_SDKInstace.uEntity.Money = Float.valueOf(ReturnInfo[9]);
            DBUtilImpl dbUtil = new DBUtilImpl(RENVONO_SDKInstace.Context);
            // A user already saved under this name is updated rather than inserted again.
            if (!dbUtil.CheckUserInfoForName(UserName))
                dbUtil.InsertUser(RENVONO_SDKInstace.uEntity);
            else
                dbUtil.UpdateUser(RENVONO_SDKInstace.uEntity);
        }
        else
        {
        	System.out.println("========="+errNum);
            // With isClose false, a -1 status with an empty message still closes the Activity,
            // while other codes show the message in a plain dialog.
            CommonControl.ServerTranErr(errNum, ReturnInfo[1], content, false);
        }
	}
	
	public static void MsgBoxShow(String title,String msg, Activity content)
    {
    	AlertDialog.Builder builder = new AlertDialog.Builder(content);
    	builder.setTitle(title);
    	builder.setMessage(msg);
    	builder.setPositiveButton("确定",new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface arg0, int arg1) 
			{
				UserLoginActivity();
			}
			
		});
    	builder.show();
    }
	
	
	public static void Close()
	{
		uEntity = null;
		callBack = null;
	}

}
