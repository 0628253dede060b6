/*
 * Main game activity. It loads the native game library, hands a ShenqiPlatformSdk to
 * PlatformHelper, then starts and binds PushService so that NotificationHelper holds the service
 * binder while it is connected. onDestroy releases the binding.
 */
package com.obvifen.shushan.shenqi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.NotificationHelper;
import org.cocos2dx.lib.PlatformHelper;

public class ShushanMainActivity extends Cocos2dxActivity {
	static {
		System.loadLibrary("game");
	}
	private static ServiceConnection mPushServiceConnection;
	private static ShushanMainActivity instance = null;
	private static String TAG = ShushanMainActivity.class.getName();
	/**
	 * Needs onCreate to have run first; before that, instance is null and this throws
	 * NullPointerException.
	 */
	public static Context getContext() {
		return instance.getApplicationContext();
	}	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setSplashDelay(3000, R.layout.loginlogo);
		super.onCreate(savedInstanceState);
		instance = this;
		PlatformHelper.init(new ShenqiPlatformSdk(this));
		Intent startPushServiceIntent = new Intent(this, PushService.class);
        startPushServiceIntent.putExtra("Name", ShushanMainActivity.class.getPackage().getName());
        
        // The service is both started and bound, so it keeps running after onDestroy drops the
        // binding.
        startService(startPushServiceIntent);
        mPushServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                NotificationHelper.setNotificationService(name, null);
            }
            
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                NotificationHelper.setNotificationService(name, service);
                // The binder is handed over only when the connection comes up, and the disconnect
                // callback clears it again.
                NotificationHelper.setForgroundProcName("com.obvifen.shushan.shenqi");
            }
        };
        
        bindService(startPushServiceIntent, mPushServiceConnection, Context.BIND_AUTO_CREATE);
		
		
	}

	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		NotificationHelper.unbindService();
		if (null != mPushServiceConnection) {
			unbindService(mPushServiceConnection);
			// Clearing the static connection stops a second onDestroy from unbinding it again.
			mPushServiceConnection = null;
		}	
	}

}
