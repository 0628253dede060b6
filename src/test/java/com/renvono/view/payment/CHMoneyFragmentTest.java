/*
 * Exercises tab 1111, which pays from the player's platform-coin balance. An amount above the
 * balance is refused on the phone and no order is placed. An amount the balance covers is charged,
 * lowering both the server account and RENVONO_SDKInstace.uEntity. A refusal from the server
 * leaves the local balance unchanged.
 */
package com.renvono.view.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.obvifen.shushan.shenqi.Game;
import com.sq.core.RENVONO_SDKInstace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CHMoneyFragmentTest {

	@Test
	public void refusesAnAmountOverTheBalanceThenPaysATypedOneItCovers() throws Exception {
		// The player has 30 coins against a 50-yuan purchase, so the first press is refused before
		// the server is called.
		Game game = Shop.loggedIn(30);
		View form = Shop.tab(Shop.buy(game, 50, 500), 1111);
		assertNotNull("the balance shown", Game.find(form, "30点"));
		Game.find(form, "立即支付").performClick();
		assertEquals("亲,您的爱娱乐币不足,不能进行此次支付!", ShadowToast.getTextOfLatestToast());
		assertTrue(game.server.orders.isEmpty());

		EditText amount = form.findViewById(1106);
		// Typing 2 and then appending 0 edits the box in two steps; the shown amount follows the
		// text to 20点.
		amount.setText("2");
		amount.getText().append("0");
		assertNotNull("the amount to pay", Game.find(form, "20点"));
		assertEquals("成功: 支付成功，祝您游戏愉快!", Shop.messageAfter(Game.find(form, "立即支付")::performClick));
		// 30 minus 20 leaves 10, because CHMoneyPay deducts the Money field from the account and
		// marks the order paid at once.
		assertEquals(10, game.server.account(Shop.PLAYER).Money, 0);
		assertEquals(10, RENVONO_SDKInstace.uEntity.Money, 0);
		assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aPaymentTheServerRefusesIsReportedWithItsReason() throws Exception {
		Game game = Shop.loggedIn(30);
		View form = Shop.tab(Shop.buy(game, 20, 200), 1111);
		game.server.accounts.clear();
		assertEquals("失败: 原因：用户不存在", Shop.messageAfter(Game.find(form, "立即支付")::performClick));
		// The refused payment must not touch the 30 coins held locally.
		assertEquals(30, RENVONO_SDKInstace.uEntity.Money, 0);
	}
}
