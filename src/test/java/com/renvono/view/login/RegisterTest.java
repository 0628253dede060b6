/*
 * Tests the registration paths of the login dialog against PlatformServer. These are one-click
 * registration with a prefilled name, the same with no login callback, phone registration with a
 * code the server keeps in its sms map, and binding an existing account after handshake answer 3.
 * Each success is checked on the server's account, on PlatformHelper.loginKeyValues where a login
 * callback exists, and on the last account saved by DBUtilImpl.
 */
package com.renvono.view.login;

import static com.sq.core.CommonUntilImpl.GetMD5Code;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;

import com.obvifen.shushan.shenqi.Game;
import com.sq.biz.control.SDKControl;
import com.sq.biz.control.UserRegLoginControl;
import com.sq.core.DBUtilImpl;
import com.sq.entity.UserInfoEntity;

import org.cocos2dx.lib.PlatformHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	@Test
	public void oneClickRegistrationRefusesATakenNameThenRegistersThePrefilledOneAndLogsIn() throws Exception {
		Game game = Game.unlocked();
		game.server.newAccount("player01", GetMD5Code("secret1"));
		Dialog login = Game.dialogAfter(game.sdk::_QdopenLogin);
		// View 112 on the login dialog opens the one-click registration dialog, with a name
		// already filled in.
		Dialog register = Game.dialogAfter(() -> Player.click(login, 112));
		EditText name = Game.find(register, "请输入账号");
		String prefilled = name.getText().toString();
		Game.type(register, "请输入密码", "secret2");
		// Entering a name the server already holds gets it refused; the prefilled name is then put
		// back and accepted.
		name.setText("player01");
		assertEquals("原因：用户名已存在!", Player.message(Game.answerAfter(() -> Player.click(register, 113))));
		name.setText(prefilled);
		Player.click(register, 113);
		Game.waitUntil(() -> PlatformHelper.loginKeyValues != null);
		PlatformServer.Account a = game.server.account(prefilled);
		// The server stores the MD5 of the typed password, and the locally saved account holds
		// that same hash.
		assertEquals(GetMD5Code("secret2"), a.PassWord);
		assertEquals(a.UserID + "", PlatformHelper.loginKeyValues[1]);
		UserInfoEntity saved = new DBUtilImpl(game.activity).GetLastLoginUser();
		assertEquals(prefilled, saved.UserName);
		assertEquals(a.PassWord, saved.PassWord);
	}

	/** The login screen can be shown with no one waiting for the login; registering still saves the account. */
	@Test
	public void oneClickRegistrationWithNoLoginCallbackSavesTheAccount() throws Exception {
		Game game = Game.unlocked();
		Dialog login = Game.dialogAfter(() -> UserRegLoginControl.Show(null, false));
		Dialog register = Game.dialogAfter(() -> Player.click(login, 112));
		String name = ((EditText) Game.find(register, "请输入账号")).getText().toString();
		Game.type(register, "请输入密码", "secret2");
		Player.click(register, 113);
		// loginKeyValues is not the signal here, so the wait is for the registration dialog to
		// close instead.
		Game.waitUntil(() -> !register.isShowing());
		assertEquals(name, new DBUtilImpl(game.activity).GetLastLoginUser().UserName);
	}

	@Test
	public void phoneRegistrationRefusesAWrongCodeThenRegistersWithTheTextedOneAndLogsIn() throws Exception {
		Game game = Game.unlocked();
		Dialog login = Game.dialogAfter(game.sdk::_QdopenLogin);
		// View 111 opens the phone registration dialog.
		Dialog register = Game.dialogAfter(() -> Player.click(login, 111));
		Game.type(register, "请输入手机号", "13800138000");
		Button send = register.getWindow().getDecorView().findViewById(106);
		send.performClick();
		// The test treats the disabled send button as the point after which the server's sms map
		// holds the code for this number.
		Game.waitUntil(() -> !send.isEnabled());
		String code = game.server.sms.get("13800138000");
		// A wrong code is refused with a toast straight away, before any login, so no wait is
		// needed before asserting.
		Game.type(register, "请输入验证码", "123");
		Player.click(register, 113);
		assertEquals("验证码校验失败", ShadowToast.getTextOfLatestToast());
		Game.type(register, "请输入验证码", code);
		Player.click(register, 113);
		Game.waitUntil(() -> PlatformHelper.loginKeyValues != null);
		// The account is found by the phone number and also carries it as Mobile.
		PlatformServer.Account a = game.server.account("13800138000");
		assertEquals("13800138000", a.Mobile);
		assertEquals(a.UserID + "", PlatformHelper.loginKeyValues[1]);
		assertEquals(a.PassWord, new DBUtilImpl(game.activity).GetLastLoginUser().PassWord);
	}

	@Test
	public void anOldAccountIsBoundToTheTypedNameAndPassword() throws Exception {
		// With handshake answer 3, startup opens QuickRegister for an existing account whose
		// UserID comes in the intent.
		Game game = new Game(3);
		// The activity start follows the handshake answer, which arrives later, so the wait is for
		// the start request itself.
		Game.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		QuickRegister quick = Game.started(QuickRegister.class);
		long oldId = quick.getIntent().getLongExtra("UserID", 0);
		// QuickRegister's bind form is the latest dialog once the activity has started.
		Dialog bind = ShadowDialog.getLatestDialog();
		Game.type(bind, "请输入要绑定的账号", "oldfan01");
		Game.type(bind, "请输入密码", "secret1");
		AlertDialog done = Game.answerAfter(() -> Player.click(bind, 113));
		assertEquals("成功", String.valueOf(shadowOf(done).getTitle()));
		PlatformServer.Account a = game.server.accounts.get(oldId);
		assertEquals("oldfan01", a.UserName);
		assertEquals(GetMD5Code("secret1"), a.PassWord);
		UserInfoEntity saved = new DBUtilImpl(game.activity).GetLastLoginUser();
		assertEquals("oldfan01", saved.UserName);
		assertEquals(oldId, saved.UserID);
		// Binding unlocks login, just as a normal handshake does.
		assertFalse(SDKControl.LockLogin);
		Player.press(done, AlertDialog.BUTTON_POSITIVE);
		// The success alert's positive button finishes QuickRegister.
		assertTrue(quick.isFinishing());
	}
}
