/*
 * Prints what a player sees after startup instead of asserting it, so any handshake answer can be
 * tried by hand through the platform.handshake property (default 1). It waits until the SDK is
 * initialised or a non-progress alert shows, then prints the device and address. If NoticePanel
 * opened, it presses the confirm button there. It prints any alert that is showing and, once login
 * is unlocked, opens the login screen and reports whether its heading is found.
 */
package com.obvifen.shushan.shenqi;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;

import com.sq.biz.control.SDKControl;
import com.sq.core.RENVONO_SDKInstace;
import com.sq.view.common.NoticePanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start: Android (Robolectric) starts ShushanMainActivity with the platform-server
 * stand-in running, and this prints what the player then sees. -Dplatform.handshake=2, 3, 4 or a
 * negative number makes the stand-in answer the handshake so.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	@Test
	public void start() throws Exception {
		Game game = new Game(Integer.getInteger("platform.handshake", 1));
		System.out.println("[player] splash shown: " + (game.activity.findViewById(R.id.LinearLayout) != null));
		// Either outcome ends the wait, so a handshake answer that leaves IsInit false still
		// finishes once it shows an alert. ProgressDialog is excluded because a progress dialog on
		// its own is no answer.
		Game.waitUntil(() -> RENVONO_SDKInstace.sEntity.IsInit
				|| ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		System.out.println("[player] SDK initialised: " + RENVONO_SDKInstace.sEntity.IsInit + ", device " + RENVONO_SDKInstace.sEntity.DeviceID
				+ ", address " + RENVONO_SDKInstace.sEntity.Ip);
		System.out.println("[player] login unlocked: " + !SDKControl.LockLogin);
		// peek, not get, leaves the intent queued, so Game.started can still take it below.
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		if (opened != null)
			System.out.println("[player] screen opened: " + opened.getComponent().getShortClassName() + " " + opened.getExtras());
		if (opened != null && opened.getComponent().getClassName().equals(NoticePanel.class.getName())) {
			Game.find(Game.started(NoticePanel.class).getWindow().getDecorView(), "确定").performClick();
			System.out.println("[player] 确定 on the notice: login unlocked: " + !SDKControl.LockLogin);
		}
		AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
		if (message != null && message.isShowing())
			System.out.println("[player] message: " + shadowOf(message).getTitle() + " - " + shadowOf(message).getMessage());
		if (!SDKControl.LockLogin) {
			game.sdk._QdopenLogin();
			System.out.println("[player] the game asks for login: the login screen shows \"登录账户\": "
					+ (Game.find(ShadowDialog.getLatestDialog(), "登录账户") != null));
		}
	}
}
