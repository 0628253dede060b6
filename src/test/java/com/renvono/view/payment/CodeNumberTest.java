/*
 * Checks that the CodeNumber dialog shows the code it is given, and that its button copies that
 * code to the system clipboard and dismisses the dialog.
 */
package com.renvono.view.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;

import com.obvifen.shushan.shenqi.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CodeNumberTest {

	@Test
	public void showsTheCodeAndItsButtonCopiesItAndCloses() throws Exception {
		Game game = Shop.loggedIn(0);
		// The code is arbitrary text, found verbatim among the dialog's views.
		Dialog shown = Game.dialogAfter(() -> new CodeNumber(game.activity, "GIFT-7788").showCodeNumber());
		assertNotNull(Game.find(shown, "GIFT-7788"));
		Game.find(shown, "复制礼包码并返回礼包列表").performClick();
		ClipboardManager clip = (ClipboardManager) game.activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("GIFT-7788", clip.getText().toString());
		assertFalse(shown.isShowing());
	}
}
