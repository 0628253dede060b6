/*
 * Connects the game engine's platform interface to the login and payment SDK. PlatformHelper calls
 * these methods, which open SDK panels on the UI thread and send results back to the engine on its
 * GL thread. A successful login builds a key/value array with an MD5 sign and passes it to
 * PlatformHelper.loginResult, and logout clears the state flags. Statistic events 10 and 11 store
 * the role name and server id that event 9 later sends with a level-up, so they need to come first
 * for real values to go out. _QdsetUserInfo reports entering the game once per login, guarded by
 * mEnterGame.
 */
package com.obvifen.shushan.shenqi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.sq.callback.RENVONO_HttpDataCallBack;
import com.sq.callback.RENVONO_MemberLoginCallBack;
import com.sq.callback.RENVONO_MemberPayCallBack;
import com.sq.core.RENVONO_SDKInstace;
import com.sq.entity.RENVONO_PayOrderModel;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.cocos2dx.lib.IQdSDKAbstract;
import org.cocos2dx.lib.PlatformHelper;

public  class ShenqiPlatformSdk implements IQdSDKAbstract {
	private static final String TAG = ShenqiPlatformSdk.class.getName();
	private Activity mContext = null;
	/**
	 * Holds 0 while logged out and 1 after a successful login; _QdgetLoginState returns it.
	 */
	private int mLoginState = 0;
	/**
	 * While true, _QdopenLogin does nothing, so the login panel is not shown again.
	 */
	private boolean mLogin = false;
	/**
	 * Filled by statistic events 11, 10 and 9 in turn and read when a level-up is reported.
	 */
	String server_id, role_name, role_level;
	/**
	 * Set once the enter-game report is sent; logout and statistic event 2 clear it so the next
	 * _QdsetUserInfo reports again.
	 */
	private boolean mEnterGame = false;
	public ShenqiPlatformSdk(Activity ctx) {
		_Qdinit(ctx);
	}


	

    @Override
    public void _Qdinit(Activity ctx) {
		mContext = ctx;
		// The constructor calls this, so the SDK is initialized before any other method here can
		// use it.
		RENVONO_SDKInstace.RENVONO_SDKInitialize(mContext);
	}
	
	@Override
	public void _Qdexit() {
		Log.e("mylog", "qd exit");

	}
	
	@Override
	public void _QdopenLogin() {
		if (!mLogin) {
			// The panel is a view, and Android only allows views to be touched from the UI thread.
			mContext.runOnUiThread(new Runnable() {
				public void run() {
					
					RENVONO_SDKInstace.RENVONO_MemberRegLoginPanel(new RENVONO_MemberLoginCallBack() {
						//登录成功
						@Override
						public void Success(long UserID, String Token) {
							String uid=UserID+"";
							// The sign is the lowercase MD5 hex of user id, token and key joined
							// in that order; for user 42 the hashed text is "42", then the token,
							// then the key.
							String sign = Md5(uid+Token+"YOUR_APP_KEY");
							loginsucc(uid,Token,sign);
						}
						//登录失败
						@Override
						public void Fail(String errCode) {
							Log.e("mylog", "login fail,errcode="+errCode);
						}
						//取消
						@Override
						public void Canel() {
							System.out.println("User Login Fail Canel!");
							Log.e("mylog", "login canel");
						}
					}, true);
					
					

				}
			});

		}
	}
	
public void loginsucc (String userid,String token,String sign){
	Log.e("mylog", "loginsucc");
	// Builds a flat list in which keys and values alternate: userid, token and sign, each followed
	// by its value.
	ArrayList<String> keyvalues = new ArrayList<String>();
	keyvalues.add("userid");
	keyvalues.add(userid);
	keyvalues.add("token");
	keyvalues.add(token);
	keyvalues.add("sign");
	keyvalues.add(sign);

	final String[] keyValues = keyvalues.toArray(new String[keyvalues.size()]);
	
    // The flags change on the calling thread before the engine is told, so _QdgetLoginState
    // already returns 1 when the GL task runs.
    mLogin = true;
    mLoginState = 1;
    ((ShushanMainActivity)mContext).runOnGLThread(new Runnable() {
		@Override
		public void run() {
			Log.e("mylog", "runOnGLThread run");
			PlatformHelper.loginResult(1,"", "","",keyValues);
			
		}
	});		
	
}
/**
 * Returns the 32-character lowercase hex MD5 of the string's bytes in the default charset, or an
 * empty string if MD5 is unavailable.
 */
private static String Md5(String string) 
{
	String md5str = "";
	try {
	    // Create MD5 Hash
	    MessageDigest digest = MessageDigest.getInstance("MD5");
	    digest.update(string.getBytes());
	    byte messageDigest[] = digest.digest();

	    // Create Hex String
	    StringBuffer md5StrBuff = new StringBuffer();
	    for (int i = 0; i < messageDigest.length; i++){
	        // A byte below 0x10 gives a single hex digit, so a leading zero keeps each byte at two
	        // characters; for example 0x0a becomes "0a", not "a".
	        if(Integer.toHexString(0xFF & messageDigest[i]).length() == 1){
	            md5StrBuff.append("0").append(
	                    Integer.toHexString(0xFF & messageDigest[i]));
	        }else{
	            md5StrBuff.append(Integer.toHexString(0xFF & messageDigest[i]));
	        }
	    }

	    md5str = md5StrBuff.toString();
	} catch (NoSuchAlgorithmException e) {
	    e.printStackTrace();
	}
	return md5str;
}
	@Override
	public void _QdopenLoginExtra(int type) {

	}

