/*
 * Feeds BindUserLoginInfo a refused login answer: a negative code, a bar and a reason. It checks
 * that the reason is shown and that no user is set in RENVONO_SDKInstace or saved by DBUtilImpl.
 * It also checks that the positive button leaves the activity open, and that an empty reason gives
 * an empty message.
 */
package com.sq.biz.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.obvifen.shushan.shenqi.Game;
import com.renvono.view.login.Player;
import com.sq.core.DBUtilImpl;
import com.sq.core.RENVONO_SDKInstace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserRegLoginControlTest {

	@Test
	public void aRefusedLoginShowsTheServersReasonAndLogsNoOneIn() throws Exception {
		Game game = Game.unlocked();
		AlertDialog refused = (AlertDialog) Game.dialogAfter(() -> UserRegLoginControl.BindUserLoginInfo("-3|账号已被冻结", "player01",
				"md5", false, game.activity));
		assertEquals("账号已被冻结", Player.message(refused));
		assertNull(RENVONO_SDKInstace.uEntity);
		assertTrue(new DBUtilImpl(game.activity).SelectAll().isEmpty());
		Player.press(refused, AlertDialog.BUTTON_POSITIVE);
		assertFalse(game.activity.isFinishing());
		// With nothing after the bar, the dialog shows empty text instead of failing.
		AlertDialog noReason = (AlertDialog) Game.dialogAfter(() -> UserRegLoginControl.BindUserLoginInfo("-3|", "player01", "md5", false,
				game.activity));
		assertEquals("", Player.message(noReason));
	}
}
