/*
 * Initialises the SDK through two chained server requests. It fills device details into a new
 * SDKInfoEntity, loads configuration and asks for the client IP; only when that request succeeds
 * does it show a progress dialog and send the SDK init request. Replies are bar-separated, with a
 * numeric status first. The init reply decides whether to start an upgrade, open an old-account
 * binding screen, show a notice, or unlock login. LockLogin stays true until that last case, and
 * UserRegLoginControl checks it before opening any login view.
 */
package com.sq.biz.control;

import android.content.Intent;

import com.sq.biz.http.SDKHttpBiz;
import com.sq.biz.http.UserHttpBiz;
import com.sq.callback.RENVONO_HttpDataCallBack;
import com.sq.core.CommonUntilImpl;
import com.sq.core.LoadConfigImpl;
import com.sq.core.ParseInt;
import com.sq.core.RENVONO_SDKInstace;
import com.sq.core.UpgradeUtil;
import com.sq.entity.SDKInfoEntity;
import com.sq.view.common.CHProgressDialog;
import com.sq.view.common.NoticePanel;
import com.renvono.view.login.QuickRegister;

public class SDKControl {
	
	public static boolean LockLogin = true;
	
	public static void Init()
	{
		RENVONO_SDKInstace.sEntity = new SDKInfoEntity();
		RENVONO_SDKInstace.sEntity.DeviceNo =  CommonUntilImpl.GetDeviceNo();
		RENVONO_SDKInstace.sEntity.IMEI = CommonUntilImpl.GetIMEI();
		RENVONO_SDKInstace.sEntity.DeviceModel = CommonUntilImpl.GetDeviceModel();
		LoadConfigImpl.Init();
		UserHttpBiz.GetIP(new RENVONO_HttpDataCallBack()
		{
			public void HttpSuccess(String result) 
			{
				// indexOf > 0 requires a bar after at least one character, so a reply starting
				// with a bar is treated as malformed. The -1 split limit keeps trailing empty
				// fields.
				if (result.indexOf('|') > 0)
				{
					String[] ReturnInfo = result.split("\\|", -1);
					int errNum = ParseInt.ConvertInt(ReturnInfo[0],-1);
					if (errNum >= 0)
					{
						RENVONO_SDKInstace.sEntity.Ip = ReturnInfo[1];
					}
					else
					{
						// Statuses of -1000 or below close the Activity through ServerTranErr, and
						// other negatives only show a dialog; either way, the init request below
						// still runs.
						if (errNum <= -1000)
							CommonControl.ServerTranErr(errNum,ReturnInfo[1],RENVONO_SDKInstace.Context,true);
						else if(errNum < 0)
							CommonControl.MsgBoxShow("异常",ReturnInfo[1], RENVONO_SDKInstace.Context);
					}
				}
				else
					CommonControl.ServerTranErrNOErrCode(RENVONO_SDKInstace.Context);
				final CHProgressDialog progressDialog = new CHProgressDialog(RENVONO_SDKInstace.Context);
				progressDialog.showDialog();
				SDKHttpBiz.InitSDK(new RENVONO_HttpDataCallBack()
				{
					public void HttpSuccess(String result) 
					{
						progressDialog.dismiss();
						if (result.indexOf('|') > 0)
						{
							String[] ReturnInfo = result.split("\\|", -1);
							int errNum = ParseInt.ConvertInt(ReturnInfo[0],-1);
							// For example, "1|12345|" stores DeviceID 12345 and unlocks login,
							// while "2|12345|url" stores the ID, starts the upgrade and keeps
							// login locked. A status of 0 does nothing. The branches compare the
							// raw text, so a status not written exactly as 2, 3 or 4 unlocks
							// login.
							if (errNum >= 1)
							{
								RENVONO_SDKInstace.sEntity.DeviceID = Long.valueOf(ReturnInfo[1]);
								RENVONO_SDKInstace.sEntity.IsInit = true;
								// 2: upgrade, 3: bind old user, 4: show notice, otherwise unlock login
								if(ReturnInfo[0].equals("2"))
									GameUpgrade(ReturnInfo[2]);
								else if (ReturnInfo[0].equals("3"))
									OLDUserBind(Long.valueOf(ReturnInfo[2]));
								else if (ReturnInfo[0].equals("4"))
								{
									GameNoticeShow(ReturnInfo[2]);
								}
								else
									SDKControl.LockLogin = false;
							}
							else
							{
								if(errNum < 0)
									CommonControl.MsgBoxShow("提示",ReturnInfo[1], RENVONO_SDKInstace.Context);
							}
						}
						else
							CommonControl.ServerTranErrNOErrCode(RENVONO_SDKInstace.Context);
					}
					
					@Override
					public void HttpFail(int ErrCode) 
					{
						progressDialog.dismiss();
						CommonControl.ServerTranError(ErrCode, RENVONO_SDKInstace.Context, false);
					}
				});
			}
			
			@Override
			public void HttpFail(int ErrCode) 
			{
				CommonControl.ServerTranError(ErrCode, RENVONO_SDKInstace.Context, false);
			}
		});
		
		
	}
	
	
	static void GameUpgrade(String DownLoadUrl)
	{
		UpgradeUtil upgradeUtil = new UpgradeUtil(RENVONO_SDKInstace.Context, DownLoadUrl);
		upgradeUtil.start();
	}
	
	static void GameNoticeShow(String Content)
	{
		Intent intent = new Intent();
		intent.setClass(RENVONO_SDKInstace.Context, NoticePanel.class);
		intent.putExtra("Content", CommonUntilImpl.DeBase64(Content));
		RENVONO_SDKInstace.Context.startActivity(intent);
	}
	
	static void OLDUserBind(long UserID)
	{
		Intent intent = new Intent();
		intent.setClass(RENVONO_SDKInstace.Context, QuickRegister.class); 
		intent.putExtra("UserID", UserID);
		RENVONO_SDKInstace.Context.startActivity(intent);
	}
	
	public static void Close()
	{
	
	}
}
