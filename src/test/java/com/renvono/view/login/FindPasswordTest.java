/*
 * Follows password recovery. The view with id 108 on the login dialog starts FindPassword, whose
 * web view loads a page served by PlatformServer. The test fetches that page itself, first as a
 * GET to see the form and then as a form POST of name, mobile and new password. It finally logs in
 * on the same login dialog with the new password.
 */
package com.renvono.view.login;

import static com.sq.core.CommonUntilImpl.GetMD5Code;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.obvifen.shushan.shenqi.Game;

import org.cocos2dx.lib.PlatformHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest {

	@Test
	public void theRecoveryPageSetsANewPasswordThatThenLogsIn() throws Exception {
		Game game = Game.unlocked();
		PlatformServer.Account a = game.server.newAccount("player01", GetMD5Code("secret1"));
		// The account's mobile is set so it equals the Mobile field posted in the form below.
		a.Mobile = "13800138000";
		Dialog login = Game.dialogAfter(game.sdk::_QdopenLogin);
		Player.click(login, 108);
		FindPassword page = Game.started(FindPassword.class);
		String url = shadowOf(page.findWeb).getLastLoadedUrl();
		assertTrue(fetch(url, null).contains("<form method=\"post\">"));
		assertTrue(fetch(url, "UserName=player01&Mobile=13800138000&PassWord=newpass9").contains("密码已重置"));

		// The login dialog opened before recovery is reused, so the new plain-text password is
		// typed straight into it.
		Game.type(login, "请输入账号/手机号", "player01");
		Game.type(login, "请输入密码", "newpass9");
		Player.click(login, 113);
		Game.waitUntil(() -> PlatformHelper.loginKeyValues != null);
		assertEquals(a.UserID + "", PlatformHelper.loginKeyValues[1]);
	}

	/** What a browser gets from the url: a GET, or a POST of the form when there is one. */
	private static String fetch(String url, String form) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		if (form != null) {
			// Setting doOutput turns the request into a POST with the form as its body; with no
			// form nothing is written and the connection makes a GET.
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream os = conn.getOutputStream()) {
				os.write(form.getBytes(StandardCharsets.UTF_8));
			}
		}
		try (InputStream is = conn.getInputStream()) {
			return new String(is.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
