/*
 * Registers a new account through one-click registration. It then finds the window the SDK added
 * to the activity's window manager that holds the member-center text, and clicks it. The
 * MemberCenter activity that starts must list that account's name and the server's UserID for it,
 * with every other row exactly as listed.
 */
package com.renvono.view.membercenter;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvifen.shushan.shenqi.Game;
import com.renvono.view.login.Player;

import org.cocos2dx.lib.PlatformHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MemberCenterTest {

	@Test
	public void theFloatingButtonAfterALoginOpensTheMemberCenterOfThatAccount() throws Exception {
		Game game = Game.unlocked();
		Dialog login = Game.dialogAfter(game.sdk::_QdopenLogin);
		Dialog register = Game.dialogAfter(() -> Player.click(login, 112));
		String name = ((TextView) Game.find(register, "请输入账号")).getText().toString();
		Game.type(register, "请输入密码", "secret1");
		Player.click(register, 113);
		Game.waitUntil(() -> PlatformHelper.loginKeyValues != null);

		ShadowWindowManagerImpl windows = Shadow.extract(game.activity.getWindowManager());
		// Each window is searched because the floating button's window is not held by reference;
		// every one holding that text is clicked.
		for (View v : windows.getViews())
			if (Game.find(v, "会员中心") != null)
				v.performClick();
		MemberCenter center = Game.started(MemberCenter.class);
		// The rows are the direct children of the first view under android.R.id.content, read in
		// order as TextViews.
		ViewGroup page = (ViewGroup) ((ViewGroup) center.findViewById(android.R.id.content)).getChildAt(0);
		String[] rows = new String[page.getChildCount()];
		for (int i = 0; i < rows.length; i++)
			rows[i] = ((TextView) page.getChildAt(i)).getText().toString();
		assertEquals(Arrays.asList("会员中心", "账号：" + name, "用户ID：" + game.server.account(name).UserID, "手机：", "邮箱：", "QQ：",
				"真实姓名：", "爱娱乐币：0点", "关闭"), Arrays.asList(rows));
	}
}
