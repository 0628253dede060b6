package com.renvono.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;

import com.obvifen.shushan.shenqi.Game;
import com.sq.core.CommonUntilImpl;
import com.sq.core.DBUtilImpl;
import com.sq.core.RENVONO_SDKInstace;

import org.cocos2dx.lib.PlatformHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Test
	public void accountLoginHandsTheGameItsUserAndSavesTheAccount() throws Exception {
		Game game = Game.unlocked();
		PlatformServer.Account a = game.server.newAccount("player01", CommonUntilImpl.GetMD5Code("secret1"));
		Dialog login = Game.dialogAfter(game.sdk::_QdopenLogin);
		Game.type(login, "请输入账号/手机号", "player01");
		Game.type(login, "请输入密码", "secret1");
		Button loginBtn = login.getWindow().getDecorView().findViewById(113);
		loginBtn.performClick();
		Game.waitUntil(() -> PlatformHelper.loginKeyValues != null);
		assertEquals(Arrays.asList("userid", a.UserID + "", "token", a.Token), Arrays.asList(PlatformHelper.loginKeyValues).subList(0, 4));
		assertEquals("player01", new DBUtilImpl(game.activity).GetLastLoginUser().UserName);
	}
}
