/*
 * Exercises the Alipay form, which PayCenter shows on opening. Its pay button places an order with
 * PayType 1 and the price as Money, then opens AliPayActivity. Tapping the link on its AliPay page
 * reports the order as waiting, or as paid once the order is marked Paid. A zero price is refused
 * by the server.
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
public class ZhiFuBaoFragmentTest {

	@Test
	public void placesTheOrderAndItsPageReportsItWaitingThenPaid() throws Exception {
		Game game = Shop.loggedIn(0);
		PayCenter center = Shop.buy(game, 6, 60);
		// No tab is clicked, because the center already shows this form.
		View pay = Game.find(Shop.shown(center).getView(), "立即支付");

		AliPayActivity page = Shop.startedBy(pay, AliPayActivity.class);
		PlatformServer.Order order = Shop.lastOrder(game);
		assertEquals("1", order.form.get("PayType"));
		assertEquals("6", order.form.get("Money"));
		assertEquals("提示: 订单" + order.OrderNo + "正在等待支付，支付完成后将自动到账。",
				Shop.tapPageLink(page.payWeb, "AliPay", order.OrderNo));
		// An unpaid result closes the page, so the paid case starts a second one from the same
		// button.
		assertTrue(page.isFinishing());

		page = Shop.startedBy(pay, AliPayActivity.class);
		order = Shop.lastOrder(game);
		order.Paid = true;
		assertEquals("成功: 支付成功，祝您游戏愉快!", Shop.tapPageLink(page.payWeb, "AliPay", order.OrderNo));
		assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anOrderTheServerRefusesIsReportedWithItsReason() throws Exception {
		Game game = Shop.loggedIn(0);
		// Price 0 sends Money 0, which the server's order call answers with -2 and 充值金额不正确 under
		// the title 订单提交失败.
		PayCenter center = Shop.buy(game, 0, 0);
		View pay = Game.find(Shop.shown(center).getView(), "立即支付");
		assertEquals("订单提交失败: 充值金额不正确", Shop.messageAfter(pay::performClick));
	}
}
