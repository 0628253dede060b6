/*
 * Stand-in for the push library (not part of this project): a Service that the game binds to
 * and that pops notifications through popNotificationNow.
 */
package com.obvifen.pushservice;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public abstract class QdPushService extends Service {
	private final IBinder mBinder = new Binder();

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	protected abstract void popNotificationNow(int at, String contentTitle, String contentText);

	protected NotificationManager getNotificationManager() {
		return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
