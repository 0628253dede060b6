/*
 * Checks that buy opens PayCenter with the price and the player's purchase in its header. It also
 * checks that each of the six tabs swaps a new fragment of the expected class into the container.
 */
package com.renvono.view.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.obvifen.shushan.shenqi.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayCenterTest {

	@Test
	public void opensOnAlipayWithTheOrderAndItsTabsSwitchTheForm() throws Exception {
		Game game = Shop.loggedIn(0);
		PayCenter center = Shop.buy(game, 6, 60);
		TextView money = center.findViewById(1301);
		TextView product = center.findViewById(1302);
		assertEquals("6 元", money.getText().toString());
		// The 60 and the money name 元宝 passed to buy form the product text.
		assertEquals("用户：player01  商品：60元宝", product.getText().toString());

		// Tabs 1112 and 1114 both give KaFragment, so only the assertNotSame check shows that a
		// fresh fragment was swapped in rather than the old one kept.
		int[] tabs = { 1109, 1112, 1114, 1113, 1111, 1110 };
		Class<?>[] forms = { BankCardFragment.class, KaFragment.class, KaFragment.class, MorePayFragment.class,
				CHMoneyFragment.class, ZhiFuBaoFragment.class };
		for (int i = 0; i < tabs.length; i++) {
			Fragment before = Shop.shown(center);
			Shop.tab(center, tabs[i]);
			assertNotSame(before, Shop.shown(center));
			assertEquals(forms[i], Shop.shown(center).getClass());
		}
	}
}
