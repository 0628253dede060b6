/*
 * Checks a cold start from beginning to end. Game builds ShushanMainActivity, and the splash
 * layout and PlatformHelper.sdk are present at once. The handshake with PlatformServer then
 * unlocks login, registers this device's ID and fills in the address, and PushService ends up both
 * started and bound.
 */
package com.obvifen.shushan.shenqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sq.biz.control.SDKControl;
import com.sq.core.RENVONO_SDKInstace;

import org.cocos2dx.lib.PlatformHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

	@Test
	public void startShowsSplashUnlocksLoginAndStartsPushService() throws Exception {
		Game game = new Game();
		assertNotNull("splash", game.activity.findViewById(R.id.LinearLayout));
		assertNotNull(PlatformHelper.sdk);

		// Game's constructor sets LockLogin to true, so waiting for it to clear shows the
		// handshake answer was handled.
		Game.waitUntil(() -> !SDKControl.LockLogin);
		assertTrue(game.server.devices.containsValue(RENVONO_SDKInstace.sEntity.DeviceID));
		assertNotNull(RENVONO_SDKInstace.sEntity.Ip);

		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(PushService.class.getName(), service.getComponent().getClassName());
		// A start request alone does not pass; at least one bound service connection must also
		// exist.
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
	}
}