	@Override
	public void _Qdlogin(final String PlatformUserId, final String PlatformToken,
			final String PlatformOther, final Object platformOtherObject) {


	}
	@Override
	public void _Qdlogout(String param) {
		Log.e("mylog", "qdlog out");
		// Resetting all three flags lets the next _QdopenLogin show the panel and the next
		// _QdsetUserInfo report entering the game.
		mLogin = false;
		mLoginState = 0;
		mEnterGame = false;		
		RENVONO_SDKInstace.RENVONO_MemberLogout();
	}

	@Override
	public int _QdgetLoginState(String PlatformUserId) {
		return mLoginState;
	}
	@Override
	public String _QdgetError(String PlatformUserId) {
		return null;
	}
	@Override
	public String _QdgetChannelId() {
		return "";
	}

	@Override
	public String _QdgetPlatformAppId() {
		return "";
	}
	@Override
	public void _QdSendStatistic(int bi_id, String param) {
		// Only ids 1, 2, 9, 10 and 11 are acted on; any other id is ignored.
		if(bi_id == 1){
			Log.e("mylog", "type=1");
		}
		else if(bi_id == 2){
			Log.e("mylog", "type=2  ");
			 mEnterGame=false;
		}
		else if(bi_id == 9){
			role_level=param;
			Log.e("mylog", "type=9 role up");
			// role_level must be a decimal integer; otherwise parseInt throws
			// NumberFormatException, both here and in the call below.
			Log.e("mylog", "serid="+server_id+ "  role_name="+role_name+"  role_level="+Integer.parseInt(role_level));
			RENVONO_SDKInstace.RENVONO_MemberLevelUp(server_id, role_name, Integer.parseInt(role_level), new RENVONO_HttpDataCallBack() {
				
				@Override
				public void HttpSuccess(String code) {
					Log.e("mylog", "role up  succ");
					
				}
				
				@Override
				public void HttpFail(int ErrCode) {
					Log.e("mylog", "role up  fail");
				}
			});
		}
		else if(bi_id == 10){
			Log.e("mylog", "type=10");
			role_name = param;
		}
		else if(bi_id == 11){
			Log.e("mylog", "type=11 ");
			// Keeps everything after the first nine characters as the server id; a param shorter
			// than nine characters throws StringIndexOutOfBoundsException.
			server_id = param.substring(9);
		}
	}

	@Override
	public void _QdopenUserPanel() {
		Log.e("mylog", "qd open userpanel");
	}
	@Override
	public void _QdopenPay(final int chargeId, final int amount,final int price, 
			final int pid, final int sid, final int rid, 
			final String platformUserId, final String platformUserName,
			 final String serverName, final String moneyName,
			final float exchange, final String roleName, final String extra,
			final String ext1, final String ext2, final String ext3) {
		Log.e("mylog", "pri="+price+"  amount= "+amount+"servername=" + serverName+"  serid=" + sid);
		
		mContext.runOnUiThread(new Runnable() {
			public void run() {
				// The SDK receives extra, the server id as text, price, amount and the money name;
				// only success has a handler, which shows a toast.
				RENVONO_SDKInstace.RENVONO_PayOperatePanel(extra, sid+"", price, amount, moneyName, new RENVONO_MemberPayCallBack() {
					
					@Override
					public void PaySuccess(RENVONO_PayOrderModel pEntity) {
						Log.e("mylog", "sdkpay succ");
						Toast.makeText(mContext, "购买成功", Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
		
}

	@Override
	public void _QdplayAnimation() {

	}

	@Override
	public void _QdsetUserInfo(int pid, int sid, int rid,
			String platformUserId, String platformUserName, String serverName,
			String roleName, int roleLevel, String extraInfo) {
		if (!mEnterGame) {
			Log.e("mylog", "enter game  pid=" + pid + "  sid=" + sid + " rid=" + rid);
			// The server id, as text, fills both of the first two arguments.
			RENVONO_SDKInstace.RENVONO_InGame(sid+"", sid+"", rid, roleName, new RENVONO_HttpDataCallBack() {
				
				@Override
				public void HttpSuccess(String code) {
					Log.e("mylog", "enter game succ code="+code);
					// Any reply code other than "0" counts as failure, and the dialog's button
					// then runs the engine's logout callback on the GL thread.
					if (!code.equals("0")) {
						AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
						builder.setTitle("提示");
						builder.setMessage("亲，进入游戏失败，请重新登录");
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								((ShushanMainActivity)mContext).runOnGLThread(new Runnable() {
									@Override
									public void run() {
										PlatformHelper.logoutCallback();
										
									}
								});
							}
						});
						builder.show();
					}
				}
				
				@Override
				public void HttpFail(int ErrCode) {
					Log.e("mylog", "enter game fail errcode="+ErrCode);
					// On a network failure the dialog's button closes the activity and ends the
					// process.
					AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
					builder.setTitle("提示");
					builder.setMessage("亲，网络异常，请关闭游戏，检查网络");
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							mContext.finish();
					        System.exit(0);
							
						}
					});
					builder.show();			
					
				}
			});
			
			// Set as soon as the request goes out rather than in a callback, so calls made before
			// the reply do not report twice; a failed reply still leaves it true.
			mEnterGame = true;
		}		

}

}
