/*
 * Exercises the bank-card tab 1109 of the pay center. Pressing 下一步 places an order and opens
 * YiBaoPayActivity. Tapping the link on that activity's YeePay page reports the order as waiting,
 * or as paid once the order is marked Paid. When the server refuses the order call, its reason is
 * shown.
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
public class BankCardFragmentTest {

	@Test
	public void nextPlacesTheOrderForTheAmountTypedAndItsPageReportsItWaitingThenPaid() throws Exception {
		Game game = Shop.loggedIn(0);
		PayCenter center = Shop.buy(game, 6, 60);
		View form = Shop.tab(center, 1109);
		// Replacing the 6 with 8 is what the order carries as Money; PMoney 80 keeps the 60-for-6
		// rate given to buy.
		Shop.type(form, "6", "8"); // the amount box, showing the game's price
		View next = Game.find(form, "下一步");

		YiBaoPayActivity page = Shop.startedBy(next, YiBaoPayActivity.class);
		PlatformServer.Order order = Shop.lastOrder(game);
		assertEquals("2", order.form.get("PayType"));
		assertEquals("8", order.form.get("Money"));
		assertEquals("80", order.form.get("PMoney"));
		assertEquals("提示: 订单" + order.OrderNo + "正在等待支付，支付完成后将自动到账。",
				Shop.tapPageLink(page.payWeb, "YeePay", order.OrderNo));
		// Tapping the link while the order is still unpaid also closes the page, so a second page
		// is started for the paid case.
		assertTrue(page.isFinishing());

		page = Shop.startedBy(next, YiBaoPayActivity.class);
		order = Shop.lastOrder(game);
		// Marking the newest order paid makes the server's GetPayOrder answer begin with 1, which
		// the page reports as success before the 购买成功 toast.
		order.Paid = true;
		assertEquals("成功: 支付成功，祝您游戏愉快!", Shop.tapPageLink(page.payWeb, "YeePay", order.OrderNo));
		assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anOrderTheServerRefusesIsReportedWithItsReason() throws Exception {
		Game game = Shop.loggedIn(0);
		PayCenter center = Shop.buy(game, 6, 60);
		View next = Game.find(Shop.tab(center, 1109), "下一步");
		// With the accounts gone, the server answers the order call with -1 and 用户不存在, which
		// appears under the title 订单提交失败.
		game.server.accounts.clear();
		assertEquals("订单提交失败: 用户不存在", Shop.messageAfter(next::performClick));
	}
}
