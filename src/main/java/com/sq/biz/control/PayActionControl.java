/*
 * Holds one pending payment order, bank info and callback in static fields for the PayCenter
 * screen that Show opens; Close resets all three to null.
 */
package com.sq.biz.control;

import android.content.Intent;

import com.sq.callback.RENVONO_MemberPayCallBack;
import com.sq.core.RENVONO_SDKInstace;
import com.sq.entity.BankInfoEntity;
import com.sq.entity.RENVONO_PayOrderModel;
import com.renvono.view.payment.PayCenter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PayActionControl {
	public static RENVONO_PayOrderModel pEntity = null;
	public static BankInfoEntity bEntity=null;
	public static RENVONO_MemberPayCallBack callBack;
	
    public static void Show(String OutPayNo,String ServerNo,int Money,int PMoney,String MoneyName,RENVONO_MemberPayCallBack callBack)
    {
    	// Each call replaces the previous order. The user ID is read from
    	// RENVONO_SDKInstace.uEntity, so a user must have been set first.
    	pEntity = new RENVONO_PayOrderModel();
    	pEntity.OutPayNo = OutPayNo;
    	pEntity.UserID = RENVONO_SDKInstace.uEntity.UserID;
    	pEntity.ServerNo = ServerNo;
    	pEntity.Money = Money;
    	pEntity.PMoney = PMoney;
    	pEntity.MName = MoneyName;
    	// PayTime is the device's local time when Show runs, formatted as year-month-day and
    	// 24-hour time with seconds.
    	SimpleDateFormat sDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	pEntity.PayTime=sDateFormat.format(new Date());
    	PayActivity();
    	PayActionControl.callBack = callBack;
    }
	
	
	
	private static void PayActivity()
    {
		Intent info = new Intent(RENVONO_SDKInstace.Context,PayCenter.class);
		RENVONO_SDKInstace.Context.startActivity(info);
    }
	
	public static void Close()
	{
		pEntity = null;
    	bEntity = null;
    	callBack = null;
	}

}
