/*
 * Tests quick login from a locally saved account. The account is inserted into DBUtilImpl's store
 * with the server's hashed password, so _QdopenLogin shows an alert naming it. That alert's
 * positive button logs in with the server's UserID and Token. After the server-side password
 * changes, the same button is refused, and the refusal's positive button leads to the full login
 * dialog.
 */
package com.renvono.view.login;

import static com.sq.core.CommonUntilImpl.GetMD5Code;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.app.Dialog;

import com.obvifen.shushan.shenqi.Game;
import com.sq.core.DBUtilImpl;
import com.sq.entity.UserInfoEntity;

import org.cocos2dx.lib.PlatformHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class FastLoginTest {

	@Test
	public void quickLoginEntersWithTheSavedAccountAndARefusedOneOpensTheLoginScreen() throws Exception {
		Game game = Game.unlocked();
		PlatformServer.Account a = game.server.newAccount("player01", GetMD5Code("secret1"));
		// The saved password is the server's MD5 hash, so quick login can succeed without the
		// plain password ever being typed.
		new DBUtilImpl(game.activity).InsertUser(new UserInfoEntity(a.UserID, "player01", a.PassWord, "", "1000", true));
		AlertDialog fast = (AlertDialog) Game.dialogAfter(game.sdk::_QdopenLogin);
		assertEquals("账号：player01", Player.message(fast));
		Player.press(fast, AlertDialog.BUTTON_POSITIVE);
		Game.waitUntil(() -> PlatformHelper.loginKeyValues != null);
		assertEquals(a.UserID + "", PlatformHelper.loginKeyValues[1]);
		assertEquals(a.Token, PlatformHelper.loginKeyValues[3]);

		game.sdk._Qdlogout("");
		// Changing only the server's hash leaves the saved one stale, so the next quick login gets
		// the wrong-password refusal.
		a.PassWord = GetMD5Code("changed1");
		AlertDialog fastAgain = (AlertDialog) Game.dialogAfter(game.sdk::_QdopenLogin);
		AlertDialog refused = Game.answerAfter(() -> Player.press(fastAgain, AlertDialog.BUTTON_POSITIVE));
		assertEquals("原因：用户密码错误!", Player.message(refused));
		Dialog login = Game.dialogAfter(() -> Player.press(refused, AlertDialog.BUTTON_POSITIVE));
		assertNotNull(Game.find(login, "登录账户"));
	}
}
