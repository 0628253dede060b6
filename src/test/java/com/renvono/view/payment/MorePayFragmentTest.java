/*
 * Exercises tab 1113, MorePayFragment, which pays with a game card picked under 卡类型. The card type
 * sets FrpID and PayType, and the 面值 pick sets Money. Reopening the tab resets the card type. Card
 * numbers must be 9-20 digits, except for 天宏一卡通, whose numbers are sent as typed.
 */
package com.renvono.view.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obvifen.shushan.shenqi.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class MorePayFragmentTest {

	@Test
	public void placesTheOrderWithTheGameCardChosenFromItsList() throws Exception {
		Game game = Shop.loggedIn(0);
		PayCenter center = Shop.buy(game, 20, 200);
		View form = Shop.tab(center, 1113);
		Shop.pick(form, "卡类型：", "骏网一卡通");
		// The 30元 face value is sent as Money even though the purchase costs 20 yuan.
		Shop.pick(form, "面   值：", "30元");
		Shop.type(form, "请输入卡号", "1234567890");
		Shop.type(form, "请输入密码", "12345678");
		String result = Shop.messageAfter(Game.find(form, "立即支付")::performClick);
		PlatformServer.Order order = Shop.lastOrder(game);
		assertEquals("提示: 订单" + order.OrderNo + "正在等待支付，支付完成后将自动到账。", result);
		assertEquals("8", order.form.get("PayType"));
		assertEquals("JUNNET", order.form.get("FrpID"));
		// 骏网一卡通 maps to JUNNET with PayType 8.
		assertEquals("30", order.form.get("Money"));
	}

	/** Opened again the page shows 盛大卡 and pays with it; above 500 the largest card is offered. */
	@Test
	public void aCardPageOpenedAgainPaysWithTheCardTypeItShows() throws Exception {
		Game game = Shop.loggedIn(0);
		PayCenter center = Shop.buy(game, 600, 6000);
		// The pick is made on the first view; the tab click on the next line gives a fresh view,
		// so the order goes out as SNDACARD with PayType 9 rather than JUNNET.
		Shop.pick(Shop.tab(center, 1113), "卡类型：", "骏网一卡通");
		View form = Shop.tab(center, 1113);
		Shop.type(form, "请输入卡号", "1234567890");
		Shop.type(form, "请输入密码", "12345678");
		Shop.messageAfter(Game.find(form, "立即支付")::performClick);
		PlatformServer.Order order = Shop.lastOrder(game);
		assertEquals("SNDACARD", order.form.get("FrpID"));
		assertEquals("9", order.form.get("PayType"));
		assertEquals("500", order.form.get("Money"));
	}

	/** 天宏一卡通 numbers are not all digits: the form sends them unchecked, where other cards are refused. */
	@Test
	public void aTianhongCardNumberIsSentUncheckedWhereOthersAreRefused() throws Exception {
		Game game = Shop.loggedIn(0);
		View form = Shop.tab(Shop.buy(game, 20, 200), 1113);
		// TH12345 is seven characters and contains letters, failing the 9-20 digit rule for the
		// card type shown by default.
		Shop.type(form, "请输入卡号", "TH12345");
		Shop.type(form, "请输入密码", "12345678");
		View pay = Game.find(form, "立即支付");
		pay.performClick();
		assertEquals("卡号必须为9-20位纯数字！", ShadowToast.getTextOfLatestToast());
		assertTrue(game.server.orders.isEmpty());

		// The same view and pay button are reused, so only the card type differs between the
		// refused press and the accepted one.
		Shop.pick(form, "卡类型：", "天宏一卡通");
		Shop.messageAfter(pay::performClick);
		assertEquals("TH12345", Shop.lastOrder(game).form.get("CardNo"));
		assertEquals("TIANHONG", Shop.lastOrder(game).form.get("FrpID"));
	}
}
