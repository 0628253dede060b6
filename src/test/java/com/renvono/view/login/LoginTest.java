/*
 * Drives the account login dialog against PlatformServer and the local account store. It covers
 * the check before any request, a server refusal, the result handed to
 * PlatformHelper.loginKeyValues and the saving of the last account. It also covers the drop-down
 * of saved accounts with deletion and selection, a name shaped like an e-mail address, and a list
 * row reused by the adapter. The dropDown and names helpers read the popup list that appears when
 * the arrow view is tapped.
 */
package com.renvono.view.login;

import static com.sq.core.CommonUntilImpl.GetMD5Code;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvifen.shushan.shenqi.Game;
import com.sq.biz.control.UserRegLoginControl;
import com.sq.core.DBUtilImpl;
import com.sq.entity.UserInfoEntity;

import org.cocos2dx.lib.PlatformHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Test
	public void accountLoginRefusesAnEmptyOrWrongPasswordThenHandsTheGameItsUserAndSavesTheAccount() throws Exception {
		Game game = Game.unlocked();
		PlatformServer.Account a = game.server.newAccount("player01", GetMD5Code("secret1"));
		Dialog login = Game.dialogAfter(game.sdk::_QdopenLogin);
		Game.type(login, "请输入账号/手机号", "player01");
		// With the password field empty, the toast appears at once and no server answer is waited
		// for.
		Player.click(login, 113);
		assertEquals("请填密码!", ShadowToast.getTextOfLatestToast());
		Game.type(login, "请输入密码", "secret2");
		// answerAfter skips the progress dialog, so the alert it returns is the server's refusal
		// itself.
		assertEquals("原因：用户密码错误!", Player.message(Game.answerAfter(() -> Player.click(login, 113))));
		Game.type(login, "请输入密码", "secret1");
		Player.click(login, 113);
		Game.waitUntil(() -> PlatformHelper.loginKeyValues != null);
		// The first four entries are key-value pairs in order: userid, the account's UserID,
		// token, then its Token.
		assertEquals(Arrays.asList("userid", a.UserID + "", "token", a.Token), Arrays.asList(PlatformHelper.loginKeyValues).subList(0, 4));
		assertEquals("player01", new DBUtilImpl(game.activity).GetLastLoginUser().UserName);
	}

	@Test
	public void savedAccountsDropDownDeletesOneAndPicksAnotherWithItsSavedPassword() throws Exception {
		Game game = Game.unlocked();
		PlatformServer.Account a = game.server.newAccount("player01", GetMD5Code("secret1"));
		DBUtilImpl db = new DBUtilImpl(game.activity);
		// The fifth values 1000, 3000 and 2000 match the order the assertions expect, highest
		// first: player02 (3000), then player03 (2000), then player01 (1000).
		db.InsertUser(new UserInfoEntity(a.UserID, "player01", a.PassWord, "", "1000", true));
		db.InsertUser(new UserInfoEntity(20, "player02", GetMD5Code("other2"), "", "3000", true));
		db.InsertUser(new UserInfoEntity(30, "player03", GetMD5Code("other3"), "", "2000", true));
		AlertDialog fast = (AlertDialog) Game.dialogAfter(game.sdk::_QdopenLogin);
		// The quick-login alert's negative button opens the full login dialog instead of logging
		// in, prefilled with the first account.
		Dialog login = Game.dialogAfter(() -> Player.press(fast, AlertDialog.BUTTON_NEGATIVE));
		EditText name = Game.find(login, "请输入账号/手机号");
		assertEquals("player02", name.getText().toString());

		ListView list = dropDown(login);
		assertEquals(Arrays.asList("player02", "player03", "player01"), names(list));
		// Row 1 is player03, the account about to be deleted.
		ViewGroup row = (ViewGroup) ((ViewGroup) list.getChildAt(1)).getChildAt(0); // the name, then its delete area
		AlertDialog confirm = (AlertDialog) Game.dialogAfter(() -> row.getChildAt(1).performClick());
		// Confirming removes player03 both from the list and from the stored accounts, which keep
		// the same order as the list.
		Player.press(confirm, AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("player02", "player01"), names(dropDown(login)));
		List<String> saved = new ArrayList<>();
		for (UserInfoEntity u : db.SelectAll())
			saved.add(u.UserName);
		assertEquals(Arrays.asList("player02", "player01"), saved);

		list = dropDown(login);
		// Picking player01 fills its name and the masked password, so the login below sends the
		// saved hash without the real password being typed.
		list.performItemClick(list.getChildAt(1), 1, 0);
		assertEquals("player01", name.getText().toString());
		assertEquals("######", ((EditText) Game.find(login, "请输入密码")).getText().toString());
		Player.click(login, 113);
		Game.waitUntil(() -> PlatformHelper.loginKeyValues != null);
		assertEquals(a.UserID + "", PlatformHelper.loginKeyValues[1]);
	}

	@Test
	public void anEmailAccountLogsIn() throws Exception {
		Game game = Game.unlocked();
		PlatformServer.Account a = game.server.newAccount("fan.01@example.com", GetMD5Code("secret1"));
		game.logIn("fan.01@example.com", "secret1");
		// A name with dots and an at sign is accepted and logs in as that account.
		assertEquals(a.UserID + "", PlatformHelper.loginKeyValues[1]);
	}

	/** The list hands getView a row to reuse once it scrolls: the row takes the new name and deletes that account. */
	@Test
	public void aReusedRowShowsAndDeletesItsOwnAccount() throws Exception {
		Game game = Game.unlocked();
		DBUtilImpl db = new DBUtilImpl(game.activity);
		db.InsertUser(new UserInfoEntity(10, "player01", GetMD5Code("secret1"), "", "1000", true));
		db.InsertUser(new UserInfoEntity(20, "player02", GetMD5Code("other2"), "", "2000", true));
		// UserRegLoginControl.Show(null, false) opens the login dialog directly, with no game
		// callback waiting for the result.
		Dialog login = Game.dialogAfter(() -> UserRegLoginControl.Show(null, false));
		ListView list = dropDown(login);
		// Passing row 0 as convertView asks the adapter to rebind it to position 1, which is
		// player01 under the stored order (2000 before 1000). The row's text and its delete area
		// must then follow the new position.
		ViewGroup row = (ViewGroup) ((ViewGroup) list.getAdapter().getView(1, list.getChildAt(0), list)).getChildAt(0);
		assertEquals("player01", ((TextView) row.getChildAt(0)).getText().toString());
		Player.press((AlertDialog) Game.dialogAfter(() -> row.getChildAt(1).performClick()), AlertDialog.BUTTON_POSITIVE);
		// Only player01 is gone, even though the reused row first showed player02.
		assertEquals("player02", db.SelectAll().get(0).UserName);
		assertEquals(1, db.SelectAll().size());
	}

	/** Taps the arrow beside the account field and returns the list that drops down. */
	private static ListView dropDown(Dialog login) {
		// Tapping view 105 requests the popup, and idling the main looper lets it show before the
		// latest popup is read.
		Player.click(login, 105);
		shadowOf(Looper.getMainLooper()).idle();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return (ListView) ((ViewGroup) popup.getContentView()).getChildAt(0);
	}

	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++)
			names.add(((TextView) list.getChildAt(i).findViewById(201)).getText().toString());
		return names;
	}
}
