/*
 * Checks PushService on its own, outside the game. A notification posted through
 * popNotificationNow carries the given title and text, and firing its content intent starts
 * ShushanMainActivity. A boot-completed broadcast leads to PushService being started.
 */
package com.obvifen.shushan.shenqi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	@Test
	public void notificationPopsUpAndOpensTheGame() throws Exception {
		PushService service = Robolectric.buildService(PushService.class).create().get();
		// Id 7 is the key the notification is read back by below; any id works as long as both
		// uses match.
		service.popNotificationNow(7, "蜀山", "新活动开启");
		NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getNotification(7);
		assertEquals("蜀山", shadowOf(n).getContentTitle());
		assertEquals("新活动开启", shadowOf(n).getContentText());
		n.contentIntent.send();
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ShushanMainActivity.class.getName(), opened.getComponent().getClassName());
	}

	@Test
	public void bootStartsThePushService() {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// waitUntil runs the main looper until the broadcast's receiver has queued a started
		// service; reading the queue before that would find nothing.
		Game.waitUntil(() -> shadowOf(app).peekNextStartedService() != null);
		assertEquals(PushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}
}
