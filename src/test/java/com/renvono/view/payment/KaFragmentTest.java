/*
 * Exercises the phone-card form KaFragment, reached through tabs 1112 and 1114. A card number of
 * the wrong length is refused locally and no order is placed. A valid card places an order whose
 * form carries the card type as FrpID, plus PayType, the chosen face value, the number and the
 * password. Reopening tab 1112 pays with the 移动卡 it shows. A server refusal is reported with its
 * reason.
 */
package com.renvono.view.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.obvifen.shushan.shenqi.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class KaFragmentTest {

	@Test
	public void refusesACardNumberOfTheWrongLengthThenPlacesTheOrderWithTheCardChosen() throws Exception {
		Game game = Shop.loggedIn(0);
		PayCenter center = Shop.buy(game, 25, 250);
		View form = Shop.tab(center, 1112);
		// Fourteen digits fall between the accepted 10 and 15-19, so the form refuses the number.
		Shop.type(form, "请输入卡号", "12345678901234");
		Shop.type(form, "请输入密码", "123456789012345678");
		Game.find(form, "立即支付").performClick();
		assertEquals("卡号必须为10位或15-19位纯数字！", ShadowToast.getTextOfLatestToast());
		assertTrue(game.server.orders.isEmpty());

		form = Shop.tab(center, 1114);
		// On tab 1114, choosing 电信卡 sends FrpID TELECOM with PayType 6.
		Game.find(form, "电信卡").performClick();
		// The 50元 face value, not the 25-yuan price, becomes Money in the order.
		Shop.pick(form, "面   值：", "50元");
		Shop.type(form, "请输入卡号", "1234567890123456789");
		Shop.type(form, "请输入密码", "123456789012345678");
		String result = Shop.messageAfter(Game.find(form, "立即支付")::performClick);
		PlatformServer.Order order = Shop.lastOrder(game);
		assertEquals("提示: 订单" + order.OrderNo + "正在等待支付，支付完成后将自动到账。", result);
		assertEquals("6", order.form.get("PayType"));
		assertEquals("TELECOM", order.form.get("FrpID"));
		assertEquals("50", order.form.get("Money"));
		assertEquals("1234567890123456789", order.form.get("CardNo"));
		assertEquals("123456789012345678", order.form.get("CardPwd"));
	}

	/** Opened again the page shows 移动卡 chosen and pays with it; a local card's 10-digit number and 8-digit password pass; above 500 the largest card is offered. */
	@Test
	public void aCardPageOpenedAgainPaysWithTheMobileCardItShows() throws Exception {
		Game game = Shop.loggedIn(0);
		PayCenter center = Shop.buy(game, 600, 6000);
		// This click lands on the view of the first opening; the view returned by the next tab
		// click is the one that pays.
		Game.find(Shop.tab(center, 1112), "电信卡").performClick();
		View form = Shop.tab(center, 1112);
		Shop.type(form, "请输入卡号", "1234567890");
		Shop.type(form, "请输入密码", "12345678");
		Shop.messageAfter(Game.find(form, "立即支付")::performClick);
		PlatformServer.Order order = Shop.lastOrder(game);
		assertEquals("SZX", order.form.get("FrpID"));
		// PayType 4 with SZX for 移动卡, against 6 with TELECOM for 电信卡, shows that the pay type
		// follows the card chosen.
		assertEquals("4", order.form.get("PayType"));
		assertEquals("500", order.form.get("Money"));
	}

	@Test
	public void aCardTheServerRefusesIsReportedWithItsReason() throws Exception {
		Game game = Shop.loggedIn(0);
		View form = Shop.tab(Shop.buy(game, 25, 250), 1112);
		// Fifteen digits are within the accepted range, so the request reaches the server, which
		// refuses it once the accounts are cleared.
		Shop.type(form, "请输入卡号", "123456789012345");
		Shop.type(form, "请输入密码", "123456789012345678");
		game.server.accounts.clear();
		assertEquals("失败: 原因：用户不存在", Shop.messageAfter(Game.find(form, "立即支付")::performClick));
	}
}
