/*
 * Turns server error codes and messages into Android alert dialogs, and launches SDK screens. Each
 * error constant packs a dialog title and a message separated by a bar, which the handlers split
 * into index 0 for the title and index 1 for the body. The ServerTran methods choose a constant
 * and a dialog variant, then hand off to the MsgBox helpers, which build an AlertDialog on the
 * given Activity. The finishing variants end that Activity when the OK button is tapped. New
 * screens are started through the shared context held by RENVONO_SDKInstace.
 */
package com.sq.biz.control;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.sq.core.RENVONO_SDKInstace;
import com.renvono.view.membercenter.MemberCenter;

import java.util.ArrayList;

public class CommonControl {
	
    /**
     * Each constant is split on the bar, so it must hold exactly one bar, with the title before it
     * and the message after it.
     */
    private static final String ErrManage = "维护|亲，服务器维护啦，休息下再玩吧！";
    private static final String ErrBusy = "拥挤|挤疼偶啦，游戏玩家太多，休息下再玩吧！";
    private static final String ErrException = "异常|偶出了点小问题，正在自行恢复中，先闭关一会，休息下再玩吧！";
    private static final String ErrTishiManage = "错误提示|亲，解析出现点小问题,休息下再玩吧！";
    
    /// <summary> 
    /// 服务器交互错误 
    /// </summary> 
    /// <param name="ErrCode">错误代码</param> 
    /// <param name="content">内容</param> 
    public static void ServerTranErr(int ErrCode, String message, Activity content, Boolean isClose)
    {
        // Code -1 chooses by message alone and ignores isClose: a real message is shown in a plain
        // dialog, while an empty or literal "null" message falls back to the built-in text and
        // closes the Activity.
        switch (ErrCode)
        {
            case -1:
                if (!message.equals("null") && !message.equals(""))
                {
                    String[] Msg = ErrException.split("\\|");
                    CommonControl.MsgBoxShow(Msg[0],message, content);
                }
                else
                {
                    String[] Msg = ErrException.split("\\|");
                    CommonControl.MsgBoxCloseGame(Msg[0], Msg[1], content);
                }
                break;
            default:
            	 // For any other code, isClose decides whether the Activity is finished. For
            	 // example, code -1000 with message "x" and isClose true gives a closing dialog
            	 // titled from ErrException, with body "x".
            	 if (isClose)
                 {
            		 if (!message.equals("null") && !message.equals(""))
                     {
            			 String[] Msg = ErrException.split("\\|");
                        CommonControl.MsgBoxCloseGame(Msg[0], message, content);
                     }
                     else
                     {
                    	 String[] Msg = ErrException.split("\\|");
                    	 CommonControl.MsgBoxCloseGame(Msg[0], Msg[1], content);
                     }
                 }
                 else
                 {
                	 String[] Msg = ErrException.split("\\|");
                	 CommonControl.MsgBoxShow(Msg[0], message, content);
                 }
                break;
        }
    }
    
    
    public static void ServerTranErrNOErrCode(Activity content)
    {
    	String[] Msg = ErrTishiManage.split("\\|");
    	CommonControl.MsgBoxShowFinish(Msg[0], Msg[1], content);
    }
    
    /// <summary> 
    /// 服务器交互错误 
    /// </summary> 
    /// <param name="ErrCode">错误代码</param> 
    /// <param name="content">内容</param> 
    /// <param name="isClose">是否关闭</param> 
    public static void ServerTranError(int ErrCode, Activity content, Boolean isClose)
    {
        // Maps 404, -404 and -1 to their own constants and every other code to the generic one;
        // only the built-in texts are shown, never a server message.
        String[] Msg = null;
        switch (ErrCode)
        {
            case 404:
                Msg = ErrManage.split("\\|");
                break;
            case -404:
                Msg = ErrBusy.split("\\|");
                break;
            case -1:
                Msg = ErrTishiManage.split("\\|");
                break;
            default:
                Msg = ErrException.split("\\|");
                break;
        }
        if (isClose)
        {
            MsgBoxShowFinish(Msg[0], Msg[1], content);
        }
        else
            MsgBoxShow(Msg[0], Msg[1], content);
    }
    

    public static void MsgBoxShow(String title,String msg, Activity content)
    {
    	AlertDialog.Builder builder = new AlertDialog.Builder(content);
    	builder.setTitle(title);
    	builder.setMessage(msg);
    	// A null listener lets the button just dismiss the dialog, leaving the Activity open.
    	builder.setPositiveButton("确定", null);
    	builder.show();
    }
    
    public static void MsgBoxShowFinish(String title, String msg, final Activity content)
    {
    	AlertDialog.Builder builder = new AlertDialog.Builder(content);
    	builder.setTitle(title);
    	builder.setMessage(msg);
    	builder.setPositiveButton("确定",new DialogInterface.OnClickListener() 
    	{
			public void onClick(DialogInterface arg0, int arg1) 
			{
				arg0.dismiss();
				content.finish();
			}
    	});
    	builder.show();
    }
    
    public static void MsgBoxShowOpen(String title, String msg, final Activity content, final Class<?> OpenContent)
    {
    	AlertDialog.Builder builder = new AlertDialog.Builder(content);
    	builder.setTitle(title);
    	builder.setMessage(msg);
    	builder.setPositiveButton("确定",new DialogInterface.OnClickListener() 
    	{
			public void onClick(DialogInterface arg0, int arg1) 
			{
				arg0.dismiss();
				content.finish();
				
				// The Activity is finished before the next one is started, and a null class just
				// closes the current screen.
				if (OpenContent != null)
				{
					Intent info = new Intent(RENVONO_SDKInstace.Context,OpenContent);
					RENVONO_SDKInstace.Context.startActivity(info);	
				}
			}
    	});
    	builder.show();
    }
    
    public static void MsgBoxCloseGame(String title, String msg, final Activity content)
    {
    	AlertDialog.Builder builder = new AlertDialog.Builder(content);
    	builder.setTitle(title);
    	builder.setMessage(msg);
    	builder.setPositiveButton("确定", new DialogInterface.OnClickListener() 
    	{
			public void onClick(DialogInterface arg0, int arg1) 
			{
				arg0.dismiss();
				content.finish();
			}
    	});
    	builder.show();
    }
    
    
       
    public static void UserCenterActivity(int Action)
    {
    	// The Action value is passed to MemberCenter as an extra, unchanged.
    	Intent info = new Intent(RENVONO_SDKInstace.Context,MemberCenter.class);
    	info.putExtra("Action", Action);
    	RENVONO_SDKInstace.Context.startActivity(info);
    }
    
    public static ArrayList<String> GetQuesList()
    {
    	 // A new list is built on each call, so callers may change it without affecting later
    	 // calls.
    	 ArrayList<String> list = new ArrayList<String>();
    	 list.add("我的生日是？");
    	 list.add("我的高中班主任是？");
    	 list.add("我的妈妈叫？");
    	 list.add("我的名字叫？");
    	 list.add("我的初中班级？");
    	 return list;
    }
	
	

}
