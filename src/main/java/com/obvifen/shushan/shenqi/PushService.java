/*
 * Builds and posts the notification that the inherited push service asks for through
 * popNotificationNow. Tapping the notification reopens ShushanMainActivity.
 */
package com.obvifen.shushan.shenqi;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import com.obvifen.pushservice.QdPushService;

public class PushService extends QdPushService {

	@Override
	protected void popNotificationNow(int at, String contentTitle,
			String contentText) {
		Notification notification = new Notification();
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults = Notification.DEFAULT_ALL;
		notification.icon = R.drawable.icon;
		notification.when = System.currentTimeMillis();
		
		Intent it = new Intent(this, ShushanMainActivity.class);
		// SINGLE_TOP reuses the activity if it is already on top of the stack rather than stacking
		// a new copy.
		it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, it, 0);
		
		notification.extras.putCharSequence(Notification.EXTRA_TITLE, contentTitle);
		notification.extras.putCharSequence(Notification.EXTRA_TEXT, contentText);
		notification.contentIntent = contentIntent;
		
		// The value at is the notification id, so a later call with the same value replaces this
		// notification instead of adding another.
		getNotificationManager().notify(at, notification);

	}

}
