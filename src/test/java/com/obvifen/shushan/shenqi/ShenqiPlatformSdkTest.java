/*
 * Each test logs in through Game.loggedIn and then calls the game-facing _Qd methods on
 * ShenqiPlatformSdk. It checks what PlatformServer records in its reports list, which dialog the
 * player sees when the server refuses or cannot be reached, and what logout leaves behind. Reports
 * arrive asynchronously, so every test waits on the server's list or on a dialog before it
 * asserts.
 */
package com.obvifen.shushan.shenqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.sq.biz.http.HttpBizBase;
import com.sq.core.RENVONO_SDKInstace;

import org.cocos2dx.lib.PlatformHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Map;

/** The game's reports to the platform and its logout. */
@RunWith(RobolectricTestRunner.class)
public class ShenqiPlatformSdkTest {

	@Test
	public void enterGameIsReportedOnce() throws Exception {
		Game game = Game.loggedIn("player01", "secret1");
		game.sdk._QdsetUserInfo(1, 5, 77, "", "player01", "s5", "Hero", 1, "");
		// The identical second call must not produce a second report; the size check at the end
		// holds the count to one.
		game.sdk._QdsetUserInfo(1, 5, 77, "", "player01", "s5", "Hero", 1, "");
		Game.waitUntil(() -> !game.server.reports.isEmpty());
		Map<String, String> report = game.server.reports.get(0);
		assertEquals("InGame", report.get("Call"));
		assertEquals(RENVONO_SDKInstace.uEntity.UserID + "", report.get("UserID"));
		assertEquals("5", report.get("ServerNo"));
		assertEquals("77", report.get("RoleID"));
		assertEquals("Hero", report.get("RoleName"));
		// A successful report leaves no alert showing to the player.
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(1, game.server.reports.size());
	}

	@Test
	public void refusedEnterGameAsksTheGameToLogOut() throws Exception {
		Game game = Game.loggedIn("player01", "secret1");
		// Emptying the server's accounts means it no longer knows this user, so the enter-game
		// report is refused.
		game.server.accounts.clear();
		Dialog refused = Game.dialogAfter(() -> game.sdk._QdsetUserInfo(1, 5, 77, "", "player01", "s5", "Hero", 1, ""));
		assertEquals("亲，进入游戏失败，请重新登录", shadowOf((AlertDialog) refused).getMessage().toString());
		((AlertDialog) refused).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Game.waitUntil(() -> PlatformHelper.logoutCount == 1);
	}

	@Test
	public void enterGameWithoutAnAnswerTellsThePlayerToCheckTheNetwork() throws Exception {
		Game game = Game.loggedIn("player01", "secret1");
		// Repoints the SDK's HTTP base path away from PlatformServer to localhost port 1. The
		// report request then fails, and the network-error message is shown instead.
		HttpBizBase.Basepath = "localhost:1";
		Dialog failed = Game.dialogAfter(() -> game.sdk._QdsetUserInfo(1, 5, 77, "", "player01", "s5", "Hero", 1, ""));
		assertEquals("亲，网络异常，请关闭游戏，检查网络", shadowOf((AlertDialog) failed).getMessage().toString());
	}

	@Test
	public void roleLevelUpIsReportedWithServerNameAndLevel() throws Exception {
		Game game = Game.loggedIn("player01", "secret1");
		// Level-up data comes in pieces by statistic type: 11 with a serverid=12 pair, 10 with the
		// role name, 9 with the level. The first recorded report is LevelUp, carrying ServerNo 12
		// from the pair, RoleName Hero and Level 31.
		game.sdk._QdSendStatistic(11, "serverid=12");
		game.sdk._QdSendStatistic(10, "Hero");
		game.sdk._QdSendStatistic(9, "31");
		Game.waitUntil(() -> !game.server.reports.isEmpty());
		Map<String, String> report = game.server.reports.get(0);
		assertEquals("LevelUp", report.get("Call"));
		assertEquals("12", report.get("ServerNo"));
		assertEquals("Hero", report.get("RoleName"));
		assertEquals("31", report.get("Level"));
	}

	@Test
	public void logoutForgetsThePlayerSoLoginAsksAgain() throws Exception {
		Game game = Game.loggedIn("player01", "secret1");
		ShadowWindowManagerImpl wm = Shadow.extract(game.activity.getWindowManager());
		// Counting the windows before logout shows that logout removes exactly one window that
		// login had added to the activity's window manager.
		int views = wm.getViews().size();
		game.sdk._Qdlogout("");
		assertNull(RENVONO_SDKInstace.uEntity);
		assertEquals(views - 1, wm.getViews().size());
		// After logout the saved account is still offered: the quick-login alert naming player01
		// shows, as in FastLoginTest.
		AlertDialog ask = (AlertDialog) Game.dialogAfter(game.sdk::_QdopenLogin);
		assertEquals("账号：player01", shadowOf(ask).getMessage().toString());
	}
}
