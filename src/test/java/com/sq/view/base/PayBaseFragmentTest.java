package com.sq.view.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.obvifen.shushan.shenqi.Game;
import com.renvono.view.payment.AliPayActivity;
import com.renvono.view.payment.PayCenter;
import com.renvono.view.payment.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayBaseFragmentTest {

	/** GetPayOrderResult: an order the server refuses to report on is shown with its reason, and the game is not told it was bought. */
	@Test
	public void anOrderTheServerRefusesShowsItsReason() throws Exception {
		Game game = Shop.loggedIn(0);
		PayCenter center = Shop.buy(game, 6, 60);
		View pay = Game.find(Shop.shown(center).getView(), "立即支付");
		AliPayActivity page = Shop.startedBy(pay, AliPayActivity.class);
		String orderNo = Shop.lastOrder(game).OrderNo;
		String link = Shop.pageLink(page.payWeb, "AliPay", orderNo);
		game.server.orders.remove(orderNo);
		assertEquals("失败: 原因：订单不存在", Shop.tap(page.payWeb, link));
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
